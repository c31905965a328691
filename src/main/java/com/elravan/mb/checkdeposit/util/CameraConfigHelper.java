/*
 * Chooses a JPEG picture size and a screen-fitting preview size for an android.hardware.Camera,
 * then applies them with a rotation. Picture sizes narrower than minWidth are dropped, and so are
 * preview sizes larger than the screen. The picture size that is largest in both dimensions sets a
 * target aspect ratio, and AspectRatioComparator orders both lists by it. A search then pairs the
 * first picture size that has a preview within the tolerance field of its ratio, widening that
 * tolerance until a pair exists.
 */
package com.elravan.mb.checkdeposit.util;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CameraConfigHelper {

	public static final String TAG = CameraConfigHelper.class.getSimpleName();

	/**
	 * Picture sizes are sorted ascending, preview sizes descending.
	 */
	public final static boolean SORT_ASCENDING = true;
	public final static boolean SORT_DESCENDING = false;

	/**
	 * Maximum allowed gap between picture and preview aspect ratios. configure doubles it after
	 * each unmatched picture size and never resets it, so 0.02 becomes 0.08 after two misses and
	 * stays so on this instance.
	 */
	private double tolerance = 0.02;

	public static int PREVIEW_SAMPLE_SIZE = -1;

	/** Class descriptor to be used for sorting by aspect ratio */
	public class AspectRatioComparator implements Comparator<Camera.Size> {

		/**
		 * BETTER sorts the first argument before the second and WORSE after it, following
		 * Comparator's negative and positive convention.
		 */
		public static final int BETTER = -1;
		public static final int WORSE = 1;

		private boolean ascending = true;
		private double aspectRatio = 0.0;

		public AspectRatioComparator(boolean ascending, double aspectRatio) {
			this.ascending = ascending;
			this.aspectRatio = aspectRatio;
		}

		/**
		 * Different ratios are ordered by distance to the target, whatever the ascending flag;
		 * only equal ratios fall back to width, and ascending puts the narrower size first. With a
		 * 4/3 target, 1600x1200 (1.333) sorts before 1920x1080 (1.778).
		 */
		public int compare(Camera.Size s1, Camera.Size s2) {
			// first, sort based of aspect ration
			double ratio1 = (double) s1.width / s1.height;
			double ratio2 = (double) s2.width / s2.height;

			int result = BETTER;
			if (ratio1 == ratio2) {
				// equal aspect ratios are ordered by width
				if (s1.width > s2.width) {
					result = (ascending) ? (WORSE) : (BETTER);
				}
				else {
					result = (ascending) ? (BETTER) : (WORSE);
				}
			}
			else {
				// pick the size whose aspect ratio is closer to the target
				if (Math.abs(ratio1 - aspectRatio) < Math.abs(ratio2 - aspectRatio)) {
					result = (BETTER);
				}
				else {
					result = (WORSE);
				}
			}
			return result;
		}
	}

	/*---------------------------------------------------------------------------*/

	public void configure(Camera camera, int minWidth, int screenWidth, int screenHeight, int orientation) {

		// Changes reach the camera only through setParameters at the end, so the early returns
		// leave it unchanged.
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size actualPictureSize = parameters.getPictureSize();
		parameters.setPictureFormat(ImageFormat.JPEG);
		double deviceAspectRatio = (double) screenWidth / screenHeight;
		Log.d(TAG, "Device screen size is " + screenWidth + " x " + screenHeight + "; aspect ratio: " + deviceAspectRatio);
		Log.d(TAG, "Device default picture-size is " + actualPictureSize.width + " x " + actualPictureSize.height + "; aspect ratio: "
				+ (double) actualPictureSize.width / actualPictureSize.height);

		// the aspect ratio of the largest supported picture size becomes the
		// target aspect ratio
		Camera.Size pictureSize = null;
		Camera.Size previewSize = null;

		Log.d(TAG, "Finding the optimal picture size...");
		Log.d(TAG, "MinWidth required: " + minWidth);
		double targetAspectRatio = 0.0;
		int lowestSupportedSize = 0;
		int highestSupportedSize = 0;

		List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
		List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		java.util.Map<Camera.Size, Double> supportedPictureMap = new HashMap<Camera.Size, Double>();

		Iterator<Camera.Size> iterator = supportedPictureSizes.iterator();
		while (iterator.hasNext()) {
			Camera.Size size = iterator.next();
			Log.d(TAG, "Supported picture size: " + size.width + " x " + size.height + " pixels.");
			// Removal edits the list itself, so only sizes at least minWidth wide reach the map
			// and the later sorts.
			if (size.width < minWidth) {
				iterator.remove();
			}
			else {
				Double aspectRatio = Double.valueOf((double) size.width / size.height);
				supportedPictureMap.put(size, aspectRatio);
				// A size becomes the target only when it is both wider and taller than the current
				// best. After 4000x3000, the size 4160x2340 is skipped because 2340 < 3000, so the
				// target stays 1.333.
				if (lowestSupportedSize < size.width && highestSupportedSize < size.height) {
					lowestSupportedSize = size.width;
					highestSupportedSize = size.height;
					targetAspectRatio = aspectRatio;
				}
			}
		}

		if (supportedPictureSizes.size() == 0) return;

		Log.d(TAG, "Target aspect ratio: " + targetAspectRatio);

		iterator = supportedPreviewSizes.iterator();
		while (iterator.hasNext()) {
			Camera.Size size = iterator.next();
			Log.d(TAG, "Supported preview size: " + size.width + " x " + size.height + " pixels.");
			// A preview larger than the screen in either dimension is dropped, e.g. 1920x1080 on a
			// 1280x720 screen.
			if (size.width > screenWidth || size.height > screenHeight) {
				iterator.remove();
			}
		}

		if (supportedPreviewSizes.size() == 0) return;

		Collections.sort(supportedPictureSizes, new AspectRatioComparator(SORT_ASCENDING, targetAspectRatio));

		iterator = supportedPictureSizes.iterator();
		while (iterator.hasNext()) {
			Camera.Size size = iterator.next();
			Log.d(TAG, "Supported picture size sorted: " + size.width + " x " + size.height + "; aspect ratio: "
					+ supportedPictureMap.get(size).doubleValue());
		}

		// Preview sizes also go closest ratio first, but equal ratios put the wider size first;
		// their ratios are cached for the matching loop.
		Collections.sort(supportedPreviewSizes, new AspectRatioComparator(SORT_DESCENDING, targetAspectRatio));
		java.util.Map<Camera.Size, Double> supportedPreviewMap = new HashMap<Camera.Size, Double>();

		iterator = supportedPreviewSizes.iterator();
		while (iterator.hasNext()) {
			Camera.Size size = iterator.next();
			supportedPreviewMap.put(size, Double.valueOf((double) size.width / size.height));
			Log.d(TAG, "Supported preview size sorted: " + size.width + " x " + size.height + " pixels; aspect ratio: " + ((double) size.width / size.height));
		}

		// Take the supported preview sizes and iterate over those
		// sizes to find the closest match
		Double aspectRatio = Double.valueOf(0);
		Double targetAspectRatioTolerance = Double.valueOf(0);
		// Each pass walks picture sizes in sorted order. For a picture, every preview within
		// tolerance is checked and the one whose width is nearest the picture's is kept. A
		// 3264-wide picture with 1920 and 1280 previews both in tolerance picks 1920 (gap 1344
		// versus 1984).
		while (pictureSize == null) {
			Log.d(TAG, "Looking for an aspect ratio match with tolerance of " + tolerance);
			iterator = supportedPictureSizes.iterator();
			while (iterator.hasNext()) {
				Camera.Size size = iterator.next();
				aspectRatio = supportedPictureMap.get(size);
				if (aspectRatio != null) {
					Iterator<Camera.Size> previewIterator = supportedPreviewSizes.iterator();
					while (previewIterator.hasNext()) {
						Camera.Size candidatePreviewSize = previewIterator.next();
						targetAspectRatioTolerance = supportedPreviewMap.get(candidatePreviewSize);
						if (candidatePreviewSize != null) {
							Log.d(TAG, "Comparing picture size: " + size.width + " x " + size.height + " pixels; aspect ratio: " + aspectRatio.doubleValue());
							Log.d(TAG, "Comparing preview size: " + candidatePreviewSize.width + " x " + candidatePreviewSize.height + " pixels; aspect ratio: " + targetAspectRatioTolerance.doubleValue());

							if (Math.abs(aspectRatio.doubleValue() - targetAspectRatioTolerance.doubleValue()) <= tolerance) {
								if (previewSize == null || (Math.abs(size.width - candidatePreviewSize.width) < Math.abs(size.width - previewSize.width))) {
									pictureSize = size;
									previewSize = candidatePreviewSize;
									Log.d(TAG, "match found - picture size: " + size.width + " x " + size.height + " pixels; aspect ratio: " + aspectRatio.doubleValue()
											+ " AND preview size: " + candidatePreviewSize.width + " x " + candidatePreviewSize.height + " pixels; aspect ratio: "
											+ targetAspectRatioTolerance.doubleValue());
								}
							}
						}
					}
				}
				// The first picture size with any match ends the search, so earlier sorted entries
				// win.
				if (pictureSize != null) {
					break;
				}
				// Tolerance doubles per unmatched picture size, not per pass, so one pass over
				// five sizes multiplies it by 32. With both lists non-empty, the growing tolerance
				// eventually covers some pair.
				tolerance += tolerance;
				Log.d(TAG, "No match found. Increasing tolerance");
			}
		}

		Log.d(TAG, "Best picture size picked: " + pictureSize.width + " x " + pictureSize.height + "; aspect ratio: " + supportedPictureMap.get(pictureSize).doubleValue());
		parameters.setPictureSize(pictureSize.width, pictureSize.height);

		Log.d(TAG, "Best preview size picked: " + previewSize.width + " x " + previewSize.height + "; aspect ratio: " + supportedPreviewMap.get(previewSize).doubleValue());
		parameters.setPreviewSize(previewSize.width, previewSize.height);

		// setRotation sets the rotation, in degrees, applied to captured JPEGs.
		parameters.setRotation(orientation);
		camera.setParameters(parameters);
	} // configure
}
