/*
 * Adapts a URL string for signpost signing, so the signature can be written into the URL.
 * getMethod reports the method given at construction, such as POST, for use in signing.
 */
package com.syvitra.android.bridgeapis;

import oauth.signpost.basic.UrlStringRequestAdapter;

/**
 * Custom OAuth signed request class.
 * <p>
 * Uses the UrlStringRequestAdapter to extract data out of the request.
 * Also enables overriding the method (GET/POST) if needed.
 * </p>
 */
public final class SignedRequest extends UrlStringRequestAdapter {

	private String method = "GET";

	/**
	 * Construct a new signed custom request for an OAuth based request.
	 * @param url The incoming URL to map to the request.
	 * @param method The method (GET/POST) to use for the request.
	 */
	public SignedRequest(String url, String method) {
		super(url);
		this.method = method;
	}

	/**
	 * Gets the method for the current request.
	 * @return The method (GET/POST) string.
     */
	@Override
	public String getMethod() {
		// OAuth puts this method into the signature base string, so it must match the HTTP method
		// the request is actually sent with.
		return this.method;
	}
}
