package com.google.zxing.qrcode.detector;

import com.google.zxing.qrcode.CameraParameters;
import com.google.zxing.qrcode.Point3D;
import com.google.zxing.qrcode.QRCodeParameters;

/**
 * Fits the 3D positions of the three finder pattern centres along their camera rays so that the
 * projected module sizes match the sizes measured in the image.
 */
public final class IterativeFitter {
	public static float CheckDistEps = 0.01f;

	public CameraParameters camParam;
	public QRCodeParameters codeParam;
	public FinderPattern tm0;
	public FinderPattern tm1;
	public FinderPattern tm2;
	int imageSizeX;
	int imageSizeY;
	int numModuleOnSide;

	public IterativeFitter(CameraParameters camParam, QRCodeParameters codeParam, FinderPattern tm0, FinderPattern tm1, FinderPattern tm2,
			int imageSizeX, int imageSizeY, int numModuleOnSide) {
		this.camParam = camParam;
		this.codeParam = codeParam;
		this.tm0 = tm0;
		this.tm1 = tm1;
		this.tm2 = tm2;
		this.imageSizeX = imageSizeX;
		this.imageSizeY = imageSizeY;
		this.numModuleOnSide = numModuleOnSide;
	}

	public Point3D cameraPlane(Point3D pt)
	// Transform to camera plane z=f coordinate.
	{
		// Transform to (x', y') at camera f plane.
		if (pt.z != 0)
		{
			// Perspective projection: scales the point along its ray until z equals f. A point
			// with z of zero is returned as given.
			float factor = camParam.f / pt.z;
			pt = pt.multiplyNew(factor);
		}
		return pt;
	}

	public Point3D imageCoord(Point3D pt) {
		// Transform to texture corodinate.
		float px = (pt.x / camParam.imagePlaneX + 0.5f) * imageSizeX;
		float py = imageSizeY - (pt.y / camParam.imagePlaneY + 0.5f) * imageSizeY;
		return new Point3D(px, py, 0);
	}

	public float[] calcPossiblePoint(Point3D org, float radius, Point3D ray) {
		// Calcuate possible points at the same distance from origin.
		float[] ts = { -1, -1 };
		// Solves |org - t*ray| = radius for t with a unit-length ray: t = mult ± sqrt(mult² -
		// |org|² + radius²). A negative discriminant is clamped to zero, so a miss returns the
		// closest point twice instead of failing. Callers must discard non-positive t.
		float mult = org.x * ray.x + org.y * ray.y + org.z * ray.z;
		float root = 4 * mult * mult - 4 * (org.x * org.x + org.y * org.y + org.z * org.z - radius * radius);

		if (root < 0)
			root = 0;

		root = (float) Math.sqrt(root);
		ts[0] = mult - root / 2;
		ts[1] = mult + root / 2;

		return ts;
	}

	public float calcMaxDist(Point3D org, float span, Point3D ray) {
		// Returns -1 when the expression under the root is negative; otherwise returns span
		// divided by its root.
		float d0 = -1;
		// Calculate max rho to project the span to specified angle.
		float root = org.y * org.y + org.z * org.z - (org.x * (ray.x - 1) + org.y * ray.y + org.z * ray.z)
				* (org.x + org.x * ray.x + org.y * ray.y + org.z * ray.z);
		if (root < 0)
			return d0;

		root = (float) Math.sqrt(root);
		d0 = span / root;
		return d0;
	}

