/*
 * Mutable box that lets findSoln1 hand back a solution by replacing this reference.
 */
package com.google.zxing.qrcode.detector;

public final class IterativeFitterSolutionHolder {
	public IterativeFitterSolution solution;
}
