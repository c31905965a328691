/*
 * Holds a mutable point or vector of three public float coordinates and supplies vector arithmetic
 * on it. Most operations come in two forms: the New form returns a fresh Point3D and leaves this
 * one unchanged, while the Self form overwrites this point's own fields.
 */
package com.google.zxing.qrcode;

/**
 * Super simple 3-D point class
 * Consider it listing {x,y,z}
 * 
 */
public final class Point3D  {
  
  public float x;
  public float y;
  public float z;
  
  public Point3D() {
    x = 0.0f;
    y = 0.0f;
    z = 0.0f;
  }
  
  public Point3D(float inX, float inY, float inZ) {
    x = inX;
    y = inY;
    z = inZ;
  }
  
  /**
   * Builds a point in the z = 0 plane from two coordinates.
   */
  public Point3D(float inX, float inY) {
    x = inX;
    y = inY;
    z = 0.0f;
  }
  
  public Point3D copy() {
    Point3D newPoint = new Point3D(x, y, z);
    return newPoint;
  }
  
  public Point3D divideNew(float denominator) {
    // A zero denominator yields the origin instead of throwing
    if (denominator == 0.0f)
      return new Point3D();
    else
      return new Point3D(x/denominator, y/denominator, z/denominator);
  }
  
  public void divideSelf(float denominator) {
    // A zero denominator leaves the point unchanged
    if (denominator != 0.0f) {
      x = x/denominator;
      y = y/denominator;
      z = z/denominator;
    }
  }
  
  public Point3D multiplyNew(float multiplicand) {
    return new Point3D(x*multiplicand, y*multiplicand, z*multiplicand);
  }
  
  public void multiplySelf(float multiplicand) {
    x = x*multiplicand;
    y = y*multiplicand;
    z = z*multiplicand;
  }
  
  public Point3D minusNew(Point3D otherPoint) {
    return new Point3D(x - otherPoint.x, y - otherPoint.y, z - otherPoint.z);
  }
  
  public void minusSelf(Point3D otherPoint) {
    x = x - otherPoint.x;
    y = y - otherPoint.y;
    z = z - otherPoint.z;
  }
  
  public Point3D plusNew(Point3D otherPoint) {
    return new Point3D(x + otherPoint.x, y + otherPoint.y, z + otherPoint.z);
  }
  
  public void plusSelf(Point3D otherPoint) {
    x = x + otherPoint.x;
    y = y + otherPoint.y;
    z = z + otherPoint.z;
  }
  
  /**
   * Returns the squared distance without taking a square root, so compare it against squared
   * thresholds; from (0,0,0) to (3,4,0) it gives 25, not 5.
   */
  public float distTo2(Point3D otherPoint) {
    float distanceSquared = (x - otherPoint.x)*(x - otherPoint.x) + (y - otherPoint.y)*(y - otherPoint.y) + (z - otherPoint.z)*(z - otherPoint.z);
    return distanceSquared;
  }
  
  // if you want the magnitude
  public float mag() {
    // The sum of squares is formed in float and only then widened for Math.sqrt, so very large
    // coordinates can reach infinity before the root is taken.
    double result = Math.sqrt(x*x + y*y + z*z);
    return (float)result;
  }
  
  public float dot(Point3D otherPoint) {
    return  x*otherPoint.x + y*otherPoint.y + z*otherPoint.z;
  }
  
  // Same as mag()
  @SuppressWarnings("static-access")
  public float length() {
    // Gives the same result as mag(); normalizeNew and normalizeSelf use this one.
    double result = Math.sqrt(x*x + y*y + z*z);
    return (float)result;
  }
  
  public Point3D normalizeNew() {
    Point3D newPoint = new Point3D(x, y, z);
    
    // A zero-length vector is not divided, so normalizing (0,0,0) yields (0,0,0).
    float denom = length();
    if (denom != 0.0f) newPoint.divideSelf(denom);
    
    return newPoint;
  }
  
  public void normalizeSelf() {
    float denom = length();
    if (denom != 0.0f) divideSelf(denom);    
  }
  
  public String asString() {
    // Uses float's default text form, e.g. (1.0,2.0,3.0).
    return new String("(" + x + "," + y + "," + z + ")");
  }
  
}
