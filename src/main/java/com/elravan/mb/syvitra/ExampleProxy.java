/*
 * Embeds an MFA web view in a Titanium view and passes its lifecycle events on to JavaScript
 * callbacks. The proxy keeps the creation options as auth parameters and keeps the dictionary from
 * addCallback, then pushes both into its ExampleView once that view exists. The view initialises
 * the MFA package. On init success it builds a token JSON and starts auth on the UI thread, and on
 * auth success it loads the accounts summary. Every failure path hides the activity indicator and
 * then reports an error message, while touches on the web view fire the reset-timeout callback.
 */
package com.elravan.mb.syvitra;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.syvitra.MFAError;
import com.syvitra.android.mobilefw.integration.MFA;
import com.syvitra.android.mobilefw.integration.SessionMgr;
import com.syvitra.android.mobilefw.mfa.MFAView;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.json.JSONException;
import org.json.JSONObject;

@Kroll.proxy(creatableInModule=MfaModule.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String TAG = "ExampleProxy";

    /**
     * Creation options, later read as the auth-parameter source; null until handleCreationDict
     * runs.
     */
    private KrollDict authParamsDictionary;
    /**
     * Set only by addCallback with a non-null dictionary, and read again whenever the callbacks
     * are re-pushed into the view.
     */
    private KrollDict callbackDictionary;
    /**
     * Null until createView runs; both deliver methods only log while it is null.
     */
    private ExampleView proxyView;

	// Constructor
	public ExampleProxy()
	{
		super();
        this.proxyView = null;
	}

	@Override
	public TiUIView createView(Activity activity) 
	{
		this.proxyView = new ExampleView(this);
		this.proxyView.getLayoutParams().autoFillsHeight = true;
		this.proxyView.getLayoutParams().autoFillsWidth = true;
		return this.proxyView;
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
        // The whole creation dictionary is kept, and addAuthParams later reads accessTokenSecret,
        // accesstoken and accessTokenLiveTime from it.
        this.authParamsDictionary = options;
	}
	
	@Kroll.method
	public void addCallback(KrollDict callbackDict) {
		Log.d(TAG, "in addCallback()");
		if (callbackDict != null) {
			this.callbackDictionary = callbackDict;
			// Auth params go out together with the callbacks, so a view that already exists
			// receives both in one step.
			deliverAuthParamsToView();
			deliverCallbacksToView();
		} else {
			Log.d(TAG, "theres no dictionary!");
		}
	}
	
	public void deliverAuthParamsToView() {
		if (proxyView == null) {
			Log.d(TAG, "proxyView is null");
		} else {
			proxyView.addAuthParams(this.authParamsDictionary);
		}
	}
	
	public void deliverCallbacksToView() {
		if (proxyView == null) {
			Log.d(TAG, "proxyView is null");
		} else if (this.callbackDictionary != null) {
			proxyView.addCallbacks(this.callbackDictionary);
		}
	}

	// Methods
	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(TAG, "printing message: " + message);
	}

	// Dynamic property getters and setters
	@Kroll.getProperty
	public String getMessage()
	{
		return "Hello World from my module";
	}

	@Kroll.setProperty
	public void setMessage(String message)
	{
		Log.d(TAG, "Tried setting module message to: " + message);
	}
        
       
    /**
     * Listener for every MFA and session event; its MFAView is the native view, and every
     * notification to script goes through fireCallback.
     */
    private class ExampleView extends TiUIView implements MFA.OnViewNavigationListener, 
    	MFA.OnMenuItemClickListener, MFA.OnViewLoadStatusListener, MFA.OnInitStatusListener , SessionMgr.OnAuthUpdateListener , View.OnClickListener{
          
        /**
         * Messages sent to the error callback; each failure path adds its own suffix in
         * parentheses, so the script can tell the paths apart.
         */
        private static final String ERROR_MESSAGE_2 = "Authentication Error.  We apologize for the inconvenience.  If you have questions, our team is available to help at 800-555-0199 ";
        private static final String ERROR_MESSAGE_1 = "The requested service is temporarily unavailable.  We apologize for the inconvenience.  If you have questions, our team is available to help at 800-555-0199 ";
        private static final String ERROR_MESSAGE_4 = "An error occurred within the requested service.  We apologize for the inconvenience.  If you have questions, our team is available to help at 800-555-0199 ";
    	
        /**
         * Package name handed to MFAView.init in the constructor.
         */
        private final static String PKG_NAME = "webpkg.zip";

        private MFA syvitraMFA;
        private MFAView mfaView;

        private String theAccessTokenLiveTime;
        private String theAccesstoken;
        private String theAccessTokenSecret;
        private SessionMgr sessionManager;
        private JSONObject authParams;

        protected KrollFunction activityIndicatorCallback;
        protected KrollFunction navigateToAccountsCallback;
        protected KrollFunction resetTimeoutCallback;
        protected KrollFunction errorCallback;

        public ExampleView(TiViewProxy proxy) {
            super(proxy);

            TiApplication.getInstance();

            mfaView = new MFAView(proxy.getActivity());
            TiCompositeLayout.LayoutParams lps = new TiCompositeLayout.LayoutParams();
            lps.autoFillsHeight = true;
            lps.autoFillsWidth = true;
            mfaView.setLayoutParams(lps);
           
            mfaView.init(proxy.getActivity(), PKG_NAME,
                         this);

            // This cast needs the MFAView's first child to be a WebView, which is why init runs
            // before it.
            WebView wv = (WebView)mfaView.getChildAt(0);
            Log.d(TAG, "Setting touch listener for touch event recording on WebView:"+wv);
            wv.setOnTouchListener(new View.OnTouchListener() {

	            // Fires on every motion event, so one drag fires resetTimeout many times;
	            // returning false leaves the event to the WebView.
	            public boolean onTouch(View v, MotionEvent event) {
	        		fireCallback( resetTimeoutCallback, null);

					return false;
	            }
            });
            
            
            setNativeView(mfaView);
        }

        @Override
        public void processProperties(KrollDict d)
        {
            super.processProperties(d);
        }
         
        // OnClickListener method
        public void onClick(View arg0) {
        }

		public void onAuthUpdateSuccess(SessionMgr sessionMgr, MFA mfaHandler)
	    {
	        Log.d(TAG, "in onAuthUpdateSuccess");
	        this.sessionManager = sessionMgr;
	        this.syvitraMFA = mfaHandler;
	        // setting ViewNavigation listener
	        this.syvitraMFA.handleViewNavigation(this);
	        // Initialize the top menu in the accounts list page.
	        this.syvitraMFA.initMenu(null, true, this);
	        // The navigation handler and menu are set on the same handler before the accounts
	        // summary view is loaded.
	        this.syvitraMFA.loadView("accountsSummary", null, "loading", null);
	        Utils.dismisssSpinnerDialog();
	    }

        public void onAuthUpdateFailure(MFAError errorMsg) {
            Log.d(TAG, "in onAuthUpdateFailure");

	        fireCallback(activityIndicatorCallback, null);
	        fireCallback(errorCallback, ERROR_MESSAGE_2 + "(2 - YOD4)");
	    }
	    
	    public void onAuthRenewRequest() {
	    	Log.v(TAG, "in onAuthRenewRequest");
	    }
	    
     	/**
     	 * A null callback is not called; instead the proxy re-pushes its stored auth params and
     	 * callbacks so later events can find them, and this event is dropped. Otherwise the
     	 * function receives a map holding "message" only when message is non-null, with the
     	 * proxy's Kroll object as this.
     	 */
     	public void fireCallback(KrollFunction callback, String message) {
			Log.v(TAG, "in fireCallback");
	       	if (callback == null) {
	        	ExampleProxy theProxy = (ExampleProxy)this.getProxy();
				theProxy.deliverAuthParamsToView();
				theProxy.deliverCallbacksToView();
				// the passed callback is still unset, so there is nothing to call
				return;
			}
	
	        HashMap<String, String> hm = new HashMap<String, String>();
	        if (message != null)
	        	hm.put("message", message);
	        
	        callback.call(this.getProxy().getKrollObject(), hm);
	    }

		// called by the proxy
	    public void addCallbacks(KrollDict dict) {
	    	Log.v(TAG, "in addCallbacks");
	        // Each value must be a KrollFunction or the cast throws; a missing key leaves the
	        // field null, which fireCallback treats as nothing to call.
	        this.errorCallback = (KrollFunction)dict.get("error");
	        this.activityIndicatorCallback = (KrollFunction)dict.get("hideActivityIndicator");
	        this.navigateToAccountsCallback = (KrollFunction)dict.get("navigateToAccounts");
	        this.resetTimeoutCallback = (KrollFunction)dict.get("resetTimeout");
	    }
	    
		// called by the proxy
	    public void addAuthParams(KrollDict dict) {
	    	Log.v(TAG, "in addAuthParams");
	    	// Values must be Strings and a missing key gives null; the dictionary is the proxy's
	    	// creation options, so it must be non-null.
	    	this.theAccessTokenSecret = (String)dict.get("accessTokenSecret");
	        this.theAccesstoken = (String)dict.get("accesstoken");
	        this.theAccessTokenLiveTime = (String)dict.get("accessTokenLiveTime");
	    }
	
	    public void onInitSuccess() {
	    	Log.v(TAG, "in onInitSuccess but calling on init faiure");
        	ExampleProxy theProxy = (ExampleProxy)this.getProxy();
			// Auth params and callbacks are pushed again first, because addCallback may have run
			// before this view existed.
			theProxy.deliverAuthParamsToView();
			theProxy.deliverCallbacksToView();
	
			fireCallback(activityIndicatorCallback, null);
	
	        // Example: the token and secret stored by addAuthParams plus a fixed validity of 5000
	        // form the object later passed to initAuthParams.
	        authParams = new JSONObject();
	        try {
				authParams.put("token", this.theAccesstoken);
	            authParams.put("tokenSecret", this.theAccessTokenSecret);
	            authParams.put("validity", 5000);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        
	        displayView();
	    }

	    public void displayView() {
	    	Log.d(TAG, "in displayView()");
	    	if (authParams != null)
	    		Log.d(TAG, "authParams != null");
			
	    	final TiUIView view = this;
            Activity curActivity = this.getProxy().getActivity();
            // initAuthParams runs on the UI thread, and its result arrives in onAuthUpdateSuccess
            // or onAuthUpdateFailure on this same view.
            curActivity.runOnUiThread(new Runnable() {
                public void run() {
                		mfaView.initAuthParams(authParams, (SessionMgr.OnAuthUpdateListener)view);
                }
            });
            	        
	    }

		public void onInitFailure(MFAError errorMsg) {
	        Log.v(TAG, "in onInitFailure: " + errorMsg.toString());
	
	        fireCallback(activityIndicatorCallback, null);
	        fireCallback(errorCallback, ERROR_MESSAGE_1 + "(2 - YOD3)");
	    }

	    public void onBackNavigation() {
	        Log.v(TAG, "in onBackNavigation :::On Back Navigation called...");
	    }

	    public void onSignOutNavigation() {
	        Log.v(TAG, "in onSignOutNavigation:: On SignOut Called...");
	        
	     	// Sign-out navigation is reported to the script through the navigateToAccounts
	     	// callback.
	     	fireCallback( navigateToAccountsCallback, null);
	    }

		public void onError(MFAError mfaError) {
		    Log.v(TAG, "in onError: " + mfaError.toString());
		    
	     	fireCallback( activityIndicatorCallback, null);
	     	fireCallback( errorCallback, ERROR_MESSAGE_2 + "(2 - YOD1)");
	
	     	Utils.dismisssSpinnerDialog();
	    }
	    
	    public void onViewLoadSuccess() {
	        Log.v(TAG, "View loaded successfully...");
	    }

	    public void onViewLoadFailure(MFAError errorMsg) {
	        Log.v(TAG, "View failed to load");

	     	fireCallback( activityIndicatorCallback, null);
	     	fireCallback( errorCallback, ERROR_MESSAGE_1 + "(2 - YOD2)");
	    }
	
	    public void onMenuItemClick(String menuitemid) {
	        Log.v(TAG, "MenuItem clicked: " + menuitemid);
	    }
	}
}
