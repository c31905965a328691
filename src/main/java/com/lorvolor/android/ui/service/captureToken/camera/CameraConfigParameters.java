/*
 * Only orientation has a setter, so the other six values keep their initial defaults in every
 * instance.
 */
package com.lorvolor.android.ui.service.captureToken.camera;

import android.hardware.Camera;

/**
 * Camera settings applied when the driver opens. The six camera parameters keep the usual
 * defaults; orientation "portrait" turns the preview display by 90 degrees.
 */
public class CameraConfigParameters {

	private String antibanding = Camera.Parameters.ANTIBANDING_AUTO;
	private String effect = Camera.Parameters.EFFECT_NONE;
	private String flash_mode = Camera.Parameters.FLASH_MODE_OFF;
	/**
	 * FOCUS_MODE_AUTO is a mode in which Camera.autoFocus runs a focus pass, which
	 * AutoFocusCallback then answers.
	 */
	private String focus_mode = Camera.Parameters.FOCUS_MODE_AUTO;
	private String scene_mode = Camera.Parameters.SCENE_MODE_AUTO;
	private String white_balance = Camera.Parameters.WHITE_BALANCE_AUTO;
	/**
	 * Starts null; any value other than exactly "portrait" (case-sensitive) leaves the display at
	 * 0 degrees.
	 */
	private String orientation;

	public String getAntibanding() {
		return antibanding;
	}

	public String getEffect() {
		return effect;
	}

	public String getFlash_mode() {
		return flash_mode;
	}

	public String getFocus_mode() {
		return focus_mode;
	}

	public String getScene_mode() {
		return scene_mode;
	}

	public String getWhite_balance() {
		return white_balance;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
}
