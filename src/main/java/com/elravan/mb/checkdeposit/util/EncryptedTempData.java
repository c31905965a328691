package com.elravan.mb.checkdeposit.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores raw byte data in encrypted temp file pieces and provides read and
 * delete functionality for all those file pieces.
 * 
 */
public class EncryptedTempData implements Serializable {

	private static final long serialVersionUID = 4421096051662674875L;

	private static final String TAG = EncryptedTempData.class.getSimpleName();

	private EncryptedTempFile[] files;
	/**
	 * Total byte count across all pieces, used to presize the output buffer.
	 */
	private int dataLength; // for convenience

	private EncryptedTempData(EncryptedTempFile[] files, int dataLength) {
		this.files = files;
		this.dataLength = dataLength;
	}

	public static EncryptedTempData create(File filesDir, byte[] data) throws IOException {

		List<EncryptedTempFile> files = new ArrayList<EncryptedTempFile>();

		Log.d(TAG, "EncryptedTempFile creation started.");
		// E.g. 1,200,000 bytes become pieces of 500,000, 500,000 and 200,000; empty data creates
		// no pieces, and reading then returns an empty array.
		int pieceLength = 500000; // *about* 0.5MB
		// gathering *about* 0.5MB into each EncryptedTempFile, writing them to
		// disk, then forgetting them
		for (int i = 0; i < data.length; i += pieceLength) {
			int length = Math.min(data.length - i, pieceLength);
			byte[] pieceBytes = new byte[length];
			System.arraycopy(data, i, pieceBytes, 0, length);
			files.add(EncryptedTempFile.create(filesDir, pieceBytes));
			Log.d(TAG, "Wrote a temp file piece.");
		}
		Log.d(TAG, "EncryptedTempFile creation completed.");

		return new EncryptedTempData(files.toArray(new EncryptedTempFile[] {}), data.length);
	} // create

	public byte[] readAndDelete() throws IOException {
		// rebuild the byte array one piece at a time, reading each
		// piece and deleting it from disk after use
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(this.dataLength);
		// Pieces are appended in the order create wrote them, which restores the original byte
		// order.
		for (EncryptedTempFile f : files) {
			bytes.write(f.readAndDelete());
		}
		return bytes.toByteArray();
	} // readAndDelete

} // EncryptedTempData
