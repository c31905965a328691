/*
 * Static helpers for one shared progress dialog and a tablet check. showSpinner and
 * dismisssSpinnerDialog coordinate through the static progressDialog field, so at most one spinner
 * exists at a time across callers.
 */
package com.elravan.mb.syvitra;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.appcelerator.titanium.util.TiRHelper;

public class Utils {

	/**
	 * Non-null only while a spinner made by showSpinner has not yet been dismissed through
	 * dismisssSpinnerDialog or lost to an exception.
	 */
	public static Dialog progressDialog;

	/**
	 * Shows the spinner Dialog
	 * 
	 * @param message
	 */
	public static final void showSpinner(Context context, String message) {
		try {
			// If a spinner already exists the call does nothing, so its message is not replaced.
			if (progressDialog == null) {
				progressDialog = new Dialog(context);
				LayoutInflater infalter = LayoutInflater.from(context);
				// The layout and text-view ids are looked up by name through TiRHelper, so the app
				// must ship layout spinner_layout containing progressbar_loading_text.
				int spinnerId = TiRHelper.getApplicationResource("layout.spinner_layout");
				View view = infalter.inflate(spinnerId, null);
				int progressBarId = TiRHelper.getApplicationResource("id.progressbar_loading_text");
				TextView msg = (TextView) view.findViewById(progressBarId);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Back can cancel the dialog but a touch outside cannot; cancelling with Back does
				// not clear progressDialog.
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				msg.setText(message);
				progressDialog.setContentView(view);
				// Leaves the screen behind the dialog undimmed.
				progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Resetting after a failure lets the next call try again from scratch.
			progressDialog = null;
		}
	}

	/**
	 * Dismiss the spinner Dialog
	 */
	public static void dismisssSpinnerDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}
	}
	
	/**
	 * Treats a device as a tablet only when its screen-size bucket is large or xlarge and its
	 * physical diagonal is at least 6 inches; any Throwable yields false.
	 */
	public static boolean isTablet(Context context) {
	    boolean xlarge = false, large = false;
	    boolean retVal = false;
	    try{
	    	xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	        
	        if(xlarge || large){
	        	DisplayMetrics dm = context.getResources().getDisplayMetrics();
	        	// Pixels divided by dots per inch give inches; for example 1200x1920 at 240 dpi is
	        	// 5 by 8 inches, a diagonal of about 9.43, so true, while 720x1280 at 320 dpi
	        	// gives about 4.59, so false.
	        	float screenWidth  = dm.widthPixels/dm.xdpi;
	        	float screenHeight = dm.heightPixels/dm.ydpi;
	        	double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));// Calculating the size
	        	
	        	retVal = size >= 6;
	        }
	        else{
	        	// Reached only when neither flag is set, so this is always false.
	        	retVal = xlarge || large;
	        }
	    }
	    catch(Throwable t){
	    	
	    }
	    
	    return retVal;
	}
}
