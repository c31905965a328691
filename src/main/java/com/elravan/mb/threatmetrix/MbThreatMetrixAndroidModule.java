/*
 * Exposes device profiling to JavaScript through one TrustDefenderMobile instance per module.
 * doProfile sets the session ID and an optional custom attribute, registers a completion logger
 * and fills in a default proxy host. It then starts a profile request with the current activity's
 * application context and returns the status name as a string. getProfileStatus and cancel act on
 * the same instance, so they refer to the latest doProfile call.
 */
package com.elravan.mb.threatmetrix;

import android.app.Activity;

import com.threatmetrix.TrustDefenderMobile.ProfileNotify;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile.THMStatusCode;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@SuppressWarnings("unused")
public class MbThreatMetrixAndroidModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "MbThreatMetrixAndroidModule";
	
	TrustDefenderMobile profile = new TrustDefenderMobile();

	public MbThreatMetrixAndroidModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(TAG, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	@Kroll.method
	public String doProfile(String o_id, String sessionId, String proxyUrl, String profileLevel, String muid) {
		
		try {
			Log.d("TrustDefenderMobile", "doProfile("+o_id+", "+sessionId+", "+proxyUrl+")");
			profile.setSessionID(sessionId);
			if (muid != null && muid.length() > 0) {
				List<String> attrs = new ArrayList<String>();
				attrs.add(muid);
				profile.setCustomAttributes(attrs);
			}
			profile.setCompletionNotifier(new ProfileNotify() {
				public void complete() {
					Log.d("TrustDefenderMobile", "doProfilecomplete()");
				}
			});
			// A null proxyUrl falls back to a fixed default host; an empty string is passed
			// through unchanged.
			if (proxyUrl == null) {
				proxyUrl = "h.online-metrix.net";
			}
			String fp_server = null;

			// The profile request is made with the current activity's application context.
			TiApplication appContext = TiApplication.getInstance();
			
		    Activity activity = appContext.getCurrentActivity();
		    
		    // With no current activity, no request is made and the internal-error name is
		    // returned.
		    if (activity == null) {
		        Log.e("TrustDefenderMobile", "Unable to determine application context");
		        return THMStatusCode.THM_Internal_Error.name();
		    }

			THMStatusCode status = profile.doProfileRequest(activity.getApplicationContext(), 
							o_id, proxyUrl, fp_server, resolveOption(profileLevel));
			
			// A null status, or any exception, including one from a null profileLevel in
			// resolveOption, ends at the internal-error name below.
			if (status != null) {
				return status.name();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return THMStatusCode.THM_Internal_Error.name();
	}
	
	@Kroll.method
	public String getProfileStatus() {
		return profile.getStatus().name();
	}
	
	@Kroll.method
	public void cancel() {
		profile.cancel();
		Log.d("TrustDefenderMobile", "cancel()");
	}
	
	/* Maps a profile level name to the option flags passed to the profile request.
	 * "THM_OPTION_MOST_ASYNC" and unknown names keep the default flags.
	 */
	private int resolveOption(String profileLevel) {
		// Example: "THM_OPTION_ALL_ASYNC" gives 255, "THM_OPTION_LEAN_ASYNC" gives 63, and every
		// other name gives 127; matching is case-sensitive.
		int option = 127;
		if (profileLevel.equals("THM_OPTION_ALL_ASYNC")) {
			 option = 255;
		} else if (!profileLevel.equals("THM_OPTION_MOST_ASYNC") && profileLevel.equals("THM_OPTION_LEAN_ASYNC")) {
			 option = 63;
		}
		return option;
	}
}
