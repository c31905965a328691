/*
 * Reads the scan screen's colours, title, two images and text size from a KrollDict in unserialize
 * and exposes them by getter only.
 */
package com.elravan.lorvolor.model.request.token;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * Look of the QR scan screen. A missing textSize stays 0, which keeps the layout's size.
 */
public class StartDecoderSessionRequest extends Request {
	private static final String START_DECODER_SESSION_REQUEST_NAME = StartDecoderSessionRequest.class.getSimpleName().replace("Request", "");

	private String backgroundColor;
	private String title;
	private String image;
	private String imageDown;
	private String textColor;
	/**
	 * Primitive int, so getTextSize never returns null.
	 */
	private int textSize;

	public StartDecoderSessionRequest(String name) {
		super(name);
	}

	public StartDecoderSessionRequest() {
		super(START_DECODER_SESSION_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// Each string field is overwritten on every call; an absent key sets it to null.
		this.backgroundColor = (String) data.get("backgroundColor");
		this.title = (String) data.get("title");
		this.image = (String) data.get("image");
		this.imageDown = (String) data.get("imageDown");
		this.textColor = (String) data.get("textColor");
		// The null check keeps unboxing from throwing NullPointerException; a value that is not an
		// Integer, such as a Double 14.0, still throws ClassCastException.
		if (data.get("textSize") != null) {
			this.textSize = (Integer) data.get("textSize");
		}
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getImageDown() {
		return imageDown;
	}

	public String getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}
}
