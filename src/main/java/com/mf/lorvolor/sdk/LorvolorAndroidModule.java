/*
 * Bridges a Titanium JavaScript app to a payment, loyalty, receipt and offer SDK by turning each
 * JS call into one call on a statically held service manager. The static onAppCreate hook stores
 * the TiApplication and builds the managers. initializeModule then turns the JS options into
 * Properties and starts the shared LorvolorContext. onDestroy releases the managers again, each
 * only if it exists. The managers and the context live in static fields, so every instance of the
 * module and every JS call share the same ones.
 */
package com.mf.lorvolor.sdk;

import android.app.Activity;

import com.elravan.lorvolor.common.LorvolorContext;
import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.service.loyalty.LoyaltyManagementServiceManger;
import com.elravan.lorvolor.service.offer.OfferRetrievalServiceManager;
import com.elravan.lorvolor.service.payment.ATMCashServiceManager;
import com.elravan.lorvolor.service.payment.PaymentAccountServiceManager;
import com.elravan.lorvolor.service.payment.TokenManagementSerivceManager;
import com.elravan.lorvolor.service.payment.UserLogoutServiceManager;
import com.elravan.lorvolor.service.profile.ApplicationInfoRetrievalServiceManager;
import com.elravan.lorvolor.service.profile.CustomerRetrieveServiceManager;
import com.elravan.lorvolor.service.profile.UnlinkDeviceServiceManager;
import com.elravan.lorvolor.service.profile.UserLoginServiceManager;
import com.elravan.lorvolor.service.profile.UserManagementServiceManager;
import com.elravan.lorvolor.service.receipt.ReceiptRetrievalServiceManager;
import com.elravan.lorvolor.service.transaction.ProcessPaymentServiceManager;
import com.elravan.lorvolor.service.transaction.RefundTransactionServiceManager;
import com.elravan.lorvolor.service.transaction.TransactionCancelServiceManager;
import com.elravan.lorvolor.service.transaction.TransactionRetrievalServiceManager;
import com.lorvolor.android.config.LorvolorApplicationConfig;

import java.util.Properties;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiRHelper;

/**
 * Titanium module that exposes the Lorvolor SDK to JavaScript as "LorvolorAndroid". Each bridge
 * method passes the JS argument dictionary and this module to one of the static service managers.
 * Every manager is created in onAppCreate, and no bridge method checks for null, so calling one
 * before onAppCreate throws NullPointerException.
 */
@Kroll.module(name = "LorvolorAndroid", id = "com.mf.lorvolor")
public class LorvolorAndroidModule extends KrollModule {
    /**
     * Log tag used by every Log call in this class, including the bridge methods.
     */
    @SuppressWarnings("unused")
	private static final String LCAT = "LorvolorAndroidWrapperModule";
    /**
     * Copies TiConfig.LOGD once, when the class loads; no code in this class reads it.
     */
    @SuppressWarnings("unused")
    private static final boolean DBG = TiConfig.LOGD;
    /**
     * The manager fields are static and shared by all module instances; setupManagers assigns
     * them, and they stay null until it runs.
     */
    private static ApplicationInfoRetrievalServiceManager applicationInfoRetrievalManager;
    private static ATMCashServiceManager cashAccessManager;
    private static CustomerRetrieveServiceManager customerManager;
    private static UserLoginServiceManager loginManager;
    private static UserLogoutServiceManager logoutManager;
    private static LoyaltyManagementServiceManger loyaltyServiceManager;
    private static OfferRetrievalServiceManager offerRetrievalManager;
    /**
     * Holds the SDK context singleton after initializeModule runs; getHostIp checks it for null,
     * so that getter is the one bridge entry that works before initialization.
     */
    private static LorvolorContext pContext = null;
    private static PaymentAccountServiceManager paymentAccountManager;
    private static ProcessPaymentServiceManager processPaymentManager;
    private static ReceiptRetrievalServiceManager receiptRetrievalManager;
    private static RefundTransactionServiceManager refundTransactionManager;

