// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.appcelerator.titanium.TiBlob;

public class TiDrawableReference
{
	private final Activity activity;
	private final TiBlob blob;

	private TiDrawableReference(Activity activity, TiBlob blob)
	{
		this.activity = activity;
		this.blob = blob;
	}

	public static TiDrawableReference fromBlob(Activity activity, TiBlob blob)
	{
		return new TiDrawableReference(activity, blob);
	}

	/** The blob's image, or null when there is none. */
	public Drawable getDrawable()
	{
		Bitmap bitmap = blob == null ? null : blob.getImage();
		return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
	}
}
