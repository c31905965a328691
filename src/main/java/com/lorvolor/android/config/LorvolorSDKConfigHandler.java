/*
 * Holds one timeout value and one retry count per SDK operation, plus a keep-alive switch and
 * keep-alive timeout, each starting at a built-in default, and exposes them through getters on one
 * shared instance. loadConfigs opens the asset named configs and reads a binary header from it. It
 * then takes a DESede key and IV from offsets the header gives and decrypts the body on a worker
 * thread. The worker streams the plaintext through a pipe into Properties.load on the calling
 * thread. When that yields entries, configProperties overwrites each field whose key is present
 * and logCustomTimeOutValues writes the results to the debug log. A missing asset is ignored and
 * other failures are logged; either way, fields not yet overwritten keep their defaults, which is
 * also what getters return before loadConfigs runs.
 */
package com.lorvolor.android.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android SDK config loader.
 */
public final class LorvolorSDKConfigHandler {

	// instance of this class
	private static LorvolorSDKConfigHandler instance = null;

	/**
	 * Log tag for every Log.d call in this class, taken from the class's simple name.
	 */
	private final String TAG = LorvolorSDKConfigHandler.class.getSimpleName();

	/**
	 * Each operation below has a timeout and a retry count that keep these initial values until
	 * configProperties finds the matching key. Only two pairs further down also have public
	 * setters. This pair reads keys ending in security.deviceFingerPrintTemplate.timeout and
	 * security.deviceFingerPrintTemplate.retrycount.
	 */
	private int deviceFingerPrintTimeOut = 20000;
	private int deviceFingerPrintRetryCount = 2;

	/**
	 * Set from keys ending in security.login.timeout and security.login.retrycount.
	 */
	private int loginTimeOut = 20000;
	private int loginRetryCount = 2;

	/**
	 * Set from keys ending in security.deleteDevice.timeout and security.deleteDevice.retrycount;
	 * the retry count starts at 0 rather than 2.
	 */
	private int deleteDeviceTimeOut = 20000;
	private int deleteDeviceRetryCount = 0;

	/**
	 * Set from keys ending in security.logout.timeout and security.logout.retrycount.
	 */
	private int logoutTimeOut = 20000;
	private int logoutRetryCount = 2;

	/**
	 * Set from keys ending in transaction.refund.timeout and transaction.refund.retrycount.
	 */
	private int refundTransactionTimeOut = 120000;
	private int refundTransactionRetryCount = 0;

	/**
	 * Set from keys ending in transaction.information.timeout and
	 * transaction.information.retrycount.
	 */
	private int transactionInformationRetrieveTimeOut = 20000;
	private int transactionInformationRetrieveRetryCount = 2;

	/**
	 * Set from keys ending in transaction.amount.timeout and transaction.amount.retrycount.
	 */
	private int transactionAmountRetrieveTimeOut = 20000;
	private int transactionAmountRetrieveRetryCount = 0;

	/**
	 * Set from keys ending in transaction.payment.timeout and transaction.payment.retrycount.
	 */
	private int makePaymentTimeOut = 30000;
	private int makePaymentRetryCount = 2;

	/**
	 * Set from keys ending in transaction.cancel.timeout and transaction.cancel.retrycount.
	 */
	private int cancelTransactionTimeOut = 20000;
	private int cancelTransactionRetryCount = 0;

	/**
	 * Set from keys ending in customer.information.timeout and customer.information.retrycount.
	 */
	private int customerInformationTimeOut = 20000;
	private int customerInformationRetryCount = 2;

	/**
	 * Set from keys ending in receipts.receiptbyuser.timeout and
	 * receipts.receiptbyuser.retrycount.
	 */
	private int receiptByUserTimeOut = 20000;
	private int receiptByUserRetryCount = 2;

	/**
	 * Set from keys ending in receipts.receiptbymerchant.timeout and
	 * receipts.receiptbymerchant.retrycount.
	 */
	private int receiptByMerchantTimeOut = 20000;
	private int receiptByMerchantRetryCount = 2;

	/**
	 * Set from keys ending in receipts.receipt.timeout and receipts.receipt.retrycount.
	 */
	private int receiptTimeOut = 20000;
	private int receiptRetryCount = 2;

	/**
	 * Set from keys ending in receipts.refundable.timeout and receipts.refundable.retrycount.
	 */
	private int refundableTimeOut = 45000;
	private int refundableRetryCount = 0;

	/**
	 * Set from keys ending in preference.timeout and preference.retrycount.
	 */
	private int preferenceTimeOut = 20000;
	private int preferenceRetryCount = 2;

	/**
	 * Set from the plural keys paymentaccounts.retrieve.timeout and
	 * paymentaccounts.retrieve.retrycount; the singular pair below uses different keys.
	 */
	private int retrievePaymentAccountsTimeOut = 20000;
	private int retrievePaymentAccountsRetryCount = 2;

	/**
	 * Set from the singular keys paymentaccount.retrieve.timeout and
	 * paymentaccount.retrieve.retrycount.
	 */
	private int retrievePaymentAccountTimeOut = 20000;
	private int retrievePaymentAccountRetryCount = 2;

	/**
	 * Set from keys ending in paymentaccount.add.timeout and paymentaccount.add.retrycount.
	 */
	private int addPaymentAccountTimeOut = 30000;
	private int addPaymentAccountRetryCount = 0;

	/**
	 * Set from keys ending in paymentaccount.delete.timeout and paymentaccount.delete.retrycount.
	 */
	private int deletePaymentAccountTimeOut = 20000;
	private int deletePaymentAccountRetryCount = 0;

	/**
	 * Set from keys ending in paymentaccount.verify.timeout and paymentaccount.verify.retrycount.
	 */
	private int verifyPaymentAccountTimeOut = 20000;
	private int verifyPaymentAccountRetryCount = 0;

	/**
	 * Set from keys ending in paymentaccount.update.timeout and paymentaccount.update.retrycount.
	 */
	private int updatePaymentAccountTimeOut = 20000;
	private int updatePaymentAccountRetryCount = 0;

	/**
	 * Set from keys ending in paymentaccount.image.retrieve.timeout and
	 * paymentaccount.image.retrieve.retrycount.
	 */
	private int retrievePaymentAccountImageTimeOut = 20000;
	private int retrievePaymentAccountImageRetryCount = 2;

	/**
	 * The timeout reads paymentaccount.configuration.retrieve.timeout, while the retry count reads
	 * paymentaccountimage.configuration.retrieve.retrycount.
	 */
	private int retrievePaymentAccountConfigurationTimeOut = 20000;
	private int retrievePaymentAccountConfigurationRetryCount = 2;

	/**
	 * The timeout reads paymentaccount.billingaddress.retrieve.timeout, while the retry count
	 * reads paymentaccountimage.billingaddress.retrieve.retrycount.
	 */
	private int retrievePaymentAccountBillingAddressTimeOut = 20000;
	private int retrievePaymentAccountBillingAddressRetryCount = 2;

	/**
	 * Set from keys ending in paymentaccount.refresh.timeout and
	 * paymentaccount.refresh.retrycount.
	 */
	private int refreshPaymentAccountTimeOut = 20000;
	private int refreshPaymentAccountRetryCount = 2;

	/**
	 * Set from keys ending in offer.retrieve.availableoffers.timeout and
	 * offer.retrieve.availableoffers.retrycount.
	 */
	private int availableOffersTimeOut = 20000;
	private int availableOffersRetryCount = 2;

	/**
	 * Set from keys ending in checkout.token.retrieve.timeout and
	 * checkout.token.retrieve.retrycount.
	 */
	private int obtainCheckoutTokenTimeOut = 20000;
	private int obtainCheckoutTokenRetryCount = 0;

	/**
	 * Set from keys ending in checkout.token.release.timeout and
	 * checkout.token.release.retrycount.
	 */
	private int releaseCheckoutTokenTimeOut = 20000;
	private int releaseCheckoutTokenRetryCount = 0;

	/**
	 * Set from keys ending in validateemail.timeout and validateemail.retrycount.
	 */
	private int validateEmailTimeOut = 20000;
	private int validateEmailRetryCount = 2;

	/**
	 * Set from keys ending in validateusername.timeout and validateusername.retrycount.
	 */
	private int validateUsernameTimeOut = 20000;
	private int validateUsernameRetryCount = 2;

	/**
	 * Set from keys ending in retrievemfaquestions.timeout and retrievemfaquestions.retrycount.
	 */
	private int retrieveMfaQuestionsTimeOut = 20000;
	private int retrieveMfaQuestionsRetryCount = 2;

	/**
	 * Set from keys ending in registeruser.timeout and registeruser.retrycount.
	 */
	private int registerUserTimeOut = 45000;
	private int registerUserRetryCount = 0;

	/**
	 * Set from keys ending in updateuser.timeout and updateuser.retrycount.
	 */
	private int updateUserTimeOut = 20000;
	private int updateUserRetryCount = 0;

	/**
	 * Set from keys ending in updatepassword.timeout and updatepassword.retrycount.
	 */
	private int updatePasswordTimeOut = 20000;
	private int updatePasswordRetryCount = 0;

	/**
	 * Set from keys ending in updatepasscode.timeout and updatepasscode.retrycount.
	 */
	private int updatePasscodeTimeOut = 20000;
	private int updatePasscodeRetryCount = 0;

	/**
	 * Set from keys ending in updatemfaanswers.timeout and updatemfaanswers.retrycount.
	 */
	private int updateMfaAnswersTimeOut = 20000;
	private int updateMfaAnswersRetryCount = 0;

	/**
	 * Set from keys ending in updateexpiredpassword.timeout and updateexpiredpassword.retrycount.
	 */
	private int updateExpiredPasswordTimeOut = 20000;
	private int updateExpiredPasswordRetryCount = 0;

	/**
	 * Set from keys ending in forgotusername.timeout and forgotusername.retrycount.
	 */
	private int forgotUsernameTimeOut = 20000;
	private int forgotUsernameRetryCount = 0;

	/**
	 * Set from keys ending in submitmfaanswers.timeout and submitmfaanswers.retrycount.
	 */
	private int submitMfaAnswersTimeOut = 20000;
	private int submitMfaAnswersRetryCount = 0;

	/**
	 * Set from keys ending in forgotpasscode.timeout and forgotpasscode.retrycount.
	 */
	private int forgotPasscodeTimeOut = 20000;
	private int forgotPasscodeRetryCount = 0;

	/**
	 * Set from keys ending in forgotpassword.timeout and forgotpassword.retrycount.
	 */
	private int forgotPasswordTimeOut = 20000;
	private int forgotPasswordRetryCount = 0;

	/**
	 * Set from keys ending in validatedevicestatus.timeout and validatedevicestatus.retrycount.
	 */
	private int validateDeviceStatusTimeOut = 20000;
	private int validateDeviceStatusRetryCount = 2;

	/**
	 * Set from keys ending in applicationinfo.termsofuse.timeout and
	 * applicationinfo.termsofuse.retrycount.
	 */
	private int retrieveTermsOfUseTimeOut = 20000;
	private int retrieveTermsOfUseRetryCount = 2;

	/**
	 * Set from keys ending in applicationinfo.privacypolicy.timeout and
	 * applicationinfo.privacypolicy.retrycount.
	 */
	private int retrievePrivacyPolicyTimeOut = 20000;
	private int retrievePrivacyPolicyRetryCount = 2;