    /**
     * Kept so that setupManagers can pass the application to each manager constructor and
     * testToGetResource can read strings through it.
     */
    private static TiApplication tiApp;

    /**
     * One manager serves two JS feature groups: QR scan sessions (start and end) and checkout
     * tokens (obtain and release).
     */
    private static TokenManagementSerivceManager tokenManager;

    private static TransactionCancelServiceManager transactionCancelManager;

    /**
     * Backs four bridge methods: the two transaction-detail calls and the pair that applies and
     * clears tender discounts.
     */
    private static TransactionRetrievalServiceManager transactionRetrievalManager;

    private static UnlinkDeviceServiceManager unlinkDeviceManager;

    /**
     * Backs the largest group of bridge methods: registration, validation, MFA, profile, password,
     * passcode and device status.
     */
    private static UserManagementServiceManager userManager;

    /**
     * Runs for each module proxy that Titanium creates; the static managers are not touched here,
     * so creating a proxy does not reset them.
     */
    public LorvolorAndroidModule()
    {
        // Registers the module as the model listener of its own proxy, so property changes on the
        // proxy are delivered back to this object.
        setModelListener(this);
    }

    /**
     * Static and given the application, so it can set up the shared state before any module
     * instance exists; it logs and then builds the managers.
     */
    public static void onAppCreate(TiApplication app)
    {

        Log.d(LCAT, "inside onAppCreate");

        // The application must be stored before setupManagers runs, because every manager
        // constructor reads tiApp; reversing these two lines would pass null to each of them.
        tiApp = app;

        setupManagers();
    }

    /**
     * Builds one instance of each manager around tiApp, in a fixed order; calling it again
     * replaces every field with a fresh instance.
     */
    private static void setupManagers()
    {
        userManager = new UserManagementServiceManager(tiApp);
        loginManager = new UserLoginServiceManager(tiApp);
        paymentAccountManager = new PaymentAccountServiceManager(tiApp);
        transactionRetrievalManager = new TransactionRetrievalServiceManager(tiApp);
        cashAccessManager = new ATMCashServiceManager(tiApp);
        transactionCancelManager = new TransactionCancelServiceManager(tiApp);
        logoutManager = new UserLogoutServiceManager(tiApp);
        tokenManager = new TokenManagementSerivceManager(tiApp);
        processPaymentManager = new ProcessPaymentServiceManager(tiApp);
        refundTransactionManager = new RefundTransactionServiceManager(tiApp);
        loyaltyServiceManager = new LoyaltyManagementServiceManger(tiApp);
        receiptRetrievalManager = new ReceiptRetrievalServiceManager(tiApp);
        offerRetrievalManager = new OfferRetrievalServiceManager(tiApp);
        applicationInfoRetrievalManager = new ApplicationInfoRetrievalServiceManager(tiApp);
        unlinkDeviceManager = new UnlinkDeviceServiceManager(tiApp);
        customerManager = new CustomerRetrieveServiceManager(tiApp);
    }

    /**
     * Diagnostic bridge method that looks up two string resources by name and logs their ids and
     * text; it returns nothing to JS.
     */
    @Kroll.method
    public void testToGetResource()
    {
        try
        {
            Log.d(LCAT, "Start getting resource test!");

            // getResource and getApplicationResource both take a "type.name" path and return an
            // int id, which is then used for the lookups below.
            int resid = TiRHelper.getResource("string.update_expired_password_417");
            Log.d(LCAT, "resid is from getResource: " + resid);

            int resid2 = TiRHelper.getApplicationResource("string.offer_retrieve_error_msg");
            Log.d(LCAT, "resid is from getApplicationResource: " + resid2);

            // Reads the first string through the stored application, so this line throws
            // NullPointerException if onAppCreate never ran; the catch below absorbs that.
            String str = tiApp.getString(resid);
            Log.d(LCAT, "End getting resource with tiApplication:" + str);
            // Reads the second string through the current activity's resources; if getActivity
            // returns null, the call throws and the catch below handles it.
            str = this.getActivity().getResources().getString(resid2);
            Log.d(LCAT, "getting resource with 'getResources': " + str);
        }
        catch (Exception e)
        {
            // Any failure, whether a missing resource or a null application or activity, is only
            // printed; the JS caller gets no error.
            e.printStackTrace();
        }

    }