	/**
	 * For a guessed distance d0 along ray0, places the other two centres on ray1 and ray2 at the
	 * reference distances. It then scores how well projected 3.5-module offsets match the measured
	 * module sizes and returns the smallest squared error.
	 */
	float calcSumSq(CalcParams cp, float d0, IterativeFitterSolutionHolder holder) {
		// Calcuate position of ray1 and ray2 by assuming delta
		// theta are the same at target's angle and image plane angle.
		holder.solution.sumSq = Float.MAX_VALUE;

		Point3D R0 = cp.ray0.multiplyNew(d0);

		float[] t1 = calcPossiblePoint(R0, cp.d_0_1_ref, cp.ray1);
		float[] t2 = calcPossiblePoint(R0, cp.d_0_2_ref, cp.ray2);

		// Up to four combinations of the two roots per ray; roots at or behind the camera are
		// skipped.
		for (int t1index = 0; t1index < 2; t1index++)
			for (int t2index = 0; t2index < 2; t2index++) {
				if (t1[t1index] <= 0)
					continue;

				if (t2[t2index] <= 0)
					continue;

				float d1 = t1[t1index];
				Point3D R1 = cp.ray1.multiplyNew(d1);

				float d2 = t2[t2index];
				Point3D R2 = cp.ray2.multiplyNew(d2);

				Point3D dirTop = R1.minusNew(R0);
				dirTop.normalizeSelf();
				Point3D dirSide = R2.minusNew(R0);
				dirSide.normalizeSelf();

				// 3.5 modules is half of the 7-module finder pattern width.
				float ModScale = 3.5f;
				Point3D R1_a = (dirTop.multiplyNew(cp.modSizeX * ModScale));
				R1_a.plusSelf(R1);
				Point3D R1_b = (dirSide.multiplyNew(cp.modSizeY * ModScale));
				R1_b.plusSelf(R1);
				Point3D R2_a = (dirTop.multiplyNew(cp.modSizeX * ModScale));
				R2_a.plusSelf(R2);
				Point3D R2_b = (dirSide.multiplyNew(cp.modSizeY * ModScale));
				R2_b.plusSelf(R2);

				Point3D P1_a = cp.fitter.cameraPlane(R1_a);
				Point3D P1_b = cp.fitter.cameraPlane(R1_b);
				Point3D P2_a = cp.fitter.cameraPlane(R2_a);
				Point3D P2_b = cp.fitter.cameraPlane(R2_b);

				Point3D I1_a = cp.fitter.imageCoord(P1_a);
				Point3D I1_b = cp.fitter.imageCoord(P1_b);
				Point3D I2_a = cp.fitter.imageCoord(P2_a);
				Point3D I2_b = cp.fitter.imageCoord(P2_b);

				// Scale mod size to 3.5 finder module
				float d_I1_a = (float) Math.sqrt(cp.I1.distTo2(I1_a)) - cp.fitter.tm1.getModA() * ModScale;
				float d_I1_b = (float) Math.sqrt(cp.I1.distTo2(I1_b)) - cp.fitter.tm1.getModB() * ModScale;
				float d_I2_a = (float) Math.sqrt(cp.I2.distTo2(I2_a)) - cp.fitter.tm2.getModA() * ModScale;
				float d_I2_b = (float) Math.sqrt(cp.I2.distTo2(I2_b)) - cp.fitter.tm2.getModB() * ModScale;

				// Residual: measured pixel span minus expected module span, squared and summed
				// over both axes of both patterns.
				float sumSq = d_I1_a * d_I1_a + d_I1_b * d_I1_b + d_I2_a * d_I2_a + d_I2_b * d_I2_b;
				if (sumSq < holder.solution.sumSq) { // Maintain smallest
														// solution
					holder.solution.R0 = R0;
					holder.solution.R1 = R1;
					holder.solution.R2 = R2;
					holder.solution.d0 = d0;
					holder.solution.d1 = (R1.mag());
					holder.solution.d2 = (R2.mag());
					holder.solution.I1_a = I1_a;
					holder.solution.I1_b = I1_b;
					holder.solution.I2_a = I2_a;
					holder.solution.I2_b = I2_b;
					holder.solution.sumSq = sumSq;
				}
			}

		return holder.solution.sumSq;
	}

