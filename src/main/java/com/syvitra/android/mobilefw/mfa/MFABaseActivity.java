/*
 * Abstract base Activity; its onUserInteraction override only delegates to the platform
 * implementation.
 */
package com.syvitra.android.mobilefw.mfa;

import android.app.Activity;

public abstract class MFABaseActivity extends Activity {

  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
  }
}