    /**
     * Releases the managers when the hosting activity is destroyed, then lets the base class
     * finish its own teardown.
     */
    @Override
    public void onDestroy(Activity activity)
    {
        // Each release is wrapped in a null check, so destroying the activity before onAppCreate
        // has built the managers does not throw.
        if (userManager != null)
        {
            userManager.unbindService();
        }

        if (loginManager != null)
        {
            // The login manager is released with stopService, while the other managers here use
            // unbindService.
            loginManager.stopService();
        }

        if (paymentAccountManager != null)
        {
            paymentAccountManager.unbindService();
        }

        if (transactionRetrievalManager != null)
        {
            transactionRetrievalManager.unbindService();
        }

        if (cashAccessManager != null)
        {
            cashAccessManager.unbindService();
        }

        if (transactionCancelManager != null)
        {
            transactionCancelManager.unbindService();
        }

        if (logoutManager != null)
        {
            logoutManager.unbindService();
        }

        if (tokenManager != null)
        {
            tokenManager.unbindService();
        }

        if (processPaymentManager != null)
        {
            processPaymentManager.unbindService();
        }

        if (refundTransactionManager != null)
        {
            refundTransactionManager.unbindService();
        }

        if (loyaltyServiceManager != null)
        {
            loyaltyServiceManager.unbindService();
        }

        if (receiptRetrievalManager != null)
        {
            receiptRetrievalManager.unbindService();
        }

        if (offerRetrievalManager != null)
        {
            offerRetrievalManager.unbindService();
        }

        if (applicationInfoRetrievalManager != null)
        {
            applicationInfoRetrievalManager.unbindService();
        }

        if (unlinkDeviceManager != null)
        {
            unlinkDeviceManager.unbindService();
        }

        // The base class teardown runs last, after the SDK services have been released.
        super.onDestroy(activity);
    }

    /**
     * Configures and starts the SDK from the JS options. The properties must be complete before
     * initialize() is called, because initialize comes after setLorvolorSDKProperties.
     */
    @Kroll.method
    public void initializeModule(KrollDict kd)
    {
        // Both log lines run before any option handling, so they appear even when a cast further
        // down fails.
        Log.d(LCAT, "Initializing Lorvolor android wrapper module...");

        Log.d(LCAT, "Testing if it works.");

        // boolean flags coming from JS are converted to strings,
        // as the sdk needs these values to be strings.
        Properties prop = Utils.mapToProperties(kd);

        // A missing key gives null and skips the conversion. A present value is cast to boolean,
        // so it must be a Boolean; a string such as "true" would throw ClassCastException.
        if (prop.get("pinEncryption") != null)
        {
            // The converted flag is written under a different key, encryptedPasscode, and
            // pinEncryption keeps its original value; for example pinEncryption true gives
            // encryptedPasscode "true".
            prop.put("encryptedPasscode", ((boolean) prop.get("pinEncryption")) ? "true" : "false");
        }
        if (prop.get("encryptedPassword") != null)
        {
            // This flag is converted in place and replaces its own Boolean; for example
            // encryptedPassword false becomes the string "false".
            prop.put("encryptedPassword", ((boolean) prop.get("encryptedPassword")) ? "true" : "false");
        }
        if (prop.get("mfaAnswerEncryption") != null)
        {
            // Same in-place conversion as above: a Boolean mfaAnswerEncryption is replaced by
            // "true" or "false" under the same key.
            prop.put("mfaAnswerEncryption", ((boolean) prop.get("mfaAnswerEncryption")) ? "true" : "false");
        }
        if (prop.get("caseInsensitiveMfaAnswer") != null)
        {
            // Last of the four flag conversions; keys that are not named in these checks reach the
            // SDK in whatever form mapToProperties produced.
            prop.put("caseInsensitiveMfaAnswer", ((boolean) prop.get("caseInsensitiveMfaAnswer")) ? "true" : "false");
        }

        // The singleton is stored in the static field so that getHostIp can later read the same
        // properties object that was passed to the SDK.
        pContext = LorvolorContext.getInstance();
        pContext.setLorvolorSDKProperties(prop);
        pContext.initialize();
    }

