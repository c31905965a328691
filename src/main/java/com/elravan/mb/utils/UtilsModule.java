package com.elravan.mb.utils;

import android.hardware.Camera;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;

@SuppressWarnings("unused")
public class UtilsModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "UtilsModule";

	public UtilsModule()
	{
		super();
	}

	@Kroll.method
	public void gc() {
		// This is only a request; the runtime may ignore it.
		System.gc();
		Log.d(TAG, "garbage collection requested.");
	}
	
	@Kroll.method
	public boolean isCameraSupported() {
		  boolean releaseCamera = false;
		  Camera c = null;
		  try {
		      // Opening the camera is the probe. A camera held by another app also counts as
		      // unsupported.
		      c = Camera.open(); // attempt to get a Camera instance
		      releaseCamera = true;
		  }
		  catch (RuntimeException e){
		      // Camera is not available (in use or does not exist)
		    	return false; // cannot get camera or does not exist
		  } finally {
			  // The finally block releases the camera so the probe never keeps it open. On the
			  // failure path nothing was opened.
			  if (releaseCamera && c != null) {
				  c.release();
			  }
		  }
		  return true;
	}
}