	/**
	 * Set from keys ending in offer.retrieve.availableoffer.details.timeout and
	 * offer.retrieve.availableoffer.details.retrycount.
	 */
	private int availableOfferDetailsTimeOut = 20000;
	private int availableOfferDetailsRetryCount = 2;

	/**
	 * Set from keys ending in offer.retrieve.allmyoffer.timeout and
	 * offer.retrieve.allmyoffer.retrycount.
	 */
	private int allMyOffersTimeOut = 20000;
	private int allMyOffersRetryCount = 2;

	/**
	 * Set from keys ending in offer.retrieve.myoffer.timeout and
	 * offer.retrieve.myoffer.retrycount.
	 */
	private int myOfferTimeOut = 20000;
	private int myOfferRetryCount = 2;

	/**
	 * Set from keys ending in offer.activate.timeout and offer.activate.retrycount.
	 */
	private int activateOfferTimeOut = 20000;
	private int activateOfferRetryCount = 0;

	/**
	 * Set from keys ending in offer.remove.timeout and offer.remove.retrycount.
	 */
	private int removeOfferTimeOut = 20000;
	private int removeOfferRetryCount = 0;

	/**
	 * Set from keys ending in transactionhistory.byuser.timeout and
	 * transactionhistory.byuser.retrycount.
	 */
	private int transactionHistoryByUserTimeOut = 20000;
	private int transactionHistoryByUserRetryCount = 2;

	/**
	 * Set from keys ending in transactionhistory.transaction.timeout and
	 * transactionhistory.transaction.retrycount, despite the generic field names.
	 */
	private int transactionTimeOut = 20000;
	private int transactionRetryCount = 0;

	/**
	 * Set from keys ending in transactionhistory.by.merchant.user.timeout and
	 * transactionhistory.by.merchant.user.retrycount.
	 */
	private int transactionHistoryByMerchantAndUserTimeOut = 20000;
	private int transactionHistoryByMerchantAndUserRetryCount = 2;

	/**
	 * Set from keys ending in image.download.timeout and image.download.retrycount.
	 */
	private int downloadImageTimeOut = 20000;
	private int downloadImageRetryCount = 2;

	/**
	 * Set from keys ending in logging.timeout and logging.retrycount; the retry count starts at 1.
	 */
	private int loggingTimeOut = 20000;
	private int loggingRetryCount = 1;

	/**
	 * Set from keys ending in device.description.update.timeout and
	 * device.description.update.retrycount; the field, getter and log label all keep the spelling
	 * Desciption.
	 */
	private int deviceDesciptionUpdateTimeOut = 20000;
	private int deviceDesciptionUpdateRetryCount = 2;
	
	/**
	 * Set from keys ending in passwordpolicy.timeout and passwordpolicy.retrycount.
	 */
	private int retrievePasswordPolicyTimeout = 20000;
	private int retrievePasswordPolicyRetryCount = 2;

	/**
	 * Set from keys ending in atmcash.submit.amount.timeout and atmcash.submit.amount.retrycount.
	 */
	private int submitATMCashAmountTimeout = 305000;
	private int submitATMCashAmountRetryCount = 0;

	/**
	 * Set from the key ending in connection.keepalive.enabled through Boolean.parseBoolean, so any
	 * value other than true, in any letter case, turns it off.
	 */
	private boolean keepAliveEnabled = true;
	/**
	 * Set from the key ending in connection.keepalive.timeout.
	 */
	private int keepAliveTimeout = 180000;
	
	/**
	 * Set from keys ending in tendertypes.retrieveall.timeout and
	 * tendertypes.retrieveall.retrycount.
	 */
	private int allTenderTypesTimeOut = 60000;
	private int allTenderTypesRetryCount = 2;

	/**
	 * Set from keys ending in tendertypes.retrieve.specific.timeout and
	 * tendertypes.retrieve.specific.retrycount.
	 */
	private int specificTenderTypesTimeOut = 20000;
	private int specificTenderTypesRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.all.paymentaccounts.timeout and
	 * retrieve.all.paymentaccounts.retrycount, separate from the paymentaccounts.retrieve pair
	 * above.
	 */
	private int retrieveAllPaymentAccountsTimeOut = 20000;
	private int retrieveAllPaymentAccountsRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.specific.paymentaccount.timeout and
	 * retrieve.specific.paymentaccount.retrycount.
	 */
	private int retrieveSpecificPaymentAccountTimeOut = 20000;
	private int retrieveSpecificPaymentAccountRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.retrieve.global.profile.timeout and
	 * loyalty.retrieve.global.profile.retrycount.
	 */
	private int loyaltyRetrieveGlobalProfileMetaDataTimeout = 20000;
	private int loyaltyRetrieveGlobalProfileMetaDataRetryCount = 2;
	
	/**
	 * Set from keys ending in register.customer.loyalty.timeout and
	 * register.customer.loyalty.retrycount.
	 */
	private int registerCustomerWithLoyaltyTimeout = 20000;
	private int registerCustomerWithLoyaltyRetryCount = 2;
	
	/**
	 * Set from keys ending in retrieve.my.loyalty.programs.timeout and
	 * retrieve.my.loyalty.programs.retrycount.
	 */
	private int retrieveMyLoyaltyProgramsTimeout = 20000;
	private int retrieveMyLoyaltyProgramsRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.registration.validate.timeout and
	 * loyalty.registration.validate.retrycount.
	 */
	private int loyaltyValidationTimeout = 20000;
	private int loyaltyValidationRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.retrieve.available.timeout and
	 * loyalty.retrieve.available.retrycount.
	 */
	private int retrieveAvailableLoyaltyProgramsTimeout = 20000;
	private int retrieveAvailableLoyaltyProgramsRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.refresh.points.balance.timeout and
	 * loyalty.refresh.points.balance.retrycount.
	 */
	private int refreshLoyaltyPointsBalanceTimeout = 20000;
	private int refreshLoyaltyPointsBalanceRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.retrieve.program.uri.timeout and
	 * loyalty.retrieve.program.uri.retrycount.
	 */
	private int retrieveLoyaltyProgramByUriTimeout = 20000;
	private int retrieveLoyaltyProgramByUriRetryCount = 2;

	/**
	 * Set from keys ending in loyalty.retrieve.points.timeout and
	 * loyalty.retrieve.points.retrycount.
	 */
	private int retrieveLoyaltyPointsForTransactionTimeout = 20000;
	private int retrieveLoyaltyPointsForTransactionRetryCount = 2;

	/**
	 * Set from keys ending in loyalty.record.external.activity.timeout and
	 * loyalty.record.external.activity.retrycount.
	 */
	private int recordLoyaltyExternalActivityTimeout = 20000;
	private int recordLoyaltyExternalActivityRetryCount = 2;
	
	/**
	 * Set from keys ending in loyalty.optout.program.timeout and
	 * loyalty.optout.program.retrycount.
	 */
	private int optoutLoyaltyProgramTimeout = 20000;
	private int optoutLoyaltyProgramRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.issuer.list.timeout and retrieve.issuer.list.retrycount.
	 */
	private int retrieveIssuerListTimeOut = 20000;
	private int retrieveIssuerListRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.issuer.applicationurl.timeout and
	 * retrieve.issuer.applicationurl.retrycount.
	 */
	private int retrieveIssuerApplicationURLTimeOut = 20000;
	private int retrieveIssuerApplicationURLRetryCount = 2;
	
	/**
	 * Set from keys ending in update.transaction.timeout and update.transaction.retrycount.
	 */
	private int updateTransactionTimeOut = 305000;
	private int updateTransactionRetryCount = 1;

	/**
	 * Set from keys ending in retrieve.transaction.metadata.timeout and
	 * retrieve.transaction.metadata.retrycount.
	 */
	private int retrieveTransactionMetaDataTimeOut = 305000;
	private int retrieveTransactionMetaDataRetryCount = 1;

	/**
	 * Set from keys ending in retrieve.order.history.timeout and
	 * retrieve.order.history.retrycount.
	 */
	private int retrieveOrderHistoryTimeOut = 20000;
	private int retrieveOrderHistoryRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.order.history.summary.timeout and
	 * retrieve.order.history.summary.retrycount.
	 */
	private int retrieveOrderHistorySummaryTimeOut = 20000;
	private int retrieveOrderHistorySummaryRetryCount = 2;

	/**
	 * Set from keys ending in retrieve.order.details.timeout and
	 * retrieve.order.details.retrycount.
	 */
	private int retrieveOrderTimeOut = 20000;
	private int retrieveOrderRetryCount = 2;
	
	/**
	 * Set from keys ending in retrieve.load.configuration.timeout and
	 * retrieve.load.configuration.retrycount, and also writable through public setters.
	 */
	private int retrieveLoadConfigurationTimeOut = 20000;
	private int retrieveLoadConfigurationRetryCount = 2;

	/**
	 * Set from keys ending in load.payment.account.timeout and load.payment.account.retrycount,
	 * and also writable through public setters.
	 */
	private int loadPaymentAccountTimeOut = 20000;
	private int loadPaymentAccountRetryCount = 2;

	/**
	 * Private so that getInstance is the only way to reach the object and the values loaded into
	 * it.
	 */
	private LorvolorSDKConfigHandler() {
	}
	
	/**
	 * returns LorvolorSDKConfigHandler instance.
	 * 
	 * @return the shared instance
	 */
	public static LorvolorSDKConfigHandler getInstance() {
		// Created on the first call; later calls return the same object, so values loaded once are
		// seen by every later caller.
		if (instance == null) {
			instance = new LorvolorSDKConfigHandler();
		}

		return instance;
	}

