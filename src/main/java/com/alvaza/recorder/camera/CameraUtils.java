/*
 * Static helpers for the legacy android.hardware.Camera API, with no shared state.
 * getDisplayOrientation reads the screen rotation in degrees and combines it with the camera's
 * mounting orientation to get a preview display angle. setPreviewFps picks a preview frame-rate
 * range. setExposure changes exposure only when the value is inside the supported window.
 */
package com.alvaza.recorder.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {
	

	
	
	/**
	 * A null list returns false instead of throwing; indexOf matches with equals.
	 */
	public static boolean contains(String what, List<String> values) {
		return values != null && values.indexOf(what) >= 0;
	}
	
	
	public static int getDisplayOrientation(Context context, int cameraId) {
		int rotation = getDisplayRotation(context);
		return calculateOrientation(rotation, cameraId);
	}
	
	
	/**
	 * Front cameras are mirrored, so their sum is negated: orientation 270 with rotation 90 gives
	 * (270+90)%360=0, then (360-0)%360=0. A back camera at 90 with rotation 270 gives
	 * (90-270+360)%360=180; the +360 keeps the result non-negative.
	 */
	private static int calculateOrientation(int rotation, int cameraId) {
		int displayOrientation;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			displayOrientation = (cameraInfo.orientation + rotation) % 360;
			displayOrientation = (360 - displayOrientation) % 360;
		} else {
			displayOrientation = (cameraInfo.orientation - rotation + 360) % 360;
		}
		return displayOrientation;
	}
	
	
	public static int getDisplayRotation(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int rotation = windowManager.getDefaultDisplay().getRotation();
		switch (rotation) {
			case Surface.ROTATION_0:
				return 0;
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			// Any unrecognised rotation constant is treated as 0 degrees.
			default:
				return 0;
		}
	}
	
	
	/**
	 * fps must use the same units as the supported ranges, which Android scales by 1000. Of the
	 * ranges whose maximum equals fps, the one with the lowest minimum is applied. For
	 * [15000,30000] then [30000,30000] with fps 30000, the first is applied and the second is
	 * skipped. If nothing matches, the parameters stay unchanged.
	 */
	public static void setPreviewFps(Camera.Parameters para, int fps) {
		int minRange = -1;
		for (int[] fpsRange : para.getSupportedPreviewFpsRange()) {
			if (minRange == -1 && fpsRange[1] == fps) {
				minRange = fpsRange[0];
			}
			if (fpsRange[0] <= minRange && fpsRange[1] == fps) {
				minRange = fpsRange[0];
				para.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
			}
		}
	}
	
	/**
	 * Returns true only when the value lies inside [min,max] and was written back to the camera;
	 * out-of-range values leave the camera untouched.
	 */
	public static boolean setExposure(Camera camera, int exposure) {
		boolean isSupported = false;
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters != null) {
				int maxExposure = parameters.getMaxExposureCompensation();
				int minExposure = parameters.getMinExposureCompensation();
				if (minExposure <= exposure && exposure <= maxExposure) {
					isSupported = true;
					parameters.setExposureCompensation(exposure);
					camera.setParameters(parameters);
				}
			}
		}
		return isSupported;
	}
	
	
}
