/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet with '='
 * padding. encode pads its output to a multiple of four characters. decode skips any character
 * outside the alphabet, sizes its output from the remaining characters and the trailing '=' signs,
 * then rebuilds the bytes six bits at a time.
 */
package com.syvitra;

public class Base64Codec {
	public Base64Codec() {
	}

	private static final String TAG = Base64Codec.class.getName();

	/**
	 * Index 64 is '=', which encode uses for padding positions.
	 */
	private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
			.toCharArray();

	// Used by decode()
	private static byte[] decodeTable = new byte[256];
	static {
		for (int i = 0; i < 256; i++) decodeTable[i] = -1;
		for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = (byte) (i - 'A');
		for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = (byte) (i - 'a' + 26);
		for (int i = '0'; i <= '9'; i++) decodeTable[i] = (byte) (i - '0' + 52);
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}

	public static byte[] decode(char[] srcData) throws Exception {
		// Count how many valid bytes we have
		int srcLength = srcData.length;
		for (int i = 0; i < srcData.length; i++)
			if (decodeTable[srcData[i] & 0xFF] < 0 &&
					srcData[i] != '=')
				// invalid character
				srcLength--;

		// Every four characters carry three bytes, and each trailing '=' (at most two are counted)
		// removes one; four characters ending in one '=' give 3 - 1 = 2 bytes.
		int dstLength = ((srcLength + 3) / 4) * 3;
		for (int i = srcData.length - 1, pad = 0; i >= 0 && pad < 2; i--) {
			if (srcData[i] == '=') {
				pad++;
				dstLength--;
			} else if (decodeTable[srcData[i] & 0xFF] >= 0) {
				break;
			}
		}

		byte[] dstData = new byte[dstLength];

		int s = 0, d = 0;
		int cache = 0;
		int bits = 0;
		while (s < srcData.length) {
			byte b = decodeTable[srcData[s++] & 0xFF];
			if (b >= 0) {
				// Each valid character adds six bits, and a byte is taken once eight are held; '='
				// maps to -1 and adds nothing. Only the low bits of cache are read, so high bits
				// lost to shifting do not matter.
				cache = (cache << 6) | b;
				bits += 6;
				if (bits >= 8) {
					dstData[d++] = (byte) (cache >> (bits -= 8));
				}
			}
		}

		// Thrown when the padding and the character count disagree, for example when an '=' comes
		// before the last data character.
		if (d != dstLength)
			throw new Exception(
					"Miscalculated data length (wrote " + d +
							" instead of " + dstLength + ")");

		return dstData;
	}

	public static char[] encode(byte[] srcData) {
		if (srcData == null) return null;
		char[] dstData = new char[((srcData.length + 2) / 3) * 4];
		int s = 0, d = 0;

		while (s < srcData.length) {
			boolean check;
			if (s + 1 < srcData.length) {
				check = true;
			} else {
				check = false;
			}

			int value = (srcData[s] & 0xFF) << 8;

			if (check) { // add in second byte if present
				value |= (srcData[s + 1] & 0xFF);
			}

			value <<= 8;

			boolean check2;
			if (s + 2 < srcData.length) {
				check2 = true;
			} else {
				check2 = false;
			}

			if (check2) { // add in third byte if present
				value |= (srcData[s + 2] & 0xFF);
			}
			// With one input byte left, both trailing positions get '='; with two, only the last
			// one does.
			dstData[d + 3] = alphabet[(check2 ? (value & 0x3F) : 64)];
			value >>= 6;
			dstData[d + 2] = alphabet[(check ? (value & 0x3F) : 64)];
			value >>= 6;
			dstData[d + 1] = alphabet[(value & 0x3F)];
			value >>= 6;
			dstData[d] = alphabet[(value & 0x3F)];
			s += 3;
			d += 4;
		}

		return dstData;
	}
}