	/**
	 * load configs
	 */
	public void loadConfigs(Context context) {
		try {
			// ACCESS_STREAMING fits the single forward pass the loader makes over the asset. A
			// missing asset throws FileNotFoundException, which the first catch below swallows so
			// the defaults stay.
			InputStream configInputStream = context.getAssets().open("configs",
					AssetManager.ACCESS_STREAMING);
			// The anonymous Properties subclass overrides load so that the text parsed as
			// properties is the decrypted body of the asset, not its raw bytes. The plaintext is
			// streamed in pieces produced from at most 1024 input bytes at a time rather than
			// collected into one array.
			Properties properties = new Properties() {

				// Properties is Serializable, so the subclass declares a fixed serial version id;
				// it plays no part in loading.
				private static final long serialVersionUID = -4093134367793637618L;

				// The override reads from the configInputStream captured from loadConfigs, not
				// from inStream; the only call passes that same stream. The header is 19 bytes in
				// big-endian order, the ByteBuffer default: 5 control bytes, then shorts for key
				// offset, key length and IV offset, then ints for IV length and body length, so 5
				// + 3×2 + 2×4 = 19. Offsets count from the start of the file. The gap before each
				// section is skipped by reading it into the buffer with the limit set to the
				// offset minus the current position.
				@Override
				public synchronized void load(InputStream inStream)
						throws IOException {
					// Worked trace for a header giving key offset 40, key length 24, IV offset 70
					// and IV length 8. After the 19 header bytes, 21 bytes are skipped to reach
					// 40, the key ends at 64, 6 more bytes are skipped to reach 70, and the IV
					// ends at 78, where the body starts. Key and IV are copied from the start of
					// the shared 1024-byte array, so each gap and section must fit in 1024 bytes.
					// A larger limit, or an offset behind the current position, makes
					// ByteBuffer.limit throw IllegalArgumentException.
					try {
						// save our current pos in the stream
						int currentChannelPos = 0;
						// create a readable channel
						ReadableByteChannel channel = Channels
								.newChannel(configInputStream);
						// allocate a little bigger than the header to grab it
						// in one shot
						ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
						// only get the first 19 bytes or the header size
						byteBuffer.limit(19);
						// read in our header
						currentChannelPos = channel.read(byteBuffer);
						// push our buffers position to the beginning
						byteBuffer.rewind();
						// check if we have read in our header block
						if (currentChannelPos >= 19) {
							// 0x36 0x8F 0x9C 0x9C 0xDD
							// these are our control bytes from the header
							byte[] headerCtrlFlgs = new byte[] { 0x36, (byte) 0x8F,
									(byte) 0x9C, (byte) 0x9C, (byte) 0xDD };
							// compare the control bytes for if this is a real
							// config file
							if ((~(byteBuffer.get() | headerCtrlFlgs[0])
									| ~(byteBuffer.get() | headerCtrlFlgs[1])
									| ~(byteBuffer.get() | headerCtrlFlgs[2])
									| ~(byteBuffer.get() | headerCtrlFlgs[3]) | ~(byteBuffer
									.get() | headerCtrlFlgs[4])) == 0) {
								// read our key start pos
								short keyStartPos = byteBuffer.getShort();
								// parse our keysize
								short keySize = byteBuffer.getShort();
								// read our crypto params start pos
								short decryptedByteStartPos = byteBuffer
										.getShort();
								// parse our crypto params size
								int cryptoParamsSize = byteBuffer.getInt();
								// parse our encrypted byte size
								int decryptedByteSize = byteBuffer.getInt();

								// reset to the start of the byte buffer
								byteBuffer.clear();

								// set our limit up to our key location
								byteBuffer.limit(keyStartPos
										- currentChannelPos);
								// read in from that point
								currentChannelPos += channel.read(byteBuffer);

								// reset our byte buffer
								byteBuffer.clear();

								// set the limit to our key size
								byteBuffer.limit(keySize);

								// read our key
								currentChannelPos += channel.read(byteBuffer);

								// instantiate our secret key
								SecretKeySpec keySpec = new SecretKeySpec(
										byteBuffer.array(), 0, keySize, "DESede");

								// reset for crypto params reading
								byteBuffer.clear();

								// set the limit to our beginning crypto params
								byteBuffer.limit(decryptedByteStartPos
										- currentChannelPos);

								// read to our beginning crypto params
								currentChannelPos += channel.read(byteBuffer);

								// reset to 0
								byteBuffer.clear();

								// set our param length
								byteBuffer.limit(cryptoParamsSize);

								// read in the IV param bytes
								currentChannelPos += channel.read(byteBuffer);

								// instantiate our IV param spec
								IvParameterSpec algorithmParameters = new IvParameterSpec(
										byteBuffer.array(), 0, cryptoParamsSize);

								// setup a pipe to feed to the props load
								final PipedInputStream pipedInputStream = new PipedInputStream();
								// The output end is connected to pipedInputStream when it is
								// constructed. PipedInputStream has a 1024-byte buffer by default
								// and a writer blocks while it is full. Decryption therefore runs
								// on its own thread while super.load drains the pipe on this one;
								// doing both on one thread would block once the buffer filled.
								final PipedOutputStream pipedOutputStream = new PipedOutputStream(
										pipedInputStream);

								// The worker takes over the channel, key, IV and shared
								// byteBuffer. After start the calling thread only reads the pipe,
								// so the buffer has one user at a time.
								new Thread() {
									@Override
									public void run() {
										// totalRead counts encrypted body bytes consumed and is
										// compared with decryptedByteSize, the body length from
										// the header. amountRead is the size of the latest read,
										// which is also how many array bytes the cipher is given.
										int totalRead = 0;
										int amountRead = 0;

										try {
											// instantiate our Cipher, mode, key
											// and IV spec
											Cipher decryptCipher = Cipher
													.getInstance("DESede/CFB/PKCS5Padding");
											// Decrypts with the file's own key and IV under
											// DESede/CFB/PKCS5Padding. An unavailable algorithm or
											// an unusable key or IV lands in the catches below,
											// which end the thread before anything is written.
											decryptCipher.init(
													Cipher.DECRYPT_MODE,
													keySpec,
													algorithmParameters,
													new SecureRandom());
											// reset the incoming channel
											// byteBuffer
											byteBuffer.clear();
											// limit the first read if our
											// config is smaller than 1024
											if (decryptedByteSize < 1024) {
												// Worked trace for a 2500-byte body. The first read
												// uses the full 1024 limit and leaves 1476, which is
												// over 1024, so update and clear. The second read
												// brings the total to 2048 and leaves 452, so the
												// limit becomes 452. The third read reaches 2500 and
												// doFinal handles it. A 300-byte body gets limit 300
												// here and goes straight to doFinal. A length of 0
												// skips the loop, and the pipe closes empty.
												byteBuffer
														.limit(decryptedByteSize);
											}

											// the chunk to decrypt
											byte[] decryptByte = null;
											// loop until we have read all the
											// contents of this file
											while (totalRead < decryptedByteSize) {
												// read from the channel
												amountRead = channel
														.read(byteBuffer);
												// if -1 then we've reached the
												// EOF
												if (amountRead == -1) {
													// A read of -1 means the asset ended before
													// decryptedByteSize bytes arrived; the loop stops
													// without reaching doFinal, and only what update
													// already returned has gone into the pipe.
													// Cipher.update can return null when the input so
													// far yields no output, which is why the write below
													// checks for null.
													break;
												}

												// increase our counter
												totalRead += amountRead;

												// if the amount we read in is
												// the end, let's finish
												if (decryptedByteSize == totalRead) {
													// use finish
													decryptByte = decryptCipher
															.doFinal(
																	byteBuffer
																			.array(),
																	0,
																	amountRead);
												} else {
													// check if more than 1024
													// bytes remain
													if (decryptedByteSize
															- totalRead > 1024) {
														// use update
														decryptByte = decryptCipher
																.update(
																		byteBuffer
																				.array(),
																		0,
																		amountRead);
														// reset incoming buffer
														byteBuffer.clear();
													} else {
														// do an update
														decryptByte = decryptCipher
																.update(
																		byteBuffer
																				.array(),
																		0,
																		amountRead);
														// reset the buffer
														byteBuffer.clear();
														// set the new limit
														byteBuffer
																.limit(decryptedByteSize
																		- totalRead);

													}

												}

												// write to the pipe, update,
												// finish what ever bytes it
												// returned
												if (decryptByte != null) {
													// write the decrypted
													// chunk
													pipedOutputStream
															.write(decryptByte);
													// flush out the bytes
													pipedOutputStream.flush();
												}

											}

										} catch (InvalidKeyException e) {
											// Each checked failure from cipher setup, decryption
											// or reading is logged under the same message and ends
											// the thread. The finally block still closes the pipe,
											// so super.load returns normally with any lines
											// already written, and loadConfigs applies those
											// entries as it would a full result.
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (NoSuchAlgorithmException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (NoSuchPaddingException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (InvalidAlgorithmParameterException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (IOException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (IllegalBlockSizeException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} catch (BadPaddingException e) {
											Log.d(TAG, "Invalid file format", e);
											return;
										} finally {
											try {
												// Closing the writer on every exit path is what lets
												// super.load finish: the reader reports end of
												// stream once the remaining buffered bytes are
												// drained.
												pipedOutputStream.close();
											} catch (IOException e) {
											}
										}

									}
								}.start();

								// Blocks the calling thread while the worker decrypts, parsing
								// lines in the standard properties text format as they arrive;
								// Properties.load(InputStream) reads them as ISO 8859-1. It
								// returns after the worker closes the pipe.
								super.load(pipedInputStream);
								// The worker has finished its reads by now, since the pipe reports
								// end of stream only after the writer is closed in the worker's
								// finally block.
								pipedInputStream.close();
							}
						} else {
							// A header shorter than 19 bytes leaves the properties empty and
							// returns normally, as does a header whose control bytes fail the
							// comparison. loadConfigs then changes no field and logs no values.
							return;
						}
					} catch (Exception e) {
						// Any exception on this thread during header parsing or super.load is
						// logged here, for example IllegalArgumentException from ByteBuffer.limit.
						// It is then replaced by an unchecked exception with a fixed message and
						// no cause, so the original stack trace appears only in this log entry.
						Log.d(TAG, "Invalid file format", e);
						throw new RuntimeException("Invalid file format");
					}
				}
			};
			// Runs the overridden load; it returns only after decryption has ended and the pipe
			// has been drained.
			properties.load(configInputStream);
			// The worker's last channel read happens before it closes the pipe, and load returned
			// only after that close, so closing the asset here cannot cut decryption short.
			configInputStream.close();

			// Properties are empty after a short or rejected header, a zero-length body, or a
			// decryption failure before any line reached the pipe. In those cases no field changes
			// and nothing is logged.
			if (!properties.isEmpty()) {
				configProperties(properties);
				// Runs after the overrides so the log shows the settled values; if
				// configProperties throws, this logging does not happen.
				logCustomTimeOutValues();
			}
		} catch (FileNotFoundException e) {
			// no config asset, the default values are kept
		} catch (IOException e) {
			// An IOException reaching here comes from opening the asset for a reason other than
			// absence, or from closing it, because the override turns its own failures into
			// RuntimeException. The fields keep their current values.
			Log.d(TAG, e.getMessage(), e);
		} catch (Exception e) {
			// Catches the RuntimeException from the override and NumberFormatException from
			// configProperties. In the latter case, fields assigned before the bad value keep
			// their new values and the rest keep their defaults.
			Log.d(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Applies recognised keys to the fields and ignores any key it does not know. containsKey is
	 * checked first because getProperty returns null for an absent key and Integer.parseInt(null)
	 * throws, so an absent key keeps its default. Values are not range-checked: zero or negative
	 * numbers are stored as given. Text such as 20s throws NumberFormatException and stops this
	 * method at that key.
	 */
	private void configProperties(Properties configs) {

		// Worked case: if the fingerprint timeout key holds 15000 and the login timeout key holds
		// abc, the fingerprint field becomes 15000. The parse of abc then throws, so the login
		// fields and every block after them keep their defaults.
		if (configs
				.containsKey("lorvolor.sdk.security.deviceFingerPrintTemplate.timeout")) {
			deviceFingerPrintTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.deviceFingerPrintTemplate.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.security.deviceFingerPrintTemplate.retrycount")) {
			deviceFingerPrintRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.deviceFingerPrintTemplate.retrycount"));
		}

		// Login and logout blocks sit on either side of deleteDevice. Their order only decides
		// which fields are already set when a later value fails to parse.
		if (configs.containsKey("lorvolor.sdk.security.login.timeout")) {
			loginTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.login.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.security.login.retrycount")) {
			loginRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.login.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.security.deleteDevice.timeout")) {
			deleteDeviceTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.deleteDevice.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.security.deleteDevice.retrycount")) {
			deleteDeviceRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.security.deleteDevice.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.security.logout.timeout")) {
			logoutTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.logout.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.security.logout.retrycount")) {
			logoutRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.security.logout.retrycount"));
		}

		// The transaction keys fill the refund, information-retrieve, amount-retrieve, payment and
		// cancel pairs in that order.
		if (configs.containsKey("lorvolor.sdk.transaction.refund.timeout")) {
			refundTransactionTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.refund.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.transaction.refund.retrycount")) {
			refundTransactionRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.refund.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.transaction.information.timeout")) {
			transactionInformationRetrieveTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.transaction.information.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.transaction.information.retrycount")) {
			transactionInformationRetrieveRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.transaction.information.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.transaction.amount.timeout")) {
			transactionAmountRetrieveTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.amount.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transaction.amount.retrycount")) {
			transactionAmountRetrieveRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.amount.retrycount"));
		}

		// The payment key sets makePaymentTimeOut, which starts at 30000 rather than the 20000
		// used by most other fields.
		if (configs.containsKey("lorvolor.sdk.transaction.payment.timeout")) {
			makePaymentTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.payment.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transaction.payment.retrycount")) {
			makePaymentRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.transaction.payment.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.transaction.cancel.timeout")) {
			cancelTransactionTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.cancel.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transaction.cancel.retrycount")) {
			cancelTransactionRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transaction.cancel.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.customer.information.timeout")) {
			customerInformationTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.customer.information.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.customer.information.retrycount")) {
			customerInformationRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.customer.information.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.receipts.receiptbyuser.timeout")) {
			receiptByUserTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.receipts.receiptbyuser.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.receipts.receiptbyuser.retrycount")) {
			receiptByUserRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.receipts.receiptbyuser.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.receipts.receiptbymerchant.timeout")) {
			receiptByMerchantTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.receipts.receiptbymerchant.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.receipts.receiptbymerchant.retrycount")) {
			receiptByMerchantRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.receipts.receiptbymerchant.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.receipts.receipt.timeout")) {
			receiptTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.receipts.receipt.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.receipts.receipt.retrycount")) {
			receiptRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.receipts.receipt.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.receipts.refundable.timeout")) {
			refundableTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.receipts.refundable.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.receipts.refundable.retrycount")) {
			refundableRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.receipts.refundable.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.preference.timeout")) {
			preferenceTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.preference.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.preference.retrycount")) {
			preferenceRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.preference.retrycount"));
		}

		// The plural paymentaccounts.retrieve keys set the retrievePaymentAccounts pair. The
		// singular paymentaccount.retrieve keys in the next block set retrievePaymentAccount.
		if (configs
				.containsKey("lorvolor.sdk.paymentaccounts.retrieve.timeout")) {
			retrievePaymentAccountsTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccounts.retrieve.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccounts.retrieve.retrycount")) {
			retrievePaymentAccountsRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccounts.retrieve.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.retrieve.timeout")) {
			retrievePaymentAccountTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.retrieve.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.retrieve.retrycount")) {
			retrievePaymentAccountRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.retrieve.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.paymentaccount.add.timeout")) {
			addPaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.add.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.add.retrycount")) {
			addPaymentAccountRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.add.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.delete.timeout")) {
			deletePaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.delete.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.delete.retrycount")) {
			deletePaymentAccountRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.delete.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.verify.timeout")) {
			verifyPaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.verify.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.verify.retrycount")) {
			verifyPaymentAccountRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.verify.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.update.timeout")) {
			updatePaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.update.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.update.retrycount")) {
			updatePaymentAccountRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.update.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.image.retrieve.timeout")) {
			retrievePaymentAccountImageTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.image.retrieve.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.image.retrieve.retrycount")) {
			retrievePaymentAccountImageRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.image.retrieve.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.configuration.retrieve.timeout")) {
			retrievePaymentAccountConfigurationTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.configuration.retrieve.timeout"));
		}

		// The retry count for payment account configuration is read from a key under
		// paymentaccountimage rather than paymentaccount as its timeout is, so a config file has
		// to use that spelling to change it.
		if (configs
				.containsKey("lorvolor.sdk.paymentaccountimage.configuration.retrieve.retrycount")) {
			retrievePaymentAccountConfigurationRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccountimage.configuration.retrieve.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.billingaddress.retrieve.timeout")) {
			retrievePaymentAccountBillingAddressTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.billingaddress.retrieve.timeout"));
		}

		// As with the configuration pair, the billing-address retry count is read from a key under
		// paymentaccountimage while its timeout uses paymentaccount.
		if (configs
				.containsKey("lorvolor.sdk.paymentaccountimage.billingaddress.retrieve.retrycount")) {
			retrievePaymentAccountBillingAddressRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccountimage.billingaddress.retrieve.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.paymentaccount.refresh.timeout")) {
			refreshPaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.paymentaccount.refresh.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.paymentaccount.refresh.retrycount")) {
			refreshPaymentAccountRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.paymentaccount.refresh.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.offer.retrieve.availableoffers.timeout")) {
			availableOffersTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.retrieve.availableoffers.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.offer.retrieve.availableoffers.retrycount")) {
			availableOffersRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.retrieve.availableoffers.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.checkout.token.retrieve.timeout")) {
			obtainCheckoutTokenTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.checkout.token.retrieve.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.checkout.token.retrieve.retrycount")) {
			obtainCheckoutTokenRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.checkout.token.retrieve.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.checkout.token.release.timeout")) {
			releaseCheckoutTokenTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.checkout.token.release.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.checkout.token.release.retrycount")) {
			releaseCheckoutTokenRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.checkout.token.release.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.validateemail.timeout")) {
			validateEmailTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.validateemail.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.validateemail.retrycount")) {
			validateEmailRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.validateemail.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.validateusername.timeout")) {
			validateUsernameTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.validateusername.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.validateusername.retrycount")) {
			validateUsernameRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.validateusername.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrievemfaquestions.timeout")) {
			retrieveMfaQuestionsTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.retrievemfaquestions.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.retrievemfaquestions.retrycount")) {
			retrieveMfaQuestionsRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.retrievemfaquestions.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.registeruser.timeout")) {
			registerUserTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.registeruser.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.registeruser.retrycount")) {
			registerUserRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.registeruser.retrycount"));
		}

		// The terms-of-use and privacy-policy keys sit under applicationinfo and are read here,
		// between the registeruser and updateuser blocks, unlike the order of the field
		// declarations.
		if (configs
				.containsKey("lorvolor.sdk.applicationinfo.termsofuse.timeout")) {
			retrieveTermsOfUseTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.applicationinfo.termsofuse.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.applicationinfo.termsofuse.retrycount")) {
			retrieveTermsOfUseRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.applicationinfo.termsofuse.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.applicationinfo.privacypolicy.timeout")) {
			retrievePrivacyPolicyTimeOut = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.applicationinfo.privacypolicy.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.applicationinfo.privacypolicy.retrycount")) {
			retrievePrivacyPolicyRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.applicationinfo.privacypolicy.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.updateuser.timeout")) {
			updateUserTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updateuser.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.updateuser.retrycount")) {
			updateUserRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updateuser.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.updatepassword.timeout")) {
			updatePasswordTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updatepassword.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.updatepassword.retrycount")) {
			updatePasswordRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updatepassword.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.updatepasscode.timeout")) {
			updatePasscodeTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updatepasscode.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.updatepasscode.retrycount")) {
			updatePasscodeRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updatepasscode.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.updatemfaanswers.timeout")) {
			updateMfaAnswersTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updatemfaanswers.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.updatemfaanswers.retrycount")) {
			updateMfaAnswersRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.updatemfaanswers.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.updateexpiredpassword.timeout")) {
			updateExpiredPasswordTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.updateexpiredpassword.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.updateexpiredpassword.retrycount")) {
			updateExpiredPasswordRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.updateexpiredpassword.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotusername.timeout")) {
			forgotUsernameTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotusername.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotusername.retrycount")) {
			forgotUsernameRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotusername.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.submitmfaanswers.timeout")) {
			submitMfaAnswersTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.submitmfaanswers.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.submitmfaanswers.retrycount")) {
			submitMfaAnswersRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.submitmfaanswers.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotpasscode.timeout")) {
			forgotPasscodeTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotpasscode.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotpasscode.retrycount")) {
			forgotPasscodeRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotpasscode.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotpassword.timeout")) {
			forgotPasswordTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotpassword.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.forgotpassword.retrycount")) {
			forgotPasswordRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.forgotpassword.retrycount"));
		}

		if (configs
				.containsKey("lorvolor.sdk.validatedevicestatus.timeout")) {
			validateDeviceStatusTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.validatedevicestatus.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.validatedevicestatus.retrycount")) {
			validateDeviceStatusRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.validatedevicestatus.retrycount"));
		}

		// The device description keys set the fields spelled deviceDesciption, the same spelling
		// the getters and log labels use.
		if (configs
				.containsKey("lorvolor.sdk.device.description.update.timeout")) {
			deviceDesciptionUpdateTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.device.description.update.timeout"));
		}

		if (configs
				.containsKey("lorvolor.sdk.device.description.update.retrycount")) {
			deviceDesciptionUpdateRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.device.description.update.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.logging.timeout")) {
			loggingTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.logging.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.logging.retrycount")) {
			loggingRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.logging.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.passwordpolicy.timeout")) {
			retrievePasswordPolicyTimeout = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.passwordpolicy.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.passwordpolicy.retrycount")) {
			retrievePasswordPolicyRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.passwordpolicy.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.atmcash.submit.amount.timeout")) {
			submitATMCashAmountTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.atmcash.submit.amount.timeout"));
		}
		
		if (configs.containsKey("lorvolor.sdk.atmcash.submit.amount.retrycount")) {
			submitATMCashAmountRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.atmcash.submit.amount.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.offer.retrieve.availableoffer.details.timeout")) {
			availableOfferDetailsTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.retrieve.availableoffer.details.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.retrieve.availableoffer.details.retrycount")) {
			availableOfferDetailsRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.retrieve.availableoffer.details.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.retrieve.allmyoffer.timeout")) {
			allMyOffersTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.retrieve.allmyoffer.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.retrieve.allmyoffer.retrycount")) {
			allMyOffersRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.retrieve.allmyoffer.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.retrieve.myoffer.timeout")) {
			myOfferTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.retrieve.myoffer.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.retrieve.myoffer.retrycount")) {
			myOfferRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.retrieve.myoffer.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.activate.timeout")) {
			activateOfferTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.activate.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.activate.retrycount")) {
			activateOfferRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.activate.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.remove.timeout")) {
			removeOfferTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.offer.remove.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.offer.remove.retrycount")) {
			removeOfferRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.offer.remove.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.transactionhistory.byuser.timeout")) {
			transactionHistoryByUserTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.byuser.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transactionhistory.byuser.retrycount")) {
			transactionHistoryByUserRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.byuser.retrycount"));
		}
     
		// The transactionhistory.transaction keys set the generic transactionTimeOut and
		// transactionRetryCount fields.
		if (configs.containsKey("lorvolor.sdk.transactionhistory.transaction.timeout")) {
			transactionTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.transaction.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transactionhistory.transaction.retrycount")) {
			transactionRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.transaction.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.transactionhistory.by.merchant.user.timeout")) {
			transactionHistoryByMerchantAndUserTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.by.merchant.user.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.transactionhistory.by.merchant.user.retrycount")) {
			transactionHistoryByMerchantAndUserRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.transactionhistory.by.merchant.user.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.image.download.timeout")) {
			downloadImageTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.image.download.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.image.download.retrycount")) {
			downloadImageRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.image.download.retrycount"));
		}
		
		// Boolean.parseBoolean does not throw. A value of true in any letter case gives true, and
		// any other value, such as yes or 1, gives false, so a malformed entry turns keep-alive
		// off instead of stopping the method.
		if (configs.containsKey("lorvolor.sdk.connection.keepalive.enabled")) {
			keepAliveEnabled = Boolean.parseBoolean(configs
					.getProperty("lorvolor.sdk.connection.keepalive.enabled"));
		}
		
		// The keep-alive timeout is parsed as an int like the other timeouts, separately from the
		// enabled flag, so either can change without the other.
		if (configs.containsKey("lorvolor.sdk.connection.keepalive.timeout")) {
			keepAliveTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.connection.keepalive.timeout"));
		}
		
		if (configs.containsKey("lorvolor.sdk.tendertypes.retrieveall.timeout")) {
			allTenderTypesTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.tendertypes.retrieveall.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.tendertypes.retrieveall.retrycount")) {
			allTenderTypesRetryCount = Integer
					.parseInt(configs
							.getProperty("lorvolor.sdk.tendertypes.retrieveall.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.tendertypes.retrieve.specific.timeout")) {
			specificTenderTypesTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.tendertypes.retrieve.specific.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.tendertypes.retrieve.specific.retrycount")) {
			specificTenderTypesRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.tendertypes.retrieve.specific.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.all.paymentaccounts.timeout")) {
			retrieveAllPaymentAccountsTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.all.paymentaccounts.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.all.paymentaccounts.retrycount")) {
			retrieveAllPaymentAccountsRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.all.paymentaccounts.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.specific.paymentaccount.timeout")) {
			retrieveSpecificPaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.specific.paymentaccount.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.specific.paymentaccount.retrycount")) {
			retrieveSpecificPaymentAccountRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.specific.paymentaccount.retrycount"));
		}	
		
		// The loyalty blocks follow a different order from the field declarations; the
		// registration.validate keys set the loyaltyValidation pair.
		if (configs.containsKey("lorvolor.sdk.loyalty.registration.validate.timeout")) {
			loyaltyValidationTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.registration.validate.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.registration.validate.retrycount")) {
			loyaltyValidationRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.registration.validate.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.global.profile.timeout")) {
			loyaltyRetrieveGlobalProfileMetaDataTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.global.profile.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.global.profile.retrycount")) {
			loyaltyRetrieveGlobalProfileMetaDataRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.global.profile.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.register.customer.loyalty.timeout")) {
			registerCustomerWithLoyaltyTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.register.customer.loyalty.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.register.customer.loyalty.retrycount")) {
			registerCustomerWithLoyaltyRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.register.customer.loyalty.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.my.loyalty.programs.timeout")) {
			retrieveMyLoyaltyProgramsTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.my.loyalty.programs.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.my.loyalty.programs.retrycount")) {
			retrieveMyLoyaltyProgramsRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.my.loyalty.programs.retrycount"));
		}
		
		
		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.available.timeout")) {
			retrieveAvailableLoyaltyProgramsTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.available.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.available.retrycount")) {
			retrieveAvailableLoyaltyProgramsRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.available.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.loyalty.refresh.points.balance.timeout")) {
			refreshLoyaltyPointsBalanceTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.refresh.points.balance.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.refresh.points.balance.retrycount")) {
			refreshLoyaltyPointsBalanceRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.refresh.points.balance.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.program.uri.timeout")) {
			retrieveLoyaltyProgramByUriTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.program.uri.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.program.uri.retrycount")) {
			retrieveLoyaltyProgramByUriRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.program.uri.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.points.timeout")) {
			retrieveLoyaltyPointsForTransactionTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.points.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.retrieve.points.retrycount")) {
			retrieveLoyaltyPointsForTransactionRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.retrieve.points.retrycount"));
		}
		
		
		if (configs.containsKey("lorvolor.sdk.loyalty.record.external.activity.timeout")) {
			recordLoyaltyExternalActivityTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.record.external.activity.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.record.external.activity.retrycount")) {
			recordLoyaltyExternalActivityRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.record.external.activity.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.loyalty.optout.program.timeout")) {
			optoutLoyaltyProgramTimeout = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.optout.program.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.loyalty.optout.program.retrycount")) {
			optoutLoyaltyProgramRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.loyalty.optout.program.retrycount"));
		}
		
		
		if (configs.containsKey("lorvolor.sdk.retrieve.issuer.list.timeout")) {
			retrieveIssuerListTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.issuer.list.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.issuer.list.retrycount")) {
			retrieveIssuerListRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.issuer.list.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.retrieve.issuer.applicationurl.timeout")) {
			retrieveIssuerApplicationURLTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.issuer.applicationurl.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.issuer.applicationurl.retrycount")) {
			retrieveIssuerApplicationURLRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.issuer.applicationurl.retrycount"));
		}
		
		// The update-transaction pair starts at 305000 with one retry. This key replaces those
		// defaults like any other.
		if (configs.containsKey("lorvolor.sdk.update.transaction.timeout")) {
			updateTransactionTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.update.transaction.timeout"));
		}
		if (configs.containsKey("lorvolor.sdk.update.transaction.retrycount")) {
			updateTransactionRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.update.transaction.retrycount"));
		}
		
		if (configs.containsKey("lorvolor.sdk.retrieve.transaction.metadata.timeout")) {
			retrieveTransactionMetaDataTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.transaction.metadata.timeout"));
		}
		if (configs.containsKey("lorvolor.sdk.retrieve.transaction.metadata.retrycount")) {
			retrieveTransactionMetaDataRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.transaction.metadata.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.history.timeout")) {
			retrieveOrderHistoryTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.history.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.history.retrycount")) {
			retrieveOrderHistoryRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.history.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.history.summary.timeout")) {
			retrieveOrderHistorySummaryTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.history.summary.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.history.summary.retrycount")) {
			retrieveOrderHistorySummaryRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.history.summary.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.details.timeout")) {
			retrieveOrderTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.details.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.order.details.retrycount")) {
			retrieveOrderRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.retrieve.order.details.retrycount"));
		}
		
		// These two pairs can also be changed later through public setters. A later loadConfigs
		// overwrites a setter's value only when the matching key is present.
		if (configs.containsKey("lorvolor.sdk.retrieve.load.configuration.timeout")) {
			retrieveLoadConfigurationTimeOut = Integer.parseInt(
					configs.getProperty("lorvolor.sdk.retrieve.load.configuration.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.retrieve.load.configuration.retrycount")) {
			retrieveLoadConfigurationRetryCount = Integer.parseInt(
					configs.getProperty("lorvolor.sdk.retrieve.load.configuration.retrycount"));
		}

		if (configs.containsKey("lorvolor.sdk.load.payment.account.timeout")) {
			loadPaymentAccountTimeOut = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.load.payment.account.timeout"));
		}

		if (configs.containsKey("lorvolor.sdk.load.payment.account.retrycount")) {
			loadPaymentAccountRetryCount = Integer.parseInt(configs
					.getProperty("lorvolor.sdk.load.payment.account.retrycount"));
		}

	}

	/**
	 * Writes each field's current value to the debug log as a label, a colon and the number or
	 * boolean. Being private, it runs only from loadConfigs after configProperties completes, so a
	 * failed parse produces none of these lines. Most labels equal the field name.
	 */
	private void logCustomTimeOutValues() {

		Log.d(TAG, "deviceFingerPrintTimeOut:" + deviceFingerPrintTimeOut);
		Log.d(TAG, "deviceFingerPrintRetryCount:" + deviceFingerPrintRetryCount);
		Log.d(TAG, "loginTimeOut:" + loginTimeOut);
		Log.d(TAG, "loginRetryCount:" + loginRetryCount);
		Log.d(TAG, "deleteDeviceTimeOut:" + deleteDeviceTimeOut);
		Log.d(TAG, "deleteDeviceRetryCount:" + deleteDeviceRetryCount);
		Log.d(TAG, "logoutTimeOut:" + logoutTimeOut);
		Log.d(TAG, "logoutRetryCount:" + logoutRetryCount);
		Log.d(TAG, "refundTransactionTimeOut:" + refundTransactionTimeOut);
		Log.d(TAG, "refundTransactionRetryCount:" + refundTransactionRetryCount);
		Log.d(TAG, "transactionInformationRetrieveTimeOut:"
				+ transactionInformationRetrieveTimeOut);
		Log.d(TAG, "transactionInformationRetrieveRetryCount:"
				+ transactionInformationRetrieveRetryCount);
		Log.d(TAG, "transactionAmountRetrieveTimeOut:"
				+ transactionAmountRetrieveTimeOut);
		Log.d(TAG, "transactionAmountRetrieveRetryCount:"
				+ transactionAmountRetrieveRetryCount);
		Log.d(TAG, "makePaymentTimeOut:" + makePaymentTimeOut);
		Log.d(TAG, "makePaymentRetryCount:" + makePaymentRetryCount);
		Log.d(TAG, "cancelTransactionTimeOut:" + cancelTransactionTimeOut);
		Log.d(TAG, "cancelTransactionRetryCount:" + cancelTransactionRetryCount);
		Log.d(TAG, "customerInformationTimeOut:" + customerInformationTimeOut);
		Log.d(TAG, "customerInformationRetryCount:"
				+ customerInformationRetryCount);
		Log.d(TAG, "receiptByUserTimeOut:" + receiptByUserTimeOut);
		Log.d(TAG, "receiptByUserRetryCount:" + receiptByUserRetryCount);
		Log.d(TAG, "receiptByMerchantTimeOut:" + receiptByMerchantTimeOut);
		Log.d(TAG, "receiptByMerchantRetryCount:" + receiptByMerchantRetryCount);
		Log.d(TAG, "receiptTimeOut:" + receiptTimeOut);
		Log.d(TAG, "receiptRetryCount:" + receiptRetryCount);
		Log.d(TAG, "refundableTimeOut:" + refundableTimeOut);
		Log.d(TAG, "refundableRetryCount:" + refundableRetryCount);
		Log.d(TAG, "preferenceTimeOut:" + preferenceTimeOut);
		Log.d(TAG, "preferenceRetryCount:" + preferenceRetryCount);
		Log.d(TAG, "retrievePaymentAccountsTimeOut:"
				+ retrievePaymentAccountsTimeOut);
		Log.d(TAG, "retrievePaymentAccountsRetryCount:"
				+ retrievePaymentAccountsRetryCount);
		Log.d(TAG, "retrievePaymentAccountTimeOut:"
				+ retrievePaymentAccountTimeOut);
		Log.d(TAG, "retrievePaymentAccountRetryCount:"
				+ retrievePaymentAccountRetryCount);
		Log.d(TAG, "addPaymentAccountTimeOut:" + addPaymentAccountTimeOut);
		Log.d(TAG, "addPaymentAccountRetryCount:" + addPaymentAccountRetryCount);
		Log.d(TAG, "deletePaymentAccountTimeOut:"
				+ deletePaymentAccountTimeOut);
		Log.d(TAG, "deletePaymentAccountRetryCount:"
				+ deletePaymentAccountRetryCount);
		Log.d(TAG, "verifyPaymentAccountTimeOut:"
				+ verifyPaymentAccountTimeOut);
		Log.d(TAG, "verifyPaymentAccountRetryCount:"
				+ verifyPaymentAccountRetryCount);
		Log.d(TAG, "updatePaymentAccountTimeOut:"
				+ updatePaymentAccountTimeOut);
		Log.d(TAG, "updatePaymentAccountRetryCount:"
				+ updatePaymentAccountRetryCount);
		Log.d(TAG, "retrievePaymentAccountImageTimeOut:"
				+ retrievePaymentAccountImageTimeOut);
		Log.d(TAG, "retrievePaymentAccountImageRetryCount:"
				+ retrievePaymentAccountImageRetryCount);
		Log.d(TAG, "retrievePaymentAccountConfigurationTimeOut:"
				+ retrievePaymentAccountConfigurationTimeOut);
		Log.d(TAG, "retrievePaymentAccountConfigurationRetryCount:"
				+ retrievePaymentAccountConfigurationRetryCount);
		Log.d(TAG, "retrievePaymentAccountBillingAddressTimeOut:"
				+ retrievePaymentAccountBillingAddressTimeOut);
		Log.d(TAG, "retrievePaymentAccountBillingAddressRetryCount:"
				+ retrievePaymentAccountBillingAddressRetryCount);
		Log.d(TAG, "refreshPaymentAccountTimeOut:"
				+ refreshPaymentAccountTimeOut);
		Log.d(TAG, "refreshPaymentAccountRetryCount:"
				+ refreshPaymentAccountRetryCount);
		Log.d(TAG, "availableOffersTimeOut:" + availableOffersTimeOut);
		Log.d(TAG, "availableOffersRetryCount:" + availableOffersRetryCount);
		Log.d(TAG, "obtainCheckoutTokenTimeOut:" + obtainCheckoutTokenTimeOut);
		Log.d(TAG, "obtainCheckoutTokenRetryCount:"
				+ obtainCheckoutTokenRetryCount);
		Log.d(TAG, "releaseCheckoutTokenTimeOut:" + releaseCheckoutTokenTimeOut);
		Log.d(TAG, "releaseCheckoutTokenRetryCount:"
				+ releaseCheckoutTokenRetryCount);
		Log.d(TAG, "validateEmailTimeOut:" + validateEmailTimeOut);
		Log.d(TAG, "validateEmailRetryCount:" + validateEmailRetryCount);
		Log.d(TAG, "validateUsernameTimeOut:" + validateUsernameTimeOut);
		Log.d(TAG, "validateUsernameRetryCount:" + validateUsernameRetryCount);
		Log.d(TAG, "retrieveMfaQuestionsTimeOut:" + retrieveMfaQuestionsTimeOut);
		Log.d(TAG, "retrieveMfaQuestionsRetryCount:"
				+ retrieveMfaQuestionsRetryCount);
		Log.d(TAG, "registerUserTimeOut:" + registerUserTimeOut);
		Log.d(TAG, "registerUserRetryCount:" + registerUserRetryCount);
		Log.d(TAG, "updateUserTimeOut:" + updateUserTimeOut);
		Log.d(TAG, "updateUserRetryCount:" + updateUserRetryCount);
		Log.d(TAG, "updatePasswordTimeOut:" + updatePasswordTimeOut);
		Log.d(TAG, "updatePasswordRetryCount:" + updatePasswordRetryCount);
		Log.d(TAG, "updatePasscodeTimeOut:" + updatePasscodeTimeOut);
		Log.d(TAG, "updatePasscodeRetryCount:" + updatePasscodeRetryCount);
		Log.d(TAG, "updateMfaAnswersTimeOut:" + updateMfaAnswersTimeOut);
		Log.d(TAG, "updateMfaAnswersRetryCount:" + updateMfaAnswersRetryCount);
		Log.d(TAG, "updateExpiredPasswordTimeOut:"
				+ updateExpiredPasswordTimeOut);
		Log.d(TAG, "updateExpiredPasswordRetryCount:"
				+ updateExpiredPasswordRetryCount);
		Log.d(TAG, "forgotUsernameTimeOut:" + forgotUsernameTimeOut);
		Log.d(TAG, "forgotUsernameRetryCount:" + forgotUsernameRetryCount);
		Log.d(TAG, "submitMfaAnswersTimeOut:" + submitMfaAnswersTimeOut);
		Log.d(TAG, "submitMfaAnswersRetryCount:" + submitMfaAnswersRetryCount);
		Log.d(TAG, "forgotPasscodeTimeOut:" + forgotPasscodeTimeOut);
		Log.d(TAG, "forgotPasscodeRetryCount:" + forgotPasscodeRetryCount);
		Log.d(TAG, "forgotPasswordTimeOut:" + forgotPasswordTimeOut);
		Log.d(TAG, "forgotPasswordRetryCount:" + forgotPasswordRetryCount);
		Log.d(TAG, "validateDeviceStatusTimeOut:"
				+ validateDeviceStatusTimeOut);
		Log.d(TAG, "validateDeviceStatusRetryCount:"
				+ validateDeviceStatusRetryCount);
		Log.d(TAG, "retrieveTermsOfUseTimeOut:" + retrieveTermsOfUseTimeOut);
		Log.d(TAG, "retrieveTermsOfUseRetryCount:"
				+ retrieveTermsOfUseRetryCount);
		Log.d(TAG, "retrievePrivacyPolicyTimeOut:"
				+ retrievePrivacyPolicyTimeOut);
		Log.d(TAG, "retrievePrivacyPolicyRetryCount:"
				+ retrievePrivacyPolicyRetryCount);
		Log.d(TAG, "availableOfferDetailsTimeOut:"
				+ availableOfferDetailsTimeOut);
		Log.d(TAG, "availableOfferDetailsRetryCount:"
				+ availableOfferDetailsRetryCount);
		Log.d(TAG, "allMyOffersTimeOut:" + allMyOffersTimeOut);
		Log.d(TAG, "allMyOffersRetryCount:" + allMyOffersRetryCount);
		Log.d(TAG, "myOfferTimeOut:" + myOfferTimeOut);
		Log.d(TAG, "myOfferRetryCount:" + myOfferRetryCount);
		Log.d(TAG, "activateOfferTimeOut:" + activateOfferTimeOut);
		Log.d(TAG, "activateOfferRetryCount:" + activateOfferRetryCount);
		Log.d(TAG, "removeOfferTimeOut:" + removeOfferTimeOut);
		Log.d(TAG, "removeOfferRetryCount:" + removeOfferRetryCount);
		Log.d(TAG, "transactionHistoryByUserTimeOut:"+ transactionHistoryByUserTimeOut);
		Log.d(TAG, "transactionHistoryByUserRetryCount:"+ transactionHistoryByUserRetryCount);
		Log.d(TAG, "transactionTimeOut:"+ transactionTimeOut);	
		Log.d(TAG, "transactionRetryCount:"+ transactionRetryCount);
		Log.d(TAG, "transactionHistoryByMerchantAndUserTimeOut:"+ transactionHistoryByMerchantAndUserTimeOut);	
		Log.d(TAG, "transactionHistoryByMerchantAndUserRetryCount:"+ transactionHistoryByMerchantAndUserRetryCount);		
		Log.d(TAG, "downloadImageTimeOut:"+ downloadImageTimeOut);
		Log.d(TAG, "downloadImageRetryCount:"+ downloadImageRetryCount);
		Log.d(TAG, "loggingTimeOut:" + loggingTimeOut);
		Log.d(TAG, "loggingRetryCount:" + loggingRetryCount);		
		Log.d(TAG, "deviceDesciptionUpdateTimeOut:"
				+ deviceDesciptionUpdateTimeOut);
		Log.d(TAG, "deviceDesciptionUpdateRetryCount:"
				+ deviceDesciptionUpdateRetryCount);
		Log.d(TAG, "retrievePasswordPolicyTimeout:"
				+ retrievePasswordPolicyTimeout);
		Log.d(TAG, "retrievePasswordPolicyRetryCount:"
				+ retrievePasswordPolicyRetryCount);
		Log.d(TAG, "submitATMCashAmountTimeout:"
				+ submitATMCashAmountTimeout);
		Log.d(TAG, "submitATMCashAmountRetryCount:"
				+ submitATMCashAmountRetryCount);
		// The boolean concatenates as true or false, so this line shows whether the enabled key
		// switched keep-alive off.
		Log.d(TAG, "keepAliveEnabled:"
				+ keepAliveEnabled);
		Log.d(TAG, "keepAliveTimeout:"
				+ keepAliveTimeout);
		Log.d(TAG, "allTenderTypesTimeOut:" + allTenderTypesTimeOut);
		Log.d(TAG, "allTenderTypesRetryCount:" + allTenderTypesRetryCount);

		Log.d(TAG, "specificTenderTypesTimeOut:" + specificTenderTypesTimeOut);
		Log.d(TAG, "specificTenderTypesRetryCount:" + specificTenderTypesRetryCount);

		Log.d(TAG, "retrieveAllPaymentAccountsTimeOut:" + retrieveAllPaymentAccountsTimeOut);
		Log.d(TAG, "retrieveAllPaymentAccountsRetryCount:" + retrieveAllPaymentAccountsRetryCount);

		Log.d(TAG, "retrieveSpecificPaymentAccountTimeOut:" + retrieveSpecificPaymentAccountTimeOut);
		Log.d(TAG, "retrieveSpecificPaymentAccountRetryCount:" + retrieveSpecificPaymentAccountRetryCount);
		
		// From here some loyalty labels differ from the field names. loyaltyValidation values
		// print as validateLoyaltyRegistration, the global profile pair as
		// validateRetrieveGlobalProfileMetaData, and the register-customer pair under a label
		// spelled Loyaty.
		Log.d(TAG, "validateLoyaltyRegistrationTimeout:" + loyaltyValidationTimeout);
		Log.d(TAG, "validateLoyaltyRegistrationRetryCount:" + loyaltyValidationRetryCount);
		
		Log.d(TAG, "validateRetrieveGlobalProfileMetaDataTimeout:" + loyaltyRetrieveGlobalProfileMetaDataTimeout);
		Log.d(TAG, "validateRetrieveGlobalProfileMetaDataRetryCount:" + loyaltyRetrieveGlobalProfileMetaDataRetryCount);
		
		Log.d(TAG, "registerCustomerWithLoyatyTimeout:" + registerCustomerWithLoyaltyTimeout);
		Log.d(TAG, "registerCustomerWithLoyatyRetryCount:" + registerCustomerWithLoyaltyRetryCount);
		
		Log.d(TAG, "retrieveMyLoyaltyProgramsTimeout:" + retrieveMyLoyaltyProgramsTimeout);
		Log.d(TAG, "retrieveMyLoyaltyProgramsRetryCount:" + retrieveMyLoyaltyProgramsRetryCount);
		
		Log.d(TAG, "retrieveAvailableLoyaltyProgramsTimeout:" + retrieveAvailableLoyaltyProgramsTimeout);
		Log.d(TAG, "retrieveAvailableLoyaltyProgramsRetryCount:" + retrieveAvailableLoyaltyProgramsRetryCount);
		
		Log.d(TAG, "refreshLoyaltyPointsBalanceTimeout:" + refreshLoyaltyPointsBalanceTimeout);
		Log.d(TAG, "refreshLoyaltyPointsBalanceRetryCount:" + refreshLoyaltyPointsBalanceRetryCount);
		
		Log.d(TAG, "retrieveLoyaltyProgramByUriTimeout:" + retrieveLoyaltyProgramByUriTimeout);
		Log.d(TAG, "retrieveLoyaltyProgramByUriRetryCount:" + retrieveLoyaltyProgramByUriRetryCount);
		
		Log.d(TAG, "retrieveLoyaltyPointsForTransactionTimeout:" + retrieveLoyaltyPointsForTransactionTimeout);
		Log.d(TAG, "retrieveLoyaltyPointsForTransactionRetryCount:" + retrieveLoyaltyPointsForTransactionRetryCount);
		
		Log.d(TAG, "recordLoyaltyExternalActivityTimeout:" + recordLoyaltyExternalActivityTimeout);
		Log.d(TAG, "recordLoyaltyExternalActivityRetryCount:" + recordLoyaltyExternalActivityRetryCount);
		
		Log.d(TAG, "optoutLoyaltyProgramTimeout:" + optoutLoyaltyProgramTimeout);
		Log.d(TAG, "optoutLoyaltyProgramRetryCount:" + optoutLoyaltyProgramRetryCount);

		Log.d(TAG, "retrieveIssuerListTimeOut:" + retrieveIssuerListTimeOut);
		Log.d(TAG, "retrieveIssuerListRetryCount:" + retrieveIssuerListRetryCount);

		Log.d(TAG, "retrieveIssuerApplicationURLTimeOut:" + retrieveIssuerApplicationURLTimeOut);
		Log.d(TAG, "retrieveIssuerApplicationURLRetryCount:" + retrieveIssuerApplicationURLRetryCount);
		
		Log.d(TAG, "updateTransactionTimeOut:" + updateTransactionTimeOut);
		Log.d(TAG, "updateTransactionRetryCount:" + updateTransactionRetryCount);

		Log.d(TAG, "retrieveTransactionMetaDataTimeOut:" + retrieveTransactionMetaDataTimeOut);
		Log.d(TAG, "retrieveTransactionMetaDataRetryCount:" + retrieveTransactionMetaDataRetryCount);

		Log.d(TAG, "retrieveOrderHistoryTimeOut:" + retrieveOrderHistoryTimeOut);
		Log.d(TAG, "retrieveOrderHistoryRetryCount:" + retrieveOrderHistoryRetryCount);

		Log.d(TAG, "retrieveOrderHistorySummaryTimeOut:" + retrieveOrderHistorySummaryTimeOut);
		Log.d(TAG, "retrieveOrderHistorySummaryRetryCount:" + retrieveOrderHistorySummaryRetryCount);

		Log.d(TAG, "retrieveOrderTimeOut:" + retrieveOrderTimeOut);
		Log.d(TAG, "retrieveOrderRetryCount:" + retrieveOrderRetryCount);

		Log.d(TAG, "retrieveLoadConfigurationTimeOut:" + retrieveLoadConfigurationTimeOut);
		Log.d(TAG, "retrieveLoadConfigurationRetryCount:" + retrieveLoadConfigurationRetryCount);
		
		Log.d(TAG, "loadPaymentAccountTimeOut:" + loadPaymentAccountTimeOut);
		Log.d(TAG, "loadPaymentAccountRetryCount:" + loadPaymentAccountRetryCount);
		
}

	/**
	 * Getters return whatever the field holds at call time: the default until loadConfigs applies
	 * a matching key, and the loaded value afterwards. They never load anything themselves.
	 */
	public int getDeviceFingerPrintTimeOut() {
		return deviceFingerPrintTimeOut;
	}

	public int getDeviceFingerPrintRetryCount() {
		return deviceFingerPrintRetryCount;
	}

	public int getLoginTimeOut() {
		return loginTimeOut;
	}

	public int getLoginRetryCount() {
		return loginRetryCount;
	}

	public int getDeleteDeviceTimeOut() {
		return deleteDeviceTimeOut;
	}

	public int getDeleteDeviceRetryCount() {
		return deleteDeviceRetryCount;
	}

	public int getLogoutTimeOut() {
		return logoutTimeOut;
	}

	public int getLogoutRetryCount() {
		return logoutRetryCount;
	}

	/**
	 * Returns 120000 unless the transaction.refund.timeout key was loaded.
	 */
	public int getRefundTransactionTimeOut() {
		return refundTransactionTimeOut;
	}

	public int getRefundTransactionRetryCount() {
		return refundTransactionRetryCount;
	}

	public int getTransactionInformationRetrieveTimeOut() {
		return transactionInformationRetrieveTimeOut;
	}

	public int getTransactionInformationRetrieveRetryCount() {
		return transactionInformationRetrieveRetryCount;
	}

	public int getTransactionAmountRetrieveTimeOut() {
		return transactionAmountRetrieveTimeOut;
	}

	public int getTransactionAmountRetrieveRetryCount() {
		return transactionAmountRetrieveRetryCount;
	}

	public int getMakePaymentTimeOut() {
		return makePaymentTimeOut;
	}

	public int getMakePaymentRetryCount() {
		return makePaymentRetryCount;
	}

	public int getCancelTransactionTimeOut() {
		return cancelTransactionTimeOut;
	}

	public int getCancelTransactionRetryCount() {
		return cancelTransactionRetryCount;
	}

	public int getCustomerInformationTimeOut() {
		return customerInformationTimeOut;
	}

	public int getCustomerInformationRetryCount() {
		return customerInformationRetryCount;
	}

	public int getReceiptByUserTimeOut() {
		return receiptByUserTimeOut;
	}

	public int getReceiptByUserRetryCount() {
		return receiptByUserRetryCount;
	}

	public int getReceiptByMerchantTimeOut() {
		return receiptByMerchantTimeOut;
	}

	public int getReceiptByMerchantRetryCount() {
		return receiptByMerchantRetryCount;
	}

	public int getReceiptTimeOut() {
		return receiptTimeOut;
	}

	public int getReceiptRetryCount() {
		return receiptRetryCount;
	}

	public int getRefundableTimeOut() {
		return refundableTimeOut;
	}

	public int getRefundableRetryCount() {
		return refundableRetryCount;
	}

	public int getPreferenceTimeOut() {
		return preferenceTimeOut;
	}

	public int getPreferenceRetryCount() {
		return preferenceRetryCount;
	}

	public int getRetrievePaymentAccountsTimeOut() {
		return retrievePaymentAccountsTimeOut;
	}

	public int getRetrievePaymentAccountsRetryCount() {
		return retrievePaymentAccountsRetryCount;
	}

	public int getRetrievePaymentAccountTimeOut() {
		return retrievePaymentAccountTimeOut;
	}

	public int getRetrievePaymentAccountRetryCount() {
		return retrievePaymentAccountRetryCount;
	}

	public int getAddPaymentAccountTimeOut() {
		return addPaymentAccountTimeOut;
	}

	public int getAddPaymentAccountRetryCount() {
		return addPaymentAccountRetryCount;
	}

	public int getDeletePaymentAccountTimeOut() {
		return deletePaymentAccountTimeOut;
	}

	public int getDeletePaymentAccountRetryCount() {
		return deletePaymentAccountRetryCount;
	}

	public int getVerifyPaymentAccountTimeOut() {
		return verifyPaymentAccountTimeOut;
	}

	public int getVerifyPaymentAccountRetryCount() {
		return verifyPaymentAccountRetryCount;
	}

	public int getUpdatePaymentAccountTimeOut() {
		return updatePaymentAccountTimeOut;
	}

	public int getUpdatePaymentAccountRetryCount() {
		return updatePaymentAccountRetryCount;
	}

	public int getRetrievePaymentAccountImageTimeOut() {
		return retrievePaymentAccountImageTimeOut;
	}

	public int getRetrievePaymentAccountImageRetryCount() {
		return retrievePaymentAccountImageRetryCount;
	}

	public int getRetrievePaymentAccountConfigurationTimeOut() {
		return retrievePaymentAccountConfigurationTimeOut;
	}

	public int getRetrievePaymentAccountConfigurationRetryCount() {
		return retrievePaymentAccountConfigurationRetryCount;
	}

	public int getRetrievePaymentAccountBillingAddressTimeOut() {
		return retrievePaymentAccountBillingAddressTimeOut;
	}

	public int getRetrievePaymentAccountBillingAddressRetryCount() {
		return retrievePaymentAccountBillingAddressRetryCount;
	}

	public int getRefreshPaymentAccountTimeOut() {
		return refreshPaymentAccountTimeOut;
	}

	public int getRefreshPaymentAccountRetryCount() {
		return refreshPaymentAccountRetryCount;
	}

	public int getAvailableOffersTimeOut() {
		return availableOffersTimeOut;
	}

	public int getAvailableOffersRetryCount() {
		return availableOffersRetryCount;
	}

	public int getObtainCheckoutTokenTimeOut() {
		return obtainCheckoutTokenTimeOut;
	}

	public int getObtainCheckoutTokenRetryCount() {
		return obtainCheckoutTokenRetryCount;
	}

	public int getReleaseCheckoutTokenTimeOut() {
		return releaseCheckoutTokenTimeOut;
	}

	public int getReleaseCheckoutTokenRetryCount() {
		return releaseCheckoutTokenRetryCount;
	}

	public int getValidateEmailTimeOut() {
		return validateEmailTimeOut;
	}

	public int getValidateEmailRetryCount() {
		return validateEmailRetryCount;
	}

	public int getValidateUsernameTimeOut() {
		return validateUsernameTimeOut;
	}

	public int getValidateUsernameRetryCount() {
		return validateUsernameRetryCount;
	}

	public int getRetrieveMfaQuestionsTimeOut() {
		return retrieveMfaQuestionsTimeOut;
	}

	public int getRetrieveMfaQuestionsRetryCount() {
		return retrieveMfaQuestionsRetryCount;
	}

	public int getRegisterUserTimeOut() {
		return registerUserTimeOut;
	}

	public int getRegisterUserRetryCount() {
		return registerUserRetryCount;
	}

	public int getUpdateUserTimeOut() {
		return updateUserTimeOut;
	}

	public int getUpdateUserRetryCount() {
		return updateUserRetryCount;
	}

	public int getUpdatePasswordTimeOut() {
		return updatePasswordTimeOut;
	}

	public int getUpdatePasswordRetryCount() {
		return updatePasswordRetryCount;
	}

	public int getUpdatePasscodeTimeOut() {
		return updatePasscodeTimeOut;
	}

	public int getUpdatePasscodeRetryCount() {
		return updatePasscodeRetryCount;
	}

	public int getUpdateMfaAnswersTimeOut() {
		return updateMfaAnswersTimeOut;
	}

	public int getUpdateMfaAnswersRetryCount() {
		return updateMfaAnswersRetryCount;
	}

	public int getUpdateExpiredPasswordTimeOut() {
		return updateExpiredPasswordTimeOut;
	}

	public int getUpdateExpiredPasswordRetryCount() {
		return updateExpiredPasswordRetryCount;
	}

	public int getForgotUsernameTimeOut() {
		return forgotUsernameTimeOut;
	}

	public int getForgotUsernameRetryCount() {
		return forgotUsernameRetryCount;
	}

	public int getSubmitMfaAnswersTimeOut() {
		return submitMfaAnswersTimeOut;
	}

	public int getSubmitMfaAnswersRetryCount() {
		return submitMfaAnswersRetryCount;
	}

	public int getForgotPasscodeTimeOut() {
		return forgotPasscodeTimeOut;
	}

	public int getForgotPasscodeRetryCount() {
		return forgotPasscodeRetryCount;
	}

	public int getForgotPasswordTimeOut() {
		return forgotPasswordTimeOut;
	}

	public int getForgotPasswordRetryCount() {
		return forgotPasswordRetryCount;
	}

	public int getValidateDeviceStatusTimeOut() {
		return validateDeviceStatusTimeOut;
	}

	public int getValidateDeviceStatusRetryCount() {
		return validateDeviceStatusRetryCount;
	}

	public int getRetrieveTermsOfUseTimeOut() {
		return retrieveTermsOfUseTimeOut;
	}

	public int getRetrieveTermsOfUseRetryCount() {
		return retrieveTermsOfUseRetryCount;
	}

	public int getRetrievePrivacyPolicyTimeOut() {
		return retrievePrivacyPolicyTimeOut;
	}

	public int getRetrievePrivacyPolicyRetryCount() {
		return retrievePrivacyPolicyRetryCount;
	}

	public int getAvailableOfferDetailsTimeOut() {
		return availableOfferDetailsTimeOut;
	}

	public int getAvailableOfferDetailsRetryCount() {
		return availableOfferDetailsRetryCount;
	}

	public int getAllMyOffersTimeOut() {
		return allMyOffersTimeOut;
	}

	public int getAllMyOffersRetryCount() {
		return allMyOffersRetryCount;
	}

	public int getMyOfferTimeOut() {
		return myOfferTimeOut;
	}

	public int getMyOfferRetryCount() {
		return myOfferRetryCount;
	}

	public int getActivateOfferTimeOut() {
		return activateOfferTimeOut;
	}

	public int getActivateOfferRetryCount() {
		return activateOfferRetryCount;
	}

	public int getRemoveOfferTimeOut() {
		return removeOfferTimeOut;
	}

	public int getRemoveOfferRetryCount() {
		return removeOfferRetryCount;
	}

	public int getTransactionHistoryByUserTimeOut() {
		return transactionHistoryByUserTimeOut;
	}

	public int getTransactionHistoryByUserRetryCount() {
		return transactionHistoryByUserRetryCount;
	}

	public int getTransactionTimeOut() {
		return transactionTimeOut;
	}

	public int getTransactionRetryCount() {
		return transactionRetryCount;
	}

	public int getTransactionHistoryByMerchantAndUserTimeOut() {
		return transactionHistoryByMerchantAndUserTimeOut;
	}

	public int getTransactionHistoryByMerchantAndUserRetryCount() {
		return transactionHistoryByMerchantAndUserRetryCount;
	}

	public int getDownloadImageTimeOut() {
		return downloadImageTimeOut;
	}

	public int getDownloadImageRetryCount() {
		return downloadImageRetryCount;
	}
	
	public int getLoggingTimeOut() {
		return loggingTimeOut;
	}

	public int getLoggingRetryCount() {
		return loggingRetryCount;
	}
	
	/**
	 * Keeps the deviceDesciption spelling of its field, so callers must use this exact name.
	 */
	public int getDeviceDesciptionUpdateTimeOut() {
		return deviceDesciptionUpdateTimeOut;
	}

	public int getDeviceDesciptionUpdateRetryCount() {
		return deviceDesciptionUpdateRetryCount;
	}

	public int getRetrievePasswordPolicyTimeout() {
		return retrievePasswordPolicyTimeout;
	}

	public int getRetrievePasswordPolicyRetryCount() {
		return retrievePasswordPolicyRetryCount;
	}

	public int getSubmitATMCashAmountTimeout() {
		return submitATMCashAmountTimeout;
	}

	public int getSubmitATMCashAmountRetryCount() {
		return submitATMCashAmountRetryCount;
	}

	/**
	 * Returns true unless the keepalive.enabled key was loaded with something other than true in
	 * some letter case.
	 */
	public boolean isKeepAliveEnabled() {
		return keepAliveEnabled;
	}

	/**
	 * Independent of isKeepAliveEnabled; it returns 180000 or the loaded value even when
	 * keep-alive is off.
	 */
	public int getKeepAliveTimeout() {
		return keepAliveTimeout;
	}

	public int getAllTenderTypesTimeOut() {
		return allTenderTypesTimeOut;
	}

	public int getAllTenderTypesRetryCount() {
		return allTenderTypesRetryCount;
	}

	public int getSpecificTenderTypesTimeOut() {
		return specificTenderTypesTimeOut;
	}

	public int getSpecificTenderTypesRetryCount() {
		return specificTenderTypesRetryCount;
	}

	public int getRetrieveAllPaymentAccountsTimeOut() {
		return retrieveAllPaymentAccountsTimeOut;
	}

	public int getRetrieveAllPaymentAccountsRetryCount() {
		return retrieveAllPaymentAccountsRetryCount;
	}

	public int getRetrieveSpecificPaymentAccountTimeOut() {
		return retrieveSpecificPaymentAccountTimeOut;
	}

	public int getRetrieveSpecificPaymentAccountRetryCount() {
		return retrieveSpecificPaymentAccountRetryCount;
	}

	public int getLoyaltyRetrieveGlobalProfileMetaDataTimeout() {
		return loyaltyRetrieveGlobalProfileMetaDataTimeout;
	}
	
	public int getLoyaltyRetrieveGlobalProfileMetaDataRetryCount() {
		return loyaltyRetrieveGlobalProfileMetaDataRetryCount;
	}

	public int getRegisterCustomerWithLoyaltyTimeout() {
		return registerCustomerWithLoyaltyTimeout;
	}
	
	public int getRegisterCustomerWithLoyaltyRetryCount() {
		return registerCustomerWithLoyaltyRetryCount;
	}
	
	public int getRetrieveMyLoyaltyProgramsTimeout() {
		return retrieveMyLoyaltyProgramsTimeout;
	}

	public int getRetrieveMyLoyaltyProgramsRetryCount() {
		return retrieveMyLoyaltyProgramsRetryCount;
	}
	
	public int getLoyaltyValidationTimeout() {
		return loyaltyValidationTimeout;
	}
	
	public int getLoyaltyValidationRetryCount() {
		return loyaltyValidationRetryCount;
	}
	
	public int getRetrieveAvailableLoyaltyProgramsTimeout() {
		return retrieveAvailableLoyaltyProgramsTimeout;
	}
	
	public int getRetrieveAvailableLoyaltyProgramsRetryCount() {
		return retrieveAvailableLoyaltyProgramsRetryCount;
	}
	
	public int getRefreshLoyaltyPointsBalanceTimeout() {
		return refreshLoyaltyPointsBalanceTimeout;
	}
	
	public int getRefreshLoyaltyPointsBalanceRetryCount() {
		return refreshLoyaltyPointsBalanceRetryCount;
	}
		
	public int getRetrieveLoyaltyProgramByUriTimeout() {
		return retrieveLoyaltyProgramByUriTimeout;
	}
	
	public int getRetrieveLoyaltyProgramByUriRetryCount() {
		return retrieveLoyaltyProgramByUriRetryCount;
	}
	
	public int getRetrieveLoyaltyPointsForTransactionTimeout() {
		return retrieveLoyaltyPointsForTransactionTimeout;
	}
	
	public int getRetrieveLoyaltyPointsForTransactionRetryCount() {
		return retrieveLoyaltyPointsForTransactionRetryCount;
	}
	
	
	public int getRecordLoyaltyExternalActivityTimeout() {
		return recordLoyaltyExternalActivityTimeout;
	}
	
	public int getRecordLoyaltyExternalActivityRetryCount() {
		return recordLoyaltyExternalActivityRetryCount;
	}

	public int getOptoutLoyaltyProgramTimeout() {
		return optoutLoyaltyProgramTimeout;
	}
	
	public int getOptoutLoyaltyProgramRetryCount() {
		return optoutLoyaltyProgramRetryCount;
	}
	
	public int getRetrieveIssuerListTimeOut() {
		return retrieveIssuerListTimeOut;
	}

	public int getRetrieveIssuerListRetryCount() {
		return retrieveIssuerListRetryCount;
	}

	public int getRetrieveIssuerApplicationURLTimeOut() {
		return retrieveIssuerApplicationURLTimeOut;
	}

	public int getRetrieveIssuerApplicationURLRetryCount() {
		return retrieveIssuerApplicationURLRetryCount;
	}

	public int getUpdateTransactionTimeOut() {
		return updateTransactionTimeOut;
	}

	public int getUpdateTransactionRetryCount() {
		return updateTransactionRetryCount;
	}

	public int getRetrieveTransactionMetaDataTimeOut() {
		return retrieveTransactionMetaDataTimeOut;
	}

	public int getRetrieveTransactionMetaDataRetryCount() {
		return retrieveTransactionMetaDataRetryCount;
	}

	/**
	 * The order-history getters list each retry count before its timeout; each still returns its
	 * own field.
	 */
	public int getRetrieveOrderHistoryRetryCount() {
		return retrieveOrderHistoryRetryCount;
	}

	public int getRetrieveOrderHistoryTimeOut() {
		return retrieveOrderHistoryTimeOut;
	}

	public int getRetrieveOrderHistorySummaryRetryCount() {
		return retrieveOrderHistorySummaryRetryCount;
	}

	public int getRetrieveOrderHistorySummaryTimeOut() {
		return retrieveOrderHistorySummaryTimeOut;
	}

	public int getRetrieveOrderRetryCount() {
		return retrieveOrderRetryCount;
	}

	public int getRetrieveOrderTimeOut() {
		return retrieveOrderTimeOut;
	}

	/**
	 * Only the load-configuration and load-payment-account pairs have setters. A value stored here
	 * is seen by every holder of the shared instance until a later loadConfigs finds the matching
	 * key.
	 */
	public void setRetrieveLoadConfigurationTimeOut(int retrieveLoadConfigurationTimeOut) {
		this.retrieveLoadConfigurationTimeOut = retrieveLoadConfigurationTimeOut;
	}

	public int getRetrieveLoadConfigurationTimeOut() {
		return retrieveLoadConfigurationTimeOut;
	}

	public void setRetrieveLoadConfigurationRetryCount(int retrieveLoadConfigurationRetryCount) {
		this.retrieveLoadConfigurationRetryCount = retrieveLoadConfigurationRetryCount;
	}

	public int getRetrieveLoadConfigurationRetryCount() {
		return retrieveLoadConfigurationRetryCount;
	}

	/**
	 * Stores the value as given, without the range checks that configProperties also does not
	 * make.
	 */
	public void setLoadPaymentAccountTimeOut(int loadPaymentAccountTimeOut) {
		this.loadPaymentAccountTimeOut = loadPaymentAccountTimeOut;
	}

	public int getLoadPaymentAccountTimeOut() {
		return loadPaymentAccountTimeOut;
	}

	public void setLoadPaymentAccountRetryCount(int loadPaymentAccountRetryCount) {
		this.loadPaymentAccountRetryCount = loadPaymentAccountRetryCount;
	}

	public int getLoadPaymentAccountRetryCount() {
		return loadPaymentAccountRetryCount;
	}

}
