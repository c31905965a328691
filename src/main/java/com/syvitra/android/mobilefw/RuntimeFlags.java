/*
 * Process-wide mutable flag that starts true; while it is true, MFAFragment.onStop skips all of
 * its teardown.
 */
package com.syvitra.android.mobilefw;

public final class RuntimeFlags {
  public static boolean isUpgrading = true;
}
