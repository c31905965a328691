/*
 * Embeds a native MFA view inside a Titanium app and signs the user on to it in stages. A
 * JavaScript call to initMFA finds a marked container in the current activity's view tree, puts a
 * new MFAView in it and starts the view's init. onInitSuccess then posts a background access-token
 * request, and its result arrives on handler. A REGISTERED device yields token parameters that
 * displayView passes to the view, and onAuthUpdateSuccess then loads the accounts summary. The
 * steps share context, mfaView, authManager and authParams, so each relies on the earlier ones
 * having run.
 */
package com.elravan.mb.syvitra;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvitra.MFAError;
import com.syvitra.android.bridgeapis.MFAPINAuthLogin;
import com.syvitra.android.mobilefw.integration.MFA;
import com.syvitra.android.mobilefw.integration.SessionMgr;
import com.syvitra.android.mobilefw.mfa.MFAView;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with Titanium as module Mfa; besides the Kroll surface it is the listener for the MFA
 * init, view, menu and session callbacks, and the click listener for btnInit.
 */
@Kroll.module(name = "Mfa", id = "com.elravan.mb.syvitra")
public class MfaModule extends KrollModule implements MFA.OnViewNavigationListener, MFA.OnMenuItemClickListener, MFA.OnViewLoadStatusListener, MFA.OnInitStatusListener, SessionMgr.OnAuthUpdateListener, View.OnClickListener {
    private static final String PKG_NAME = "webpkg.zip";
    private static final String TAG = "MfaModule";
    private Button btnInit;
    private MFAView mfaView;
    private EditText userNameField, passField;
    /**
     * Login endpoint, read once at construction from the app property mb.mfa.login.url, with the
     * built-in default used when the property is absent; it becomes the url field of each token
     * request.
     */
    private final String REST_URL_LOGIN = TiApplication.getInstance().getAppProperties().getString("mb.mfa.login.url", "https://mobilestage.example/services/srest/client/v1.0/user/authenticate/access_token");
    private String accessToken, accessSecret;
    private Context context;
    private MFAPINAuthLogin authManager;
    private JSONObject authParams;
    private boolean isTablet = false;
    private SessionMgr sessionManager;
    private MFA syvitraMFA;

    public MfaModule() {
        super();
    }