    /*
     * Sets up the SDK configuration manually instead of using the default
     * config. Not called anywhere.
     */
    private static void manualSetup()
    {
        // Manually setup for the sandbox environment with empty properties
        LorvolorApplicationConfig.getLorvolorApplicationConfig().setupLorvolorApplicationConfig(
                "sandbox.payments.example/mobile", "https", new Properties());
    }

    /**
     * Because of the Kroll.getProperty annotation, JS can read this as the hostIp property as well
     * as call it as a method.
     */
    @Kroll.method
    @Kroll.getProperty
    public String getHostIp()
    {
        // Before initializeModule has stored a context, the getter returns an empty string instead
        // of throwing.
        if (pContext != null)
        {
            // Properties.get returns Object, so the cast requires a String; if no ipAddress was
            // given it returns null, and a non-string value throws ClassCastException.
            return (String) pContext.getLorvolorSDKProperties().get("ipAddress");
        }
        else
        {
            return "";
        }
    }

    /**
     * This bridge method and the ones after it follow one pattern: log a line, then pass the JS
     * dictionary and this module to a manager, which receives the module as its second argument.
     */
    @Kroll.method
    public void loginByPin(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Login with pin");
        // loginByPin, login and registerByMFA all go through the single login manager, each to a
        // different method.
        loginManager.loginWithPin(kd, this);
    }

    @Kroll.method
    public void login(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Login by Username and Password.");
        loginManager.loginByUsernamePassword(kd, this);
    }

    @Kroll.method
    public void registerByMFA(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Register with MFA.");
        loginManager.registerWithMFA(kd, this);
    }

    @Kroll.method
    public void logout(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting logout");
        // The logout manager is a separate instance from the login manager, so logging out does
        // not go through loginManager.
        logoutManager.logout(kd, this);
    }

    @Kroll.method
    public void removeDevice(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting device unlink");
        // The JS name removeDevice maps to the manager's unlinkDevice.
        unlinkDeviceManager.unlinkDevice(kd, this);
    }

    /**
     * Before starting the decoder, turns the two image names in the dictionary into resolved URLs.
     */
    @Kroll.method
    public void startScanSession(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Start decoding QR code.");
        String imgName = (String) kd.get("image");
        String imgDownName = (String) kd.get("imageDown");
        // Both names must be present for either to be rewritten; for example, with image set to
        // "scan.png" and imageDown missing, both values are passed on unchanged.
        if (imgName != null && imgDownName != null)
        {
            // resolveUrl with a null scheme resolves the name against this proxy's location, and
            // the result replaces the value under the same key in the caller's dictionary.
            kd.put("image", this.resolveUrl(null, imgName));
            kd.put("imageDown", this.resolveUrl(null, imgDownName));
        }

        // The possibly rewritten dictionary goes to the token manager, the same manager that
        // handles checkout tokens.
        tokenManager.startDecoderSession(kd, this);
    }

