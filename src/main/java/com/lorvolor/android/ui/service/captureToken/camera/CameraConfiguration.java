package com.lorvolor.android.ui.service.captureToken.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * This class provides camera configuration information.
 * This implementation provides white_balance,antibanding, effect,flash_mode,focus_mode and scene_mode information.
 */
public class CameraConfiguration {

    private final String TAG = CameraConfiguration.class.getSimpleName();

	/**
	 * Applies all six settings from param in one setParameters call and returns the same Camera it
	 * was given.
	 */
	public Camera changeConfigurations(Camera camera, CameraConfigParameters param) {

        /**To override the default camera parameters and set preferred parameters to camera.
         *
         * The current camera parameters are retrieved with camera.getParameters(), modified and reset using camera.setParameters()**/

        Camera.Parameters parameters = camera.getParameters();

        parameters.setAntibanding(param.getAntibanding());
        parameters.setColorEffect(param.getEffect());
        parameters.setFlashMode(param.getFlash_mode()) ;
        parameters.setFocusMode(param.getFocus_mode());
        parameters.setSceneMode(param.getScene_mode()) ;
        parameters.setWhiteBalance(param.getWhite_balance()) ;



        // These log the values held in parameters before they reach the camera, not what the
        // device finally accepts.
        Log.d(TAG,"Effect :"+parameters.getColorEffect());
        Log.d(TAG,"Flash_mode :"+parameters.getFlashMode());
        Log.d(TAG,"Focus_mode :"+parameters.getFocusMode());
        Log.d( TAG,"PreviewFormat :" + parameters.getPreviewFormat() );
        Log.d( TAG,"SceneMode :" + parameters.getSceneMode());
        Log.d( TAG,"WhiteBalance :"+parameters.getWhiteBalance());


        // Android applies the parameters as one set, so a single unsupported value can make the
        // whole call fail.
        camera.setParameters(parameters);

        return  camera;
    }


}
