/*
 * Holds an MFAError reported from a callback; the field stays null until one is set.
 */
package com.syvitra.android.mobilefw.jsinterfaces;

import android.annotation.TargetApi;

import com.syvitra.MFAError;

// Mutable holder for an error reported from a callback.
@TargetApi(16)
public final class JsErrorHolder {
  public MFAError error = null;
}
