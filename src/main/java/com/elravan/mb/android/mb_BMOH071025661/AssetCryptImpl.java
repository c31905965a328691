/*
 * Fulfils KrollAssetHelper's AssetCrypt contract by opening the asset through the Titanium
 * application's AssetManager, copying the stream into memory in 4096-byte chunks and decoding the
 * result as UTF-8.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Reads a named asset of the app as it is stored, or returns null when it is absent. The Titanium
 * build generates this class with the encrypted JavaScript, which is not part of this tree.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	public String readAsset(String path)
	{
		try {
			InputStream in = TiApplication.getInstance().getAssets().open(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream, and a chunk may be shorter than 4096 bytes, so
				// only count bytes are copied.
				for (int count; (count = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, count);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any IOException from open, read or close yields null.
			return null;
		}
	}
}
