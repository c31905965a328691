/*
 * Result record of the fitter's distance search: three corner positions and their distances, four
 * projected image points, their squared error, iteration count, and a flag left false until
 * accepted.
 */
package com.google.zxing.qrcode.detector;

import com.google.zxing.qrcode.Point3D;

public final class IterativeFitterSolution {
	public Point3D R0;
	public Point3D R1;
	public Point3D R2;
	public float d0;
	public float d1;
	public float d2;
	public Point3D I1_a;
	public Point3D I1_b;
	public Point3D I2_a;
	public Point3D I2_b;
	public float sumSq;
	public int iterations;

	public boolean validFlag;

	public IterativeFitterSolution() {
		validFlag = false;
	}
}
