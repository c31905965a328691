package com.google.zxing.qrcode.detector;

import java.util.Vector;

public final class LineFitter {
	Vector<Float> x;
	Vector<Float> y;

	public LineFitter() {
		x = new Vector<Float>();
		y = new Vector<Float>();
	}

	public void addPoint(float thisX, float thisY) {
		x.add(thisX);
		y.add(thisY);
	}

	/**
	 * Least-squares line y = a + b*x. The axis with the larger spread is used as x, so
	 * near-vertical lines keep a finite slope. Returns false for no points or a zero denominator.
	 */
	public boolean calcAB(LineFitterHolder resultHolder) {
		if (x.isEmpty())
			return false;

		float Sx = 0, Sy = 0, Sxx = 0, Sxy = 0;
		for (int ii = 0; ii < x.size(); ii++) {
			Sx += x.elementAt(ii);
			Sy += y.elementAt(ii);
			Sxy += x.elementAt(ii) * y.elementAt(ii);
		}
		// Determine if it is better to fit the line by x vs y
		float avgX = Sx / x.size();
		float avgY = Sy / y.size();

		// Correct for line mainly in Horizontal or Vertical direction
		float maxXdev = 0;
		float maxYdev = 0;
		for (int ii = 0; ii < x.size(); ii++) {
			if (maxXdev < Math.abs(x.elementAt(ii) - avgX))
				maxXdev = Math.abs(x.elementAt(ii) - avgX);
			if (maxYdev < Math.abs(y.elementAt(ii) - avgY))
				maxYdev = Math.abs(y.elementAt(ii) - avgY);
		}

		Vector<Float> myX;
		Vector<Float> myY;
		// Ties take the flipped branch. Sxy needs no swap because it is symmetric in x and y.
		if (maxXdev > maxYdev) { // Mostly horizontal line
			myX = x;
			myY = y;
			resultHolder.flipped = false;
		} else { // Mostly vertical line
			myX = y;
			myY = x;
			float temp = Sx;
			Sx = Sy;
			Sy = temp;
			resultHolder.flipped = true;
		}

		Sxx = 0;
		for (int ii = 0; ii < x.size(); ii++) {
			Sxx += myX.elementAt(ii) * myX.elementAt(ii);
		}

		// Zero when every value on the chosen axis is equal, including a single point.
		double denom = myX.size() * Sxx - Sx * Sx;

		if (denom == 0.0)
			return false;

		// y = a + b x
		resultHolder.a = (Sxx * Sy - Sx * Sxy) / (float) denom;
		resultHolder.b = (myX.size() * Sxy - Sx * Sy) / (float) denom;

		return true;
	}
}