    @Kroll.method
    public void endScanSession(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "End decoding QR code.");
        // Ends the session that startScanSession opened on the same token manager; the dictionary
        // is passed on without any changes.
        tokenManager.endDecoderSession(kd, this);
    }

    @Kroll.method
    public void getTransactionInformation(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving transaction information using token.");
        // Calls exactly the same manager method as getTransactionDetailsWithSplitTenderInfo, so
        // the two JS names behave the same.
        transactionRetrievalManager.retrieveTransactionDetailsWithSplitTenderInfo(kd, this);
    }

    @Kroll.method
    public void submitATMCashAccessAmount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        // Unlike most bridge methods, this one and cancelTransactionByToken log nothing before
        // they delegate.
        cashAccessManager.submitATMCashAccessAmount(kd, this);
    }

    @Kroll.method
    public void cancelTransactionByToken(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        // The JS name says "by token", and the dictionary is passed to cancelTransaction with no
        // changes.
        transactionCancelManager.cancelTransaction(kd, this);
    }

    @Kroll.method
    public void applyDiscountsForPaymentAccounts(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Setting tender discounts for Payment Accounts.");
        // Applying and clearing discounts both use the transaction retrieval manager, not the
        // payment account manager.
        transactionRetrievalManager.applyDiscountsForPaymentAccounts(kd, this);
    }

    @Kroll.method
    public void clearDiscountsForPaymentAccounts(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Clearing tender discounts for Payment Accounts.");
        transactionRetrievalManager.clearDiscountsForPaymentAccounts(kd, this);
    }

    @Kroll.method
    public void makePayment(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Process Payment.");
    	// The JS name makePayment maps to doPayment on the process-payment manager.
    	processPaymentManager.doPayment(kd, this);
    }

    @Kroll.method
    public void refundTransaction(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Refund Transaction.");

        // Refunds go to their own manager, separate from the payment and cancel managers.
        refundTransactionManager.refundTransaction(kd, this);
    }

    // TOKEN MANAGEMENT
    @Kroll.method
    public void obtainCheckoutToken(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Obtaining checkout token.");

        // Obtaining and releasing a checkout token use the same static token manager instance.
        tokenManager.obtainCheckoutToken(kd, this);
    }

    @Kroll.method
    public void releaseCheckoutToken(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Releasing checkout token.");

        tokenManager.releaseCheckoutToken(kd, this);
    }

    @Kroll.method
    public void getTransactionDetailsWithSplitTenderInfo(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Retrieve transaction details with split tender info");
        // Calls the same manager method as getTransactionInformation, which shows the split-tender
        // version.
        transactionRetrievalManager.retrieveTransactionDetailsWithSplitTenderInfo(kd, this);
    }

    // USER ACCESS AND RETRIEVE PAYMENT ACCOUNT INFO SESSION
    @Kroll.method
    public void getAllPaymentAccounts(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Get all payment accounts.");
        // This method and the payment account methods after it all share one static
        // paymentAccountManager.
        paymentAccountManager.retrieveAllPaymentAccounts(kd, this);
    }

    @Kroll.method
    public void getPaymentAccount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving payment account.");
        paymentAccountManager.retrievePaymentAccount(kd, this);
    }

    @Kroll.method
    public void refreshPaymentAccounts(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Refreshing payment accounts.");
        paymentAccountManager.refreshPaymentAccounts(kd, this);
    }

    @Kroll.method
    public void refreshPaymentAccountBalance(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Refreshing payment account balance started.");
        // The JS name refreshPaymentAccountBalance maps to refreshAccountBalance.
        paymentAccountManager.refreshAccountBalance(kd, this);
    }

    @Kroll.method
    public void retrievePaymentAccountWithoutBalanceRefresh(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Start Retrieve payment account without balance refresh");
        // The manager method has the same name as the JS method; it is the variant that skips the
        // balance refresh.
        paymentAccountManager.retrievePaymentAccountWithoutBalanceRefresh(kd, this);
    }

    @Kroll.method
    public void getPaymentAccountConfigurations(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Start Retrieving payment account configurations.");
        paymentAccountManager.retrievePaymentAccountConfigurations(kd, this);
    }

    @Kroll.method
    public void getAllPaymentAccountBillingAddresses(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving payment account billing addresses.");
        // The JS name getAllPaymentAccountBillingAddresses maps to
        // retrievePaymentAccountBillingAddresses.
        paymentAccountManager.retrievePaymentAccountBillingAddresses(kd, this);
    }

    @Kroll.method
    public void getAllTenderTypes(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving all tender tender types.");
        paymentAccountManager.retrieveAllTenderTypes(kd, this);
    }

    @Kroll.method
    public void getTenderType(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving specific tender type.");
        // The JS name getTenderType maps to retrieveSpecificTenderType, the single-item partner of
        // getAllTenderTypes.
        paymentAccountManager.retrieveSpecificTenderType(kd, this);
    }

    @Kroll.method
    public void addPaymentAccount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Adding payment account.");
        // Add, delete, verify and update of payment accounts are each a single pass-through call,
        // with no checks of the dictionary in this module.
        paymentAccountManager.addPaymentAccount(kd, this);
    }

    @Kroll.method
    public void deletePaymentAccount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Deleting payment account.");
        paymentAccountManager.deletePaymentAccount(kd, this);
    }

    @Kroll.method
    public void verifyPaymentAccount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Verifying payment account.");
        paymentAccountManager.verifyPaymentAccount(kd, this);
    }

    @Kroll.method
    public void updatePaymentAccount(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating payment account.");
        paymentAccountManager.updatePaymentAccount(kd, this);
    }

    // LOYALTY SESSION
    @Kroll.method
    public void isRegisteredForLoyalty(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting check isRegisteredForLoyalty.");
        // This method and the loyalty methods after it go through one static
        // loyaltyServiceManager.
        loyaltyServiceManager.isRegisteredForLoyalty(kd, this);
    }

    @Kroll.method
    public void getLoyaltyGlobalProfile(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieving loyalty profile data.");
        // The JS name getLoyaltyGlobalProfile maps to retrieveLoyaltyProfileData.
        loyaltyServiceManager.retrieveLoyaltyProfileData(kd, this);
    }

    @Kroll.method
    public void registerCustomerForLoyalty(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting register customer for loyalty.");
        loyaltyServiceManager.registerCustomerForLoyalty(kd, this);
    }

    @Kroll.method
    public void getAvailableLoyaltyPrograms(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieve available loyalty programs.");
        loyaltyServiceManager.retrieveAvailableLoyaltyPrograms(kd, this);
    }

    @Kroll.method
    public void getAllMyLoyaltyPrograms(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieve my loyalty programs.");
        loyaltyServiceManager.retrieveMyLoyaltyPrograms(kd, this);
    }

    @Kroll.method
    public void getLoyaltyProgram(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieve a loyalty program.");
        loyaltyServiceManager.retrieveLoyaltyProgram(kd, this);
    }

    @Kroll.method
    public void refreshPointsBalance(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting refreshing points balance for loyalty.");
        loyaltyServiceManager.refreshPointsBalance(kd, this);
    }

    @Kroll.method
    public void getTransactionLoyaltyPoints(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieve loyalty points for transaction.");
        // The JS name getTransactionLoyaltyPoints maps to retrieveLoyaltyPointsForTransaction.
        loyaltyServiceManager.retrieveLoyaltyPointsForTransaction(kd, this);
    }

    @Kroll.method
    public void recordExternalActivity(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting recording external activity for loyalty.");
        loyaltyServiceManager.recordExternalActivity(kd, this);
    }

    @Kroll.method
    public void unsubscribeLoyaltyProgram(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting opting out a loyalty program.");
        // The JS name unsubscribeLoyaltyProgram maps to optoutLoyaltyProgram.
        loyaltyServiceManager.optoutLoyaltyProgram(kd, this);
    }

    // RECEIPT SESSION
    @Kroll.method
    public void getAllReceiptsByUser(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting receipt retrieval by user, using splitTender version.");
        // Calls the public bridge method on this module rather than the manager, so this JS name
        // and retrieveReceiptsByUserWithSplitTenderInfo run the same code, and both log lines are
        // written.
        this.retrieveReceiptsByUserWithSplitTenderInfo(kd);
    }

    @Kroll.method
    public void getAllReceiptsByMerchant(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting receipt retrieval by merchant, using splitTender version.");
        // Routes through retrieveReceiptsByMerchantWithSplitTenderInfo in this class, so both JS
        // names reach the same manager call.
        this.retrieveReceiptsByMerchantWithSplitTenderInfo(kd);
    }

    @Kroll.method
    public void getReceiptByRefId(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting receipt retrieval by id, using splitTender version.");
        // Routes through retrieveReceiptWithSplitTenderInfo in this class; the lookup key comes
        // from the caller's dictionary.
        this.retrieveReceiptWithSplitTenderInfo(kd);
    }

    @Kroll.method
    public void retrieveRefundableReceipts(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting refundable receipt retrieval, using splitTender version.");
        // Routes through retrieveRefundableReceiptsWithSplitTenderInfo in this class, which then
        // calls the receipt manager.
        this.retrieveRefundableReceiptsWithSplitTenderInfo(kd);
    }

    @Kroll.method
    public void retrieveReceiptWithSplitTenderInfo(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting receipt retrieval with split tender info.");
        // All four receipt methods end up on the single receiptRetrievalManager, each on the
        // manager method with the same name.
        receiptRetrievalManager.retrieveReceiptWithSplitTenderInfo(kd, this);
    }

    @Kroll.method
    public void retrieveRefundableReceiptsWithSplitTenderInfo(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting refundable receipt retrieval with split tender info.");
        receiptRetrievalManager.retrieveRefundableReceiptsWithSplitTenderInfo(kd, this);
    }

    @Kroll.method
    public void retrieveReceiptsByUserWithSplitTenderInfo(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting receipt retrieval by user with split tender info.");
        receiptRetrievalManager.retrieveReceiptsByUserWithSplitTenderInfo(kd, this);
    }

    @Kroll.method
    public void retrieveReceiptsByMerchantWithSplitTenderInfo(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting refundable receipt retrieval by merchant with split tender info.");
        receiptRetrievalManager.retrieveReceiptsByMerchantWithSplitTenderInfo(kd, this);
    }

    @Kroll.method
    public void registerUser(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Registering user.");
        // This method and the user methods after it share the one static userManager.
        userManager.registerUser(kd, this);
    }

    @Kroll.method
    public void validateEmail(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Validating email address.");
        // The JS name validateEmail maps to validateEmailAddress.
        userManager.validateEmailAddress(kd, this);
    }

    @Kroll.method
    public void validateUsername(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Validating user name.");
        userManager.validateUsername(kd, this);
    }

    @Kroll.method
    public void getAllMFAQuestions(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Retrieving MFA questions.");
        // The JS name getAllMFAQuestions maps to retrieveMfaQuestions.
        userManager.retrieveMfaQuestions(kd, this);
    }

    @Kroll.method
    public void submitMFAAnswers(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Submiting MFA answers.");
        userManager.submitMfaAnswers(kd, this);
    }

    @Kroll.method
    public void updateMFAAnswers(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating MFA answers.");
        // updateMFAAnswers and updateUserMFAAnswers call two different manager methods,
        // updateMfaAnswers and updateUserMfaAnswers.
        userManager.updateMfaAnswers(kd, this);
    }

    @Kroll.method
    public void updateUser(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating User.");
        userManager.updateUser(kd, this);
    }

    @Kroll.method
    public void updateUserPassword(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating password.");
        userManager.updatePassword(kd, this);
    }

    @Kroll.method
    public void updateUserPasscode(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating passcode.");
        userManager.updatePasscode(kd, this);
    }

    @Kroll.method
    public void updateUserMFAAnswers(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Updating User's MFA Answers.");
        userManager.updateUserMfaAnswers(kd, this);
    }

    @Kroll.method
    public void fetchForgottenUsername(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting forgotten Username management.");
        // The JS name fetchForgottenUsername maps to forgotUsername.
        userManager.forgotUsername(kd, this);
    }

    @Kroll.method
    public void resetPassword(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting forgotten Password management.");
        // The JS name resetPassword maps to forgotPassword.
        userManager.forgotPassword(kd, this);
    }

    @Kroll.method
    public void resetPasscode(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting forgotten Password management.");
        // The JS name resetPasscode maps to forgotPasscode.
        userManager.forgotPasscode(kd, this);
    }

    @Kroll.method
    public void retrieveTermsOfUse(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Terms Of Use retrieval.");
        // Terms of use and privacy policy both come from the application info manager, not from
        // the user manager.
        applicationInfoRetrievalManager.retrieveTermsOfUse(kd, this);
    }

    @Kroll.method
    public void retrievePrivacyPolicy(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Privacy Policy retrieval.");
        applicationInfoRetrievalManager.retrievePrivacyPolicy(kd, this);
    }

    @Kroll.method
    public void updateExpiredPassword(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Expired Password update.");
        // Expired-password updates go to the user manager, the same manager as a normal password
        // change but a different method.
        userManager.updateExpiredPassword(kd, this);
    }

    @Kroll.method
    public void getPasswordConfiguration(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting Retrieve Password Policy Configuration.");
        // The JS name getPasswordConfiguration maps to retrievePasswordPolicyConfiguration.
        userManager.retrievePasswordPolicyConfiguration(kd, this);
    }
    
    @Kroll.method
    public void getDeviceStatus(@SuppressWarnings("rawtypes") KrollDict kd)
    {
        Log.d(LCAT, "Starting device status validation.");
        // The JS name getDeviceStatus maps to validateDeviceStatus.
        userManager.validateDeviceStatus(kd, this);
    }
    
    // OFFERS
    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void getOffers(KrollDict kd)
    {
        // The offer methods log with Log.i, so their lines show at info level while the other
        // bridge methods log at debug level.
        Log.i(LCAT , "Starting retrieve available offer campaigns.");
        offerRetrievalManager.retrieveAvailableOffers(kd, this);
    }

    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void getUserOffers(KrollDict kd)
    {
        Log.i(LCAT , "Starting retrieve my offers.");
        offerRetrievalManager.retrieveMyOffers(kd, this);
    }

    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void getAvailableOfferDetails(KrollDict kd)
    {
        Log.i(LCAT , "Starting activate offer.");
        // The JS name getAvailableOfferDetails maps to retrieveAvailableOfferDetails.
        offerRetrievalManager.retrieveAvailableOfferDetails(kd, this);
    }

    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void activateOffer(KrollDict kd)
    {
        Log.i(LCAT , "Starting activate offer.");
        // activateOffer and deactivateOffer pass the dictionary without changes to the offer
        // manager's methods of the same names.
        offerRetrievalManager.activateOffer(kd, this);
    }

    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void deactivateOffer(KrollDict kd)
    {
        Log.i(LCAT , "Starting deactivate offer.");
        offerRetrievalManager.deactivateOffer(kd, this);
    }

    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void retrieveMyOffer(KrollDict kd)
    {
        Log.i(LCAT , "Starting retrieve my offer");
        // retrieveMyOffer returns one offer, while getUserOffers goes to retrieveMyOffers for the
        // list.
        offerRetrievalManager.retrieveMyOffer(kd, this);
    }

    //============================Customer Info==============================//
    @Kroll.method
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void retrieveCustomerInfo(KrollDict kd)
    {
        Log.d(LCAT, "Starting retrieve customer info");
        // Customer lookup goes to the customer manager, which setupManagers builds last.
        customerManager.retrieveCustomer(kd, this);
    }
}
