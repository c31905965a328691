/*
 * Holds the checkout token type read from a Kroll dictionary plus a width and height. unserialize
 * always resets both sizes to 100, so sizes set through the setters before unserialize are
 * overwritten, and only setters called afterwards change them.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ObtainCheckoutTokenRequest extends Request {
	/**
	 * Fixed sizes assigned by unserialize; no dictionary key is read for either dimension.
	 */
	private static final int QR_HEIGHT = 100;
	private static final int QR_WIDTH = 100;
	/**
	 * The simple class name without "Request", so the default name is "ObtainCheckoutToken".
	 */
	private static final String OBTAIN_CHECKOUT_TOKEN_REQUEST_NAME = ObtainCheckoutTokenRequest.class.getSimpleName().replace("Request", "");

	private String checkoutTokenType;
	private int height;
	private int width;
	
	public ObtainCheckoutTokenRequest(String name) {
		super(name);
	}

	public ObtainCheckoutTokenRequest() {
		super(OBTAIN_CHECKOUT_TOKEN_REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dict) {
		checkoutTokenType = (String) dict.get("checkoutTokenType");
		height = QR_HEIGHT;
		width = QR_WIDTH;
	}

	/*************** Getters and Setters ***************/

	public String getCheckoutTokenType() {
		return checkoutTokenType;
	}

	public void setCheckoutTokenType(String checkoutTokenType) {
		this.checkoutTokenType = checkoutTokenType;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
