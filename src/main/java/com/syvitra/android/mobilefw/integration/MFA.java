/*
 * Public contract between a host app and the MFA web framework. The host first prepares the web
 * package through Provider.init and hears the result on OnInitStatusListener. It then supplies
 * session credentials through SessionProvider.initAuthParams, whose listener receives the
 * SessionMgr and MFA objects on success. After that it can set up the menu, load modules and watch
 * navigation through the outer methods, whose listeners report menu clicks, load results, and
 * sign-out or back moves. MFAFragment implements Provider and SessionProvider.
 */
package com.syvitra.android.mobilefw.integration;

import android.content.Context;

import com.syvitra.MFAError;

import org.json.JSONObject;

public interface MFA {

  interface Provider {

    /**
     * Initializes the MFA web package, extracting it from the app assets
     * when no local copy is present.
     * @param context of your app
     * @param assetPath asset path of the webpkg file, used when no local copy exists
     * @param listener notified on failure
     */
    void init(Context context, String assetPath, OnInitStatusListener listener);
  }

  interface SessionProvider {

    /**
     * Sets auth params
     * @param authParams parameters that MFA needs to initialize the app session
     * @param listener to receive auth updates
     */
    void initAuthParams(JSONObject authParams, SessionMgr.OnAuthUpdateListener listener);
  }

  interface OnInitStatusListener {

    /**
     * Initialization Success
     */
    void onInitSuccess();

    /**
     * Initialization Failure
     * @param error reason of failure
     */
    void onInitFailure(MFAError error);
  }

  /**
   * Reports a menu click by the module name of the clicked entry.
   */
  interface OnMenuItemClickListener {
    void onMenuItemClick(String moduleName);
  }

  /**
   * Reports the outcome of a loadView call, with an MFAError giving the reason on failure.
   */
  interface OnViewLoadStatusListener {
    void onViewLoadFailure(MFAError error);

    void onViewLoadSuccess();
  }

  /**
   * Callbacks registered through handleViewNavigation for navigation that the web framework
   * performs itself, with errors delivered as MFAError.
   */
  interface OnViewNavigationListener {
    void onSignOutNavigation();

    void onBackNavigation();

    void onError(MFAError error);
  }

  /**
   * Inits the sidebar menu in your application
   * @param menu items which needs to be set to the sidebar menu
   * @param isMobileSession flag which decides whether it is a Mobile session or web session
   * @param listener to listen to menu item clicks
   */
  void initMenu(String menu, boolean isMobileSession, OnMenuItemClickListener listener);

  /**
   * Loads the mfa module with moduleName and additionalParams if any.
   * additionalParams contains additional params for the module being loaded.
   * @param moduleName of the mfa module to be loaded.
   * @param additionalParams optional params.
   * @param secureTransactionId secure transaction id.
   * @param listener a listener for errors (if any).
   */
  void loadView(String moduleName, JSONObject additionalParams, String secureTransactionId,
      OnViewLoadStatusListener listener);

  /**
   * Handles the view navigation being done in MFA framework.
   * @param listener for identifying the navigation being done in
   *                 MFA framework.
   *
   */
  void handleViewNavigation(OnViewNavigationListener listener);

  /**
   * Pauses the MFA view.
   * */
  void onPauseMFAView();
}