	/**
	 * Golden-section search over d0. On success it copies the best fit into holder and sets
	 * validFlag; otherwise holder is left untouched.
	 */
	void findSoln1(float minDist, float maxDist, IterativeFitterSolutionHolder holder) {

		// Set ray0 to top corner direction
		Point3D ray0 = camParam.calcPoint(tm0.getX(), tm0.getY(), imageSizeX, imageSizeY);
		ray0.normalizeSelf();

		// Set ray1 to left corner direction
		Point3D ray1 = camParam.calcPoint(tm1.getX(), tm1.getY(), imageSizeX, imageSizeY);
		ray1.normalizeSelf();

		// Set ray2 to right corner direction
		Point3D ray2 = camParam.calcPoint(tm2.getX(), tm2.getY(), imageSizeX, imageSizeY);
		ray2.normalizeSelf();

		// Centres sit 3.5 modules in from each edge, so centre-to-centre is numModuleOnSide - 7
		// modules, e.g. 21 gives 14.
		float k = numModuleOnSide - 7;

		// Reset physical module size by proportional to the expected QRCode
		// size
		float modSizeX = (codeParam.modSizeX * 21.0f) / numModuleOnSide;
		float modSizeY = (codeParam.modSizeY * 21.0f) / numModuleOnSide;
		// Save to share with other algorithm
		codeParam.setAltXY(modSizeX, modSizeY);

		// Calculate the physical reference distance to center of ray0, ray1, and
		// ray2 respectively.
		float d_0_1_ref, d_0_2_ref;

		if (camParam.genericModel) {
			// Generic model: distances in units of the code side, e.g. 14/21 ≈ 0.667.
			d_0_1_ref = k / numModuleOnSide;
			d_0_2_ref = k / numModuleOnSide;
		} else {
			d_0_1_ref = k * modSizeX;
			d_0_2_ref = k * modSizeY;
		}

		// bestSoln is shared by every calcSumSq call below; holder receives it only after the
		// search succeeds.
		IterativeFitterSolution bestSoln = new IterativeFitterSolution();

		IterativeFitterSolutionHolder tempHolder = new IterativeFitterSolutionHolder();
		tempHolder.solution = bestSoln;
		CalcParams cp = new CalcParams();
		cp.fitter = this;

		cp.ray0 = ray0;
		cp.ray1 = ray1;
		cp.ray2 = ray2;
		cp.I0 = new Point3D(tm0.getX(), tm0.getY(), 0);
		cp.I1 = new Point3D(tm1.getX(), tm1.getY(), 0);
		cp.I2 = new Point3D(tm2.getX(), tm2.getY(), 0);

		cp.d_0_1_ref = (d_0_1_ref);
		cp.d_0_2_ref = (d_0_2_ref);
		cp.modSizeX = (modSizeX);
		cp.modSizeY = (modSizeY);

		// Golden section minimum finder parameters
		final float gssFinderEps = 0.05f; // d0: Maximum signed error.
		final int gssMaxIterations = 100;
		int gssCurrentIteration = 0; // how many interations
		boolean gssRootFound = false; // true if solution is found
		float gssMinimum = -1.0f;

		// Calculate the golden ratio.
		float gssGoldenRatio = ((float) Math.sqrt(5) - 1) / 2;

		float gssIntervalMin = minDist; // Set lowest possible x value
		// Searched 10% past maxDist, but results at or beyond maxDist are rejected after the loop.
		float gssIntervalMax = maxDist * 1.1f; // Set highest possible x value

		// The two result from calcSumSq().
		float gssPivotX1 = (1.0f - gssGoldenRatio) * gssIntervalMax + gssGoldenRatio * gssIntervalMin;
		float gssPivotY1 = calcSumSq(cp, gssPivotX1, tempHolder);
		float gssPivotX2 = gssGoldenRatio * gssIntervalMax + (1.0f - gssGoldenRatio) * gssIntervalMin;
		float gssPivotY2 = calcSumSq(cp, gssPivotX2, tempHolder);

		// Each step shrinks the interval by 0.618. A width of 10 falls below 0.05 after about 11
		// steps.
		while (gssCurrentIteration < gssMaxIterations)
		// A limit to the number of interations
		{
			gssCurrentIteration += 1;

			// The goal is to have one pivot in the center.
			// #/p1#############p2/#####p3
			if (gssPivotY1 < gssPivotY2) { // min must be on the left
				gssIntervalMax = gssPivotX2; // Since p1 < p2, new max is p2.
				gssPivotX2 = gssPivotX1; // New p2 is old p1.
				gssPivotY2 = gssPivotY1;
				gssPivotX1 = (1.0f - gssGoldenRatio) * gssIntervalMax + gssGoldenRatio * gssIntervalMin;
				gssPivotY1 = calcSumSq(cp, gssPivotX1, tempHolder);
			} else {
				gssIntervalMin = gssPivotX1; // Since p2 < p1, new min is p1.
				gssPivotX1 = gssPivotX2; // New p1 is old p2.
				gssPivotY1 = gssPivotY2;
				gssPivotX2 = gssGoldenRatio * gssIntervalMax + (1.0f - gssGoldenRatio) * gssIntervalMin;
				gssPivotY2 = calcSumSq(cp, gssPivotX2, tempHolder);
			}

			// If enough has been done.
			if (gssIntervalMax - gssIntervalMin < gssFinderEps) {
				gssMinimum = (gssIntervalMax + gssIntervalMin) / 2;
				gssRootFound = true;
				break;
			}
		}

		// Rejects a non-positive d0 or one at or beyond maxDist, leaving holder untouched.
		if (gssRootFound == true && gssMinimum > 0 && gssMinimum < maxDist) {
			float d0 = gssMinimum;
			// Recalculate final solution
			calcSumSq(cp, d0, tempHolder);

			holder.solution = tempHolder.solution;
			holder.solution.iterations = gssCurrentIteration;
			holder.solution.validFlag = true;
		}
	}

	/**
	 * Inputs for calcSumSq, filled once per findSoln1 call.
	 */
	public class CalcParams {
		Point3D ray0;
		Point3D ray1;
		Point3D ray2;
		Point3D I0;
		Point3D I1;
		Point3D I2;
		float d_0_1_ref;
		float d_0_2_ref;
		float modSizeX;
		float modSizeY;
		IterativeFitter fitter = null;
		int iterations = 0;
	}

}