    /**
     * Runs when the Titanium application is created, before any module instance is used; here it
     * only logs.
     */
    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app) {
        Log.d(TAG, "inside onAppCreate");
    }

    // Methods
    @Kroll.method
    public String initMFA() {
        // Exposed to JavaScript; it returns at once with a description of the current activity
        // while the view setup is queued on the UI thread, so the return value says nothing about
        // whether init succeeded.
        Log.d(TAG, "initMFA called for mfa_project");

        Activity curActivity = TiApplication.getInstance().getCurrentActivity();
        // Kept for the later Toasts, spinner calls and token requests, which run outside this
        // method.
        context = curActivity;

        // Captured for the Runnable so mfaView.init reports back to this module's onInitSuccess or
        // onInitFailure.
        final MFA.OnInitStatusListener that = this;
        Log.d(TAG, "About to call mfaFragment.setArguments() on final");

        LayoutInflater inflater = LayoutInflater.from(TiApplication.getInstance().getCurrentActivity());
        Log.d(TAG, "created inflater");
        Log.d(TAG, "inflater = " + inflater);
        ViewGroup rootView = (ViewGroup) curActivity.getWindow().getDecorView().getRootView();
        // The container search runs on the calling thread, before the UI Runnable is posted.
        final ViewGroup containerView = findUIContainerView(curActivity, rootView);

        final Activity curAct = curActivity;
        curActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    Log.d(TAG, "Here's the containerView: " + containerView);

                    mfaView = new MFAView(curAct);

                    TiCompositeLayout.LayoutParams lps = new TiCompositeLayout.LayoutParams();
                    lps.autoFillsHeight = true;
                    lps.autoFillsWidth = true;
                    mfaView.setLayoutParams(lps);

                    // Clearing first leaves the MFAView as the container's only child, so a
                    // repeated initMFA call replaces the view instead of stacking a second one.
                    containerView.removeAllViews();
                    containerView.addView(mfaView);

                    Log.d(TAG, "mfaView:" + mfaView + " curActivity:" + curAct + " that:" + that);

                    // Starts loading the package named by PKG_NAME; completion arrives through the
                    // OnInitStatusListener callbacks.
                    mfaView.init(curAct, PKG_NAME, that);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        Log.d(TAG, "out of try!!");

        return "activity is (" + curActivity + ")";
    }

    @Override
    public void onClick(View view) {

        // Only the btnInit button starts sign-on; clicks on any other view are ignored.
        if (view.getId() == btnInit.getId()) {
            Utils.showSpinner(context, "Authenticating User...");

            final String userName = "USERNAME_PLACEHOLDER";
            final String passVal = "PASSWORD_PLACEHOLDER";

            if (userName == null || userName.length() <= 0 || passVal == null || passVal.length() <= 0) {
                Log.d(TAG, "Empty fields...");
                return;
            }
            // Request descriptor for getAccessToken: user name, password, pin_type PASSWORD, HTTP
            // method POST and the login URL, with the values joined into the text as they are.
            final String tmpStr = "{\"uname\":\"" + userName + "\",\"password\":\"" + passVal + "\",\"pin_type\":\"PASSWORD\",\"type\":\"POST\",\"url\":\"" + REST_URL_LOGIN + "\"}";
            // The token call runs on a plain thread; its reply comes back through handler rather
            // than as a return value.
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {

                        authManager.getAccessToken(context, tmpStr, null, handler);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            t.start();
        }

    }

    /**
     * Receives getAccessToken replies. Created with no explicit Looper, it delivers messages on
     * the thread that constructed the module, and the Toasts and spinner calls below run there.
     * The reply is JSON text stored under the data key of the message bundle.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {


            String result = msg.getData().getString("data");

            JSONObject json;
            try {
                json = new JSONObject(result);
                String errorMsg;

                // Both error and Error keys are accepted, and the lowercase one wins if both
                // exist; for example {"Error":{"details":"Bad password"}} shows a Toast reading
                // Bad password.
                if (json.has("error") || json.has("Error")) {
                    JSONObject error = json.getJSONObject(json.has("error") ? "error" : "Error");
                    errorMsg = error.getString("details");
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    Utils.dismisssSpinnerDialog();
                } else if (json.has("deviceInfo")) {
                    JSONObject deviceInfo = json.getJSONObject("deviceInfo");
                    // A status other than REGISTERED leads to the register-your-device Toast. A
                    // missing status or oAuthAccessInfo key throws JSONException, which the outer
                    // catch only prints, so any spinner stays up.
                    if (deviceInfo != null && deviceInfo.get("status").equals("REGISTERED")) {
                        JSONObject Oauth_access_info = json.getJSONObject("oAuthAccessInfo");
                        if (Oauth_access_info != null) {
                            accessToken = Oauth_access_info.getString("accessToken");
                            accessSecret = Oauth_access_info.getString("accessTokenSecret");
                            // Token and secret are packed under the keys token and tokenSecret,
                            // with a fixed validity of 5000; displayView hands this object to
                            // mfaView.initAuthParams.
                            authParams = new JSONObject();
                            try {
                                authParams.put("token", accessToken);
                                authParams.put("tokenSecret", accessSecret);
                                authParams.put("validity", 5000);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // The spinner stays visible here; onAuthUpdateSuccess dismisses it
                            // later.
                            displayView();
                        }
                    } else {
                        Toast.makeText(context, "Please register your device", Toast.LENGTH_LONG).show();
                        Utils.dismisssSpinnerDialog();
                    }
                } else {
                    Utils.dismisssSpinnerDialog();
                    Log.d(TAG, "something is not right...");
                }

            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    };

    /**
     * Depth-first search for the first descendant ViewGroup whose content description contains
     * SYVITRA_BRIDGE_MAIN_VIEW. The root passed in is never tested itself, only its descendants.
     * Each ViewGroup is checked before its children, so an outer marked group wins over a marked
     * group nested inside it. Returns null when nothing matches.
     */
    private ViewGroup findUIContainerView(Activity curActivity, ViewGroup rootView) {

        Log.d(TAG, "Entered findUIContainerView");

        for (int i = 0; i < rootView.getChildCount(); i++) {

            View asView = rootView.getChildAt(i);

            if (asView instanceof ViewGroup) {

                ViewGroup asViewGroup = (ViewGroup) asView;
                CharSequence desc = asViewGroup.getContentDescription();
                Log.d(TAG, "desc: " + desc);

                if (desc != null && desc.toString().contains("SYVITRA_BRIDGE_MAIN_VIEW")) {
                    Log.d(TAG, "We are in the IF");
                    return asViewGroup;
                }


                // The recursion reuses the same variable; a null result means nothing matched
                // under this child, and the loop moves on to the next sibling.
                asViewGroup = findUIContainerView(curActivity, asViewGroup);

                // Was it a match?
                if (asViewGroup != null) {
                    return asViewGroup;
                }
            }
        }

        Log.d(TAG, "Viewgroup contained no viewgroups");
        return null;
    }

    // Properties
    @Kroll.getProperty
    public String getExampleProp() {
        // Sample Kroll property: the getter always returns hello world and the setter only logs
        // the value.
        Log.d(TAG, "get example property");
        return "hello world";
    }

    @Kroll.setProperty
    public void setExampleProp(String value) {
        Log.d(TAG, "set example property: " + value);
    }

    @Override
    public void onAuthUpdateSuccess(SessionMgr sessionMgr, MFA mfaHandler) {
        Log.d(TAG, "in onAuthUpdateSuccess");
        // Called once mfaView accepts the auth parameters; the session and MFA handles are kept in
        // fields for later use.
        sessionManager = sessionMgr;
        syvitraMFA = mfaHandler;
        Log.d(TAG, "in onAuthUpdateSuccess1");
        // Navigation and menu listeners are attached before loadView, so callbacks from the first
        // view reach this module.
        syvitraMFA.handleViewNavigation((MFA.OnViewNavigationListener) this);
        Log.d(TAG, "in onAuthUpdateSuccess2");
        syvitraMFA.initMenu(null, true, this);
        Log.d(TAG, "in onAuthUpdateSuccess3");
        syvitraMFA.loadView("accountsSummary", null, "loading", null);
        Log.d(TAG, "in onAuthUpdateSuccess4");
        // Closes the spinner left from the login step; with no spinner showing, the call does
        // nothing.
        Utils.dismisssSpinnerDialog();
        Log.d(TAG, "in onAuthUpdateSuccess5");
    }

    @Override
    public void onAuthUpdateFailure(MFAError err) {
        Log.d(TAG, "in onAuthUpdateFailure");
    }

    @Override
    public void onAuthRenewRequest() {
        Log.v(TAG, "in onAuthRenewRequest");
    }


    @Override
    public void onInitSuccess() {
        Log.v(TAG, "in onInitSuccess");
        // authManager is created only here, so the token request in makeSignOnCall follows a
        // successful mfaView init.
        authManager = new MFAPINAuthLogin();
        makeSignOnCall();
    }

    public void displayView() {
        Log.d(TAG, "wow we are in DisplayView, calling in UI thread");
        // Uses the module's activity rather than the stored context; the Runnable needs mfaView to
        // have been created by initMFA.
        Activity curAct = getActivity();
        final MFA.OnInitStatusListener that = this;
        curAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast holds because this object implements both listener interfaces; the
                // result arrives in onAuthUpdateSuccess or onAuthUpdateFailure.
                mfaView.initAuthParams(authParams, (SessionMgr.OnAuthUpdateListener)that);
            }
        });
        Log.d(TAG, "done calling mfaFragment.initAuthParams(authParams, this)");
    }

    public void makeSignOnCall() {
        Log.d(TAG, "in makeSignOnCall");

        final String userName = "USERNAME_PLACEHOLDER";
        final String passVal = "PASSWORD_PLACEHOLDER";

        if (userName == null || userName.length() <= 0 || passVal == null || passVal.length() <= 0) {
            Log.d(TAG, "Empty fields...");
            return;
        }

        // Built the same way as the descriptor in onClick, so both entry points send the same
        // request.
        final String tmpStr = "{\"uname\":\"" + userName + "\",\"password\":\"" + passVal + "\",\"pin_type\":\"PASSWORD\",\"type\":\"POST\",\"url\":\"" + REST_URL_LOGIN + "\"}";

        Log.d(TAG, "calling authManager.getAccessToken() after init2");

        // Runs off the calling thread; the reply goes to handler, which continues the flow into
        // displayView.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    authManager.getAccessToken(context, tmpStr, null, handler);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        t.start();

        Log.d(TAG, "done calling authManager.getAccessToken()");

    }

    @Override
    public void onInitFailure(MFAError err) {
        Log.v(TAG, "in onInitFailure: " + err.toString());
    }

    @Override
    public void onBackNavigation() {
        Log.v(TAG, "in onBackNavigation :::On Back Navigation called...");
    }

    @Override  // MFA.OnViewNavigationListener
    public void onSignOutNavigation() {

        Log.v(TAG, "in onSignOutNavigation:: On SignOut Called...");

    }

    @Override
    public void onError(MFAError mfaError) {
        Log.v(TAG, "in onError: " + mfaError.toString());
    }

    @Override
    public void onViewLoadSuccess() {
        Log.v(TAG, "View loaded successfully...");

    }

    @Override
    public void onViewLoadFailure(MFAError errorMsg) {
        Log.v(TAG, "View failed to load");

    }

    @Override
    public void onMenuItemClick(String methodName) {
        Log.v(TAG, "MenuItem clicked: " + methodName);
    }

}
