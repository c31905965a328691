/*
 * Converts between byte arrays and hex strings, with a 256-entry lookup table filled once at class
 * load for decoding. toHex always emits lowercase, while fromHex accepts both cases.
 */
package com.syvitra.security;

public class HexCodec {

	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Indexed by character code masked to 0-255, where -1 marks any non-hex character.
	 */
	private static byte hexValues[] = new byte[256];
	static {
		// set all values to -1 because -1 is not valid
		for (int i = 0; i < hexValues.length; i++) {
			hexValues[i] = (byte) -1;
		}

		// set zero to nine to integer values
		for (int i = '0'; i <= '9'; i++) {
			hexValues[i] = (byte) (i - '0');
		}
		// set 'a' to 10
		for (int i = 'a', j = 10; i <= 'f'; i++, j++) {
			hexValues[i] = (byte) j;
		}
		// set 'A' to 10
		for (int i = 'A', j = 10; i <= 'F'; i++, j++) {
			hexValues[i] = (byte) j;
		}

	}

	public static String toHex(byte[] ba) {
		String hexStr = null;

		// Null pointer guard
		if (ba != null) {
			char hexChars[] = new char[ba.length * 2];

			for (int i = 0, j = 0; i < ba.length; i++) {
				// The shift and mask pick the high nibble, so byte 0xA7 (-89) gives 'a' then '7'.
				hexChars[j++] = hexDigits[(ba[i] >> 4) & 0x0F];
				hexChars[j++] = hexDigits[ba[i] & 0x0F];
			}

			hexStr = new String(hexChars);
		}

		return hexStr;
	}

	public static byte[] fromHex(String hs) throws HexFormatException {

		byte[] ret = null;

		// Divide by two, to convert hex string
		// length to a byte array length.
		char[] chars = hs.toCharArray();

		// An odd-length string drops its last character, so "abc" yields the single byte 0xAB.
		ret = new byte[chars.length / 2];
		for (int i = 0, j = 0; i < ret.length; i++) {
			byte b1 = hexValues[chars[j++] & 0xFF];
			byte b2 = hexValues[chars[j++] & 0xFF];
			if (b1 == -1 || b2 == -1) {
				throw new HexFormatException(hs.toString());
			}
			// b1 and b2 are 0-15, so b is 0-255 and the cast wraps values above 127; "ff" is
			// stored as -1.
			int b = (b1 << 4) + b2;
			ret[i] = (byte) b;
		}

		return ret;
	}

}
