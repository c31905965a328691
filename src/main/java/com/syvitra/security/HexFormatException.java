/*
 * Checked exception thrown by HexCodec.fromHex, with the rejected input as message.
 */
package com.syvitra.security;

public final class HexFormatException extends Exception {

	public HexFormatException() {
		super();
	}
	
	public HexFormatException(String message) {
		super(message);
	}

}
