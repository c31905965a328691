// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Binary data: bytes, or an image whose bytes are its PNG encoding. */
public class TiBlob
{
	private byte[] data;
	private Bitmap image;

	private TiBlob(byte[] data, Bitmap image)
	{
		this.data = data;
		this.image = image;
	}

	public static TiBlob blobFromData(byte[] data)
	{
		return new TiBlob(data, null);
	}

	public static TiBlob blobFromImage(Bitmap image)
	{
		return new TiBlob(null, image);
	}

	public byte[] getBytes()
	{
		if (data == null && image != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
			data = out.toByteArray();
		}
		return data;
	}

	public Bitmap getImage()
	{
		if (image == null && data != null) {
			image = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return image;
	}
}
