/*
 * Converts data in both directions between the script-facing layer and the core domain types.
 * Inbound, transformToCustomer fills a CreateCustomer by finding a setter for each dictionary key
 * through reflection. Outbound, transformFromCreatedCustomer and transformFromMFAQuestionList
 * build KrollDicts for the script side. The create* methods build each domain object field by
 * field, and each list or map helper hands every element to a single-object converter, so
 * createLorvolorTransactionInformation descends through offers, campaigns, artifacts, sponsors,
 * redemption rules, receipts, line items and store locations. The class keeps no mutable state, so
 * the methods can be called in any order.
 */
package com.elravan.lorvolor.common;

import android.util.Log;

import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.LineItem;
import com.elravan.lorvolor.model.Offer;
import com.elravan.lorvolor.model.OfferArtifact;
import com.elravan.lorvolor.model.OfferCategory;
import com.elravan.lorvolor.model.OfferSponsorType;
import com.elravan.lorvolor.model.PaymentTenderInformation;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.RedemptionSchedule;
import com.elravan.lorvolor.model.RedemptionSpecification;
import com.elravan.lorvolor.model.Reward;
import com.elravan.lorvolor.model.Sponsor;
import com.lorvolor.android.core.domain.CreateCustomer;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule;
import com.lorvolor.android.core.domain.OfferCampaignRedemptionSpecification;
import com.lorvolor.android.core.domain.OfferCampaignSponsor;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferReward;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.StoreLocation;
import com.lorvolor.android.core.domain.TransactionAmount;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.domain.account.AdditionalData;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.splittender.Payment;
import com.lorvolor.android.core.enums.loyalty.ExternalActivityType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;

/**
 * Static converters between the JavaScript-facing model (KrollDict and com.elravan.lorvolor.model
 * types) and the com.lorvolor.android.core.domain types. None of the create* methods check their
 * argument or its nested lists for null, so a null anywhere in a converted graph raises
 * NullPointerException; empty lists give empty results.
 */
public class MFLorvolorTransformer {

	/**
	 * Method name skipped by transformFromCreatedCustomer, because getMethods also returns
	 * Object's getClass, which is not a customer attribute.
	 */
	public static final String GET_CLASS_METHOD = "getClass";

	/**
	 * The only setter name that transformToCustomer looks up with a Map parameter. Every other key
	 * is looked up with a String parameter. The comparison is case-sensitive, so only the
	 * dictionary key "mfaSecretQuestion" produces it.
	 */
	public static final String MFA_QUESTIONS_SETTER_METHOD = "setmfaSecretQuestion";

	/**
	 * Log tag, used when a sponsor type string matches no known constant.
	 */
	private static final String LCAT = MFLorvolorTransformer.class
			.getSimpleName();

	/**
	 * Each dictionary key becomes a setter name by prefixing "set" with no change of case. For
	 * example, key "Phone" resolves to setPhone(String), while "phone" looks for setphone and is
	 * skipped. Keys with no matching public setter, or whose setter throws, are dropped silently.
	 * A value of the wrong type makes Method.invoke throw IllegalArgumentException. That is not
	 * caught, so it reaches the caller, and setters already applied stay applied.
	 */
	public static CreateCustomer transformToCustomer(KrollDict dict)
			throws IllegalArgumentException {
		CreateCustomer createCustomer = new CreateCustomer();

		Set<Entry<String, Object>> dictSet = dict.entrySet();
		for (Entry<String, Object> entry : dictSet) {

			// No case conversion is done here, so the key must match the setter suffix exactly.
			String methodName = "set" + entry.getKey();
			Object attriValue = entry.getValue();

			try {

				Method method;
				try {
					// A Map-typed setter has to be requested by its exact parameter type. A String
					// lookup for this name would raise NoSuchMethodException and silently drop the
					// questions.
					if (methodName.equals(MFA_QUESTIONS_SETTER_METHOD)) {
						// this is a Map which is what the API expects for
						// mfaSecretQuestion
						method = CreateCustomer.class.getMethod(methodName,
								Map.class);
					} else {
						// Every other attribute is assumed to take a String. A key whose setter
						// takes any other type is not found and is skipped.
						method = CreateCustomer.class.getMethod(methodName,
								String.class);
					}

					// Fails with IllegalArgumentException when attriValue is not assignable to the
					// parameter type, for example a number passed to a String setter.
					method.invoke(createCustomer, attriValue);

				} catch (SecurityException e) {
				}

			} catch (NoSuchMethodException | IllegalAccessException
					| InvocationTargetException e) {
				// We will simply skip this entry.
			}

		}

		return createCustomer;
	}

	/**
	 * Returns a one-entry dictionary whose "mfaSecretQuestion" value holds the questions in their
	 * original order. An empty list gives an empty list under that key. A non-String element
	 * throws ClassCastException, and a null question list throws NullPointerException.
	 */
	public static KrollDict transformFromMFAQuestionList(MFAQuestionList qList) {

		KrollDict dict = new KrollDict();

		@SuppressWarnings("rawtypes")
		List qStrList = qList.getMfaQuestions();

		// copy the questions into a new list to pass back to the JS level
		List<String> questions = new ArrayList<String>();
		// The source list is raw, so each element is cast one by one as it is copied into the
		// typed list.
		for (Object oneQuestion : qStrList) {
			questions.add((String) oneQuestion);
		}

		dict.put("mfaSecretQuestion", questions);

		return dict;
	}

	/**
	 * Reads every public no-argument getter, including inherited ones, and stores its result under
	 * the method name with "get" removed. For example, getCustomerUri produces the key
	 * "CustomerUri". Getters that take parameters make invoke throw IllegalArgumentException,
	 * which is caught, so they are left out. A getter returning a non-String value throws
	 * ClassCastException, which this method does not catch.
	 */
	public static KrollDict transformFromCreatedCustomer(
			CreatedCustomer createdCustomer) {
		KrollDict dict = new KrollDict();

		Method[] methods = createdCustomer.getClass().getMethods();
		if ((methods != null)) {

			for (int i = 0; i < methods.length; i++) {

				String methodName = methods[i].getName();
				if (!(methodName.equals(GET_CLASS_METHOD))
						&& (methodName.startsWith("get"))) {
					// The attribute name keeps the getter's capitalisation, matching the key style
					// that transformToCustomer expects.
					String attributeName = methodName.replace("get", "");

					try {

						// A getter returning null stores a null value under the attribute name
						// rather than omitting it.
						String value = (String) methods[i]
								.invoke(createdCustomer);
						dict.put(attributeName, value);

					} catch (IllegalAccessException | IllegalArgumentException
							| InvocationTargetException e) {
						// ignore this attribute entry and continue
					}

				}

			}

		}

		return dict;
	}

	/**
	 * The activity type string must equal an ExternalActivityType constant name exactly, because
	 * Enum.valueOf throws IllegalArgumentException for any other text and NullPointerException for
	 * null. The URI and weight are copied unchanged.
	 */
	public static ExternalActivity transformExternalActivityToLorvolor(
			com.elravan.lorvolor.model.ExternalActivity mfActivity) {
		// Tranform MF external activity to activity supported by Lorvolor
		ExternalActivity pdActivity = new ExternalActivity();

		// apply the transformations.
		pdActivity.setExternalActivityType(ExternalActivityType
				.valueOf(mfActivity.getExternalActivityType()));
		pdActivity.setExternalActivityUri(mfActivity.getExternalActivityUri());
		pdActivity.setExternalActivityWeight(mfActivity
				.getExternalActivityWeight());

		// return transformed activity object
		return pdActivity;
	}

	/**
	 * Keeps input order, one result per account, with the conversion delegated to
	 * createLorvolorPaymentAccountComplete.
	 */
	public static List<PaymentAccountComplete> createLorvolorPaymentAccountCompleteList(
			List<Account> mfAccountList) {

		List<PaymentAccountComplete> lorvolorAccountList = new ArrayList<PaymentAccountComplete>();
		for (Account mfAccount : mfAccountList) {
			PaymentAccountComplete paymentAccountComplete = createLorvolorPaymentAccountComplete(mfAccount);
			lorvolorAccountList.add(paymentAccountComplete);
		}

		return lorvolorAccountList;
	}

	/**
	 * Only the account URI is carried over. It is read through getAccountIdentifier, so an account
	 * without an identifier throws NullPointerException.
	 */
	public static PaymentAccountComplete createLorvolorPaymentAccountComplete(
			Account mfAccount) {

		new PaymentAccountComplete();
		PaymentAccountComplete paymentAccountComplete = new PaymentAccountComplete();
		paymentAccountComplete.setAccountUri(mfAccount.getAccountIdentifier().getAccountUri());

		return paymentAccountComplete;
	}

	/**
	 * Builds the split-tender Payment. The model's accountUri is stored as paymentAccountUri, and
	 * lorvolorTransactionRefId as lorvolorReferenceId.
	 */
	public static Payment createLorvolorSplitTenderPayment(
			com.elravan.lorvolor.model.Payment mfPayment) {
		Payment payment = new Payment();

		// The checkout token and offer URIs are set only when present, so the target keeps its own
		// default when the model value is null. The remaining fields are copied even when null.
		if (mfPayment.getCheckoutTokenValue() != null) {
			payment.setCheckoutTokenValue(mfPayment.getCheckoutTokenValue());
		}

		payment.setTotalTipAmount(mfPayment.getTotalTipAmount());
		payment.setPaymentAccountUri(mfPayment.getAccountUri());
		payment.setLorvolorReferenceId(mfPayment.getLorvolorTransactionRefId());

		if (mfPayment.getOfferUris() != null) {
			payment.setOfferUris(mfPayment.getOfferUris());

		}

		return payment;

	}

	/**
	 * Same mapping as createLorvolorSplitTenderPayment, but for the core Payment type, whose
	 * setters keep the model's field names (accountUri, lorvolorTransactionRefId).
	 */
	public static com.lorvolor.android.core.domain.Payment createLorvolorPayment(
			com.elravan.lorvolor.model.Payment mfPayment) {
		com.lorvolor.android.core.domain.Payment payment = new com.lorvolor.android.core.domain.Payment();

		if (mfPayment.getCheckoutTokenValue() != null) {
			payment.setCheckoutTokenValue(mfPayment.getCheckoutTokenValue());
		}

		payment.setTotalTipAmount(mfPayment.getTotalTipAmount());
		payment.setAccountUri(mfPayment.getAccountUri());
		payment.setLorvolorTransactionRefId(mfPayment
				.getLorvolorTransactionRefId());

		if (mfPayment.getOfferUris() != null) {
			payment.setOfferUris(mfPayment.getOfferUris());

		}

		return payment;

	}

	/**
	 * Straight field-for-field copy of the six refund identifiers, with no checks, so null
	 * identifiers pass through as null.
	 */
	public static RefundRequest createLorvolorRefundRequest(
			com.elravan.lorvolor.model.RefundRequest refund) {
		RefundRequest refundRequest = new RefundRequest();

		refundRequest.setCheckoutTokenValue(refund.getCheckoutTokenValue());
		refundRequest.setMerchantTransactionRefId(refund
				.getMerchantTransactionRefId());
		refundRequest.setMerchantURI(refund.getMerchantURI());
		refundRequest.setLorvolorRefId(refund.getLorvolorRefId());
		refundRequest.setReceiptId(refund.getReceiptId());
		refundRequest.setRefundLorvolorRefId(refund.getRefundLorvolorRefId());

		return refundRequest;
	}

	/**
	 * Scalar fields are copied directly. Offers, tender information, receipts, store location and
	 * amount go through their own converters. Because those converters do not check for null, each
	 * of those five nested values must be present or the call throws NullPointerException. The
	 * receipt collection becomes the domain ReceiptList.
	 */
	public static TransactionInformation createLorvolorTransactionInformation(
			com.elravan.lorvolor.model.TransactionInformation transactionInformation) {
		TransactionInformation ti = new TransactionInformation();

		ti.setCardSurfaceDiscountLabel(transactionInformation
				.getCardSurfaceDiscountLabel());
		ti.setCheckoutTokenType(transactionInformation.getCheckoutTokenType());
		ti.setCustomerUri(transactionInformation.getCustomerUri());
		ti.setDiscountMap(transactionInformation.getDiscountMap());
		ti.setMerchantLogoLastUpdateDate(transactionInformation
				.getMerchantLogoLastUpdateDate());
		ti.setMerchantLogoUrl(transactionInformation.getMerchantLogoUrl());
		ti.setMerchantName(transactionInformation.getMerchantName());

		// Each offer is expanded through createLorvolorOffer, which in turn converts its whole
		// campaign graph.
		ti.setOffers(createLorvolorOfferList(transactionInformation.getOffers()));
		ti.setLorvolorTransactionRefId(transactionInformation
				.getLorvolorTransactionRefId());
		ti.setPaymentTenderInformation(createPaymentTenderInfoList(transactionInformation
				.getPaymentTenderInformation()));
		ti.setReceiptList(createLorvolorReceiptList(transactionInformation
				.getReceiptCollection()));
		ti.setSelectedRedeemOfferUris(transactionInformation
				.getSelectedRedeemOfferUris());
		ti.setStoreLocation(createLorvolorStoreLocation(transactionInformation
				.getStoreLocation()));
		ti.setTransactionAmount(createLorvolorTransactionAmount(transactionInformation
				.getTransactionAmount()));
		ti.setTransactionDateTime(transactionInformation
				.getTransactionDateTime());

		return ti;
	}

	/**
	 * Copies the amount and currency code as they are, with no rounding or currency validation.
	 */
	public static TransactionAmount createLorvolorTransactionAmount(
			com.elravan.lorvolor.model.TransactionAmount mfTransactionAmount) {
		TransactionAmount txAmount = new TransactionAmount();

		txAmount.setAmount(mfTransactionAmount.getAmount());
		txAmount.setCurrencyCode(mfTransactionAmount.getCurrencyCode());

		return txAmount;
	}

	/**
	 * Copies address, merchant and identity fields one to one. The model's getStoreLocationId
	 * feeds setStoreLocationid, and isTippingEnable feeds setTippingEnable.
	 */
	public static StoreLocation createLorvolorStoreLocation(
			com.elravan.lorvolor.model.StoreLocation mfStoreLocation) {

		StoreLocation storeLocation = new StoreLocation();

		storeLocation.setAddressLine1(mfStoreLocation.getAddressLine1());
		storeLocation.setAddressLine2(mfStoreLocation.getAddressLine2());
		storeLocation.setAddressLine3(mfStoreLocation.getAddressLine3());
		storeLocation.setCity(mfStoreLocation.getCity());
		storeLocation.setCountry(mfStoreLocation.getCountry());
		storeLocation.setState(mfStoreLocation.getState());
		storeLocation.setZipCode(mfStoreLocation.getZipCode());

		storeLocation.setMerchantLogoUrl(mfStoreLocation.getMerchantLogoUrl());
		storeLocation.setMerchantName(mfStoreLocation.getMerchantName());
		storeLocation.setMerchantPartnerUri(mfStoreLocation
				.getMerchantPartnerUri());
		storeLocation.setMerchantUri(mfStoreLocation.getMerchantUri());
		storeLocation.setName(mfStoreLocation.getName());
		storeLocation.setStoreLocationid(mfStoreLocation.getStoreLocationId());
		storeLocation.setTippingEnable(mfStoreLocation.isTippingEnable());
		storeLocation.setUri(mfStoreLocation.getUri());

		return storeLocation;

	}

	/**
	 * Paging metadata (dates, start and end index, record count) is copied unchanged after the
	 * receipts are converted, so the values describe the source page even if it holds no receipts.
	 */
	public static ReceiptList createLorvolorReceiptList(
			ReceiptCollection mfReceipsList) {

		ReceiptList lorvolorReceiptList = new ReceiptList();

		// need list of lorvolor receipts
		List<Receipt> receiptList = new ArrayList<Receipt>();
		// Items come back untyped and are cast to the elravan Receipt. Any other element type
		// throws ClassCastException.
		for (Object item : mfReceipsList.getReceipts()) {
			// Object should cast to elravan model Receipt
			com.elravan.lorvolor.model.Receipt mfReceipt = (com.elravan.lorvolor.model.Receipt) item;

			// create lorvolor reciept from mf receipt
			Receipt lorvolorReceipt = createLorvolorReceipt(mfReceipt);
			// Receipts keep their source order, one converted receipt per element.
			receiptList.add(lorvolorReceipt);
		}
		lorvolorReceiptList.setReceipts(receiptList);

		lorvolorReceiptList.setEndDate(mfReceipsList.getEndDate());
		lorvolorReceiptList.setEndIndex(mfReceipsList.getEndIndex());
		lorvolorReceiptList.setNoOfRecords(mfReceipsList.getNoOfRecords());
		lorvolorReceiptList.setStartDate(mfReceipsList.getStartDate());
		lorvolorReceiptList.setStartIndex(mfReceipsList.getStartIndex());
		return lorvolorReceiptList;

	}

	/**
	 * The nested line items, offers and store location are converted through their own helpers, so
	 * a receipt needs all three present. Amounts, tax, tip and identifiers are copied unchanged.
	 */
	public static Receipt createLorvolorReceipt(
			com.elravan.lorvolor.model.Receipt mfReceipt) {

		Receipt receipt = new Receipt();

		receipt.setAmount(mfReceipt.getAmount());
		receipt.setCreatedTime(mfReceipt.getCreatedTime());
		receipt.setLineItems(createLorvolorLineItemList(mfReceipt.getLineItems()));
		receipt.setMerchantTransactionId(mfReceipt.getMerchantTransactionId());
		receipt.setMerchantUri(mfReceipt.getMerchantUri());
		receipt.setOffers(createLorvolorOfferList(mfReceipt.getOffers()));
		receipt.setOriginalReceiptId(mfReceipt.getOriginalReceiptId());
		receipt.setPaidAmount(mfReceipt.getPaidAmount());
		receipt.setLorvolorReferenceId(mfReceipt.getLorvolorReferenceId());
		receipt.setPaymentAccountTypeUri(mfReceipt.getPaymentAccountTypeUri());
		receipt.setPaymentAccountUri(mfReceipt.getPaymentAccountUri());
		receipt.setReceiptId(mfReceipt.getReceiptId());
		receipt.setReceiptType(mfReceipt.getReceiptType());
		receipt.setSavingsDiscount(mfReceipt.getSavingsDiscount());
		receipt.setStoreLocation(createLorvolorStoreLocation(mfReceipt
				.getStoreLocation()));
		receipt.setTax(mfReceipt.getTax());
		receipt.setTipAmount(mfReceipt.getTipAmount());

		return receipt;
	}

	/**
	 * One domain line item per model item, in the same order. An empty list gives an empty list.
	 */
	public static List<com.lorvolor.android.core.domain.LineItem> createLorvolorLineItemList(
			List<LineItem> mfLineItems) {

		List<com.lorvolor.android.core.domain.LineItem> lorvolorLineItems = new ArrayList<com.lorvolor.android.core.domain.LineItem>();

		for (LineItem mfLineItem : mfLineItems) {
			com.lorvolor.android.core.domain.LineItem lorvolorLineItem = createLorvolorLineItem(mfLineItem);

			lorvolorLineItems.add(lorvolorLineItem);
		}

		return lorvolorLineItems;

	}

	/**
	 * Field-for-field copy covering category, description, count, unit price, amount and creation
	 * time.
	 */
	private static com.lorvolor.android.core.domain.LineItem createLorvolorLineItem(
			LineItem mfLineItem) {
		com.lorvolor.android.core.domain.LineItem lineItem = new com.lorvolor.android.core.domain.LineItem();

		lineItem.setAmount(mfLineItem.getAmount());
		lineItem.setCategoryCode(mfLineItem.getCategoryCode());
		lineItem.setCategoryDisplayName(mfLineItem.getCategoryDisplayName());
		lineItem.setCategoryName(mfLineItem.getCategoryName());
		lineItem.setCreatedTime(mfLineItem.getCreatedTime());
		lineItem.setDescription(mfLineItem.getDescription());
		lineItem.setItemCount(mfLineItem.getItemCount());
		lineItem.setUnitPrice(mfLineItem.getUnitPrice());

		return lineItem;

	}

	/**
	 * Converts tender entries inline, without a per-item helper, copying only the account-type and
	 * network-type names and URIs.
	 */
	public static List<com.lorvolor.android.core.domain.PaymentTenderInformation> createPaymentTenderInfoList(
			List<PaymentTenderInformation> mfPaymentTenderInformation) {

		List<com.lorvolor.android.core.domain.PaymentTenderInformation> lorvolorTenderInfoList = new ArrayList<com.lorvolor.android.core.domain.PaymentTenderInformation>();

		for (PaymentTenderInformation mfTenderInfo : mfPaymentTenderInformation) {

			com.lorvolor.android.core.domain.PaymentTenderInformation lorvolorTenderInfo = new com.lorvolor.android.core.domain.PaymentTenderInformation();

			lorvolorTenderInfo
					.setAccountTypeName(mfTenderInfo.getAccountTypeName());
			lorvolorTenderInfo
					.setAccountTypeUri(mfTenderInfo.getAccountTypeUri());
			lorvolorTenderInfo.setNetworkTypeName(mfTenderInfo
					.getNetworkTypeName());
			lorvolorTenderInfo.setNetworkTypeUri(mfTenderInfo
					.getNetworkTypeUri());

			lorvolorTenderInfoList.add(lorvolorTenderInfo);

		}

		return lorvolorTenderInfoList;
	}

	/**
	 * Preserves order and delegates each element to createLorvolorOffer. This method is shared by
	 * both transaction and receipt conversion.
	 */
	public static List<com.lorvolor.android.core.domain.Offer> createLorvolorOfferList(
			List<Offer> offers) {
		List<com.lorvolor.android.core.domain.Offer> lorvolorOfferList = new ArrayList<com.lorvolor.android.core.domain.Offer>();

		for (Offer mfOffer : offers) {

			com.lorvolor.android.core.domain.Offer lorvolorOffer = createLorvolorOffer(mfOffer);
			lorvolorOfferList.add(lorvolorOffer);
		}

		return lorvolorOfferList;
	}

	/**
	 * The model's isCombinable flag becomes offerCombinable, and the campaign is converted in full
	 * through createLorvolorOfferCampaign.
	 */
	public static com.lorvolor.android.core.domain.Offer createLorvolorOffer(
			Offer mfOffer) {
		com.lorvolor.android.core.domain.Offer offer = new com.lorvolor.android.core.domain.Offer();

		offer.setDiscountAmount(mfOffer.getDiscountAmount());
		offer.setExpiryDate(mfOffer.getExpiryDate());
		offer.setOfferCampaign(createLorvolorOfferCampaign(mfOffer
				.getOfferCampaign()));
		offer.setOfferCombinable(mfOffer.isCombinable());
		offer.setOfferStatus(mfOffer.getOfferStatus());
		offer.setOfferUri(mfOffer.getOfferUri());

		return offer;
	}

	/**
	 * Assembles the campaign from several converters: artifacts, redemption specification,
	 * sponsor, categories, reward, store location list and store location URI map. All of these
	 * must be non-null in the model.
	 */
	public static OfferCampaign createLorvolorOfferCampaign(
			com.elravan.lorvolor.model.OfferCampaign mfOfferCampaign) {

		OfferCampaign offerCamp = new OfferCampaign();

		offerCamp.setCheckoutTokenValue(mfOfferCampaign
				.getCheckoutTokenValue());
		offerCamp.setEndDate(mfOfferCampaign.getEndDate());
		offerCamp.setOfferArtifacts(createLorvolorOfferArtifactList(mfOfferCampaign
				.getOfferArtifacts()));
		offerCamp.setOfferCampaignExternalId(mfOfferCampaign
				.getOfferCampaignExternalId());
		offerCamp
				.setOfferCampaignRedemptionSpecification(createLorvolorOfferCampaignRedemtionSpecification(mfOfferCampaign
						.getOfferCampaignRedemptionSpecification()));
		offerCamp.setOfferCampaignSponsor(createLorvolorOfferCampaignSponsor(mfOfferCampaign
				.getOfferCampaignSponsor()));
		offerCamp.setOfferCampaignUri(mfOfferCampaign.getOfferCampaignUri());
		offerCamp
				.setOfferCategories(createLorvolorOfferCategoryList(mfOfferCampaign
						.getOfferCategories()));
		offerCamp.setOfferReward(createLorvolorOfferReward(mfOfferCampaign
				.getOfferReward()));
		offerCamp.setStartDate(mfOfferCampaign.getStartDate());

		offerCamp
				.setStoreLocations(createLorvolorStoreLocationList(mfOfferCampaign
						.getStoreLocations()));
		offerCamp
				.setStoreLocationUris(createLorvolorStoreLocationHashMap(mfOfferCampaign
						.getStoreLocationUris()));

		return offerCamp;
	}

	/**
	 * Keys are copied unchanged. The result is a HashMap, so the source iteration order is not
	 * kept. A null value throws NullPointerException in createLorvolorStoreLocation.
	 */
	public static Map<String, StoreLocation> createLorvolorStoreLocationHashMap(
			Map<String, com.elravan.lorvolor.model.StoreLocation> mfStoreLocationUris) {

		// A new map is built, so later changes to the result do not affect the model's map.
		Map<String, StoreLocation> storeLocationUris = new HashMap<String, StoreLocation>();

		// Each entry's value is converted separately under the same key.
		for (String key : mfStoreLocationUris.keySet()) {
			com.elravan.lorvolor.model.StoreLocation mfStoreLocation = (com.elravan.lorvolor.model.StoreLocation) mfStoreLocationUris
					.get(key);

			StoreLocation lorvolorStoreLocation = createLorvolorStoreLocation(mfStoreLocation);

			storeLocationUris.put(key, lorvolorStoreLocation);
		}

		return storeLocationUris;
	}

	/**
	 * Preserves order, with one converted location per element.
	 */
	public static List<StoreLocation> createLorvolorStoreLocationList(
			List<com.elravan.lorvolor.model.StoreLocation> mfStoreLocations) {

		List<StoreLocation> storeLocations = new ArrayList<StoreLocation>();
		for (com.elravan.lorvolor.model.StoreLocation mfStoreLocation : mfStoreLocations) {
			StoreLocation lorvolorStoreLoc = createLorvolorStoreLocation(mfStoreLocation);
			storeLocations.add(lorvolorStoreLoc);
		}
		return storeLocations;
	}

	/**
	 * Copies the percentage, value and reward type as they are, without checking which of the two
	 * discount fields applies to the reward type.
	 */
	public static OfferReward createLorvolorOfferReward(Reward mfReward) {

		OfferReward reward = new OfferReward();

		reward.setDiscountPercentage(mfReward.getDiscountPercentage());
		reward.setDiscountValue(mfReward.getDiscountValue());
		reward.setRewardType(mfReward.getRewardType());

		return reward;
	}

	/**
	 * Preserves order, delegating each element to createLorvolorOfferCategory.
	 */
	public static List<com.lorvolor.android.core.domain.OfferCategory> createLorvolorOfferCategoryList(
			List<OfferCategory> mfOfferCategories) {

		List<com.lorvolor.android.core.domain.OfferCategory> lorvolorOfferCategoryList = new ArrayList<com.lorvolor.android.core.domain.OfferCategory>();

		for (OfferCategory mfOfferCat : mfOfferCategories) {
			com.lorvolor.android.core.domain.OfferCategory lorvolorOfferCategory = createLorvolorOfferCategory(mfOfferCat);
			lorvolorOfferCategoryList.add(lorvolorOfferCategory);
		}

		return lorvolorOfferCategoryList;
	}

	/**
	 * The model's getUri becomes offerCategoryUri, and name and description are copied.
	 */
	private static com.lorvolor.android.core.domain.OfferCategory createLorvolorOfferCategory(
			OfferCategory mfOfferCat) {
		com.lorvolor.android.core.domain.OfferCategory offerCat = new com.lorvolor.android.core.domain.OfferCategory();

		offerCat.setDescription(mfOfferCat.getDescription());
		offerCat.setName(mfOfferCat.getName());
		offerCat.setOfferCategoryUri(mfOfferCat.getUri());

		return offerCat;
	}

	/**
	 * The sponsor type arrives as a string and is matched against the elravan enum's toString.
	 * Matching is case-sensitive.
	 */
	public static OfferCampaignSponsor createLorvolorOfferCampaignSponsor(
			Sponsor mfSponsor) {

		// Display name and logo URI are copied before the type match, so an unmatched type still
		// yields a sponsor carrying those two fields.
		OfferCampaignSponsor sponsor = new OfferCampaignSponsor();

		sponsor.setSponsorDisplayName(mfSponsor.getSponsorDisplayName());
		sponsor.setSponsorLogoUri(mfSponsor.getSponsorLogoUri());

		// do ENUM conversion here
		if (OfferSponsorType.ACCEPTANCE_PARTNER_SPONSOR.toString().equals(
				mfSponsor.getOfferSponsorType())) {
			sponsor.setOfferSponsorType(com.lorvolor.android.core.domain.OfferSponsorType.ACCEPTANCE_PARTNER_SPONSOR);
		} else if (OfferSponsorType.ADVERTISING_PARTNER_SPONSOR.toString()
				.equals(mfSponsor.getOfferSponsorType())) {
			sponsor.setOfferSponsorType(com.lorvolor.android.core.domain.OfferSponsorType.ADVERTISING_PARTNER_SPONSOR);
		} else if (OfferSponsorType.ISSUING_PARTNER_SPONSOR.toString().equals(
				mfSponsor.getOfferSponsorType())) {
			sponsor.setOfferSponsorType(com.lorvolor.android.core.domain.OfferSponsorType.ISSUING_PARTNER_SPONSOR);
		} else {
			// Reached for any unmatched text, including null, because equals(null) is false. The
			// sponsor is returned with its type unset rather than throwing.
			Log.e(LCAT, "Undefined or non existent offer sponsor type.");
		}

		return sponsor;
	}

	/**
	 * Copies the minimum spend and offer type, and converts the schedule list through
	 * createLorvolorRedemptionScheduleList.
	 */
	public static OfferCampaignRedemptionSpecification createLorvolorOfferCampaignRedemtionSpecification(
			RedemptionSpecification mfRedemptionSpecification) {

		OfferCampaignRedemptionSpecification ocre = new OfferCampaignRedemptionSpecification();

		ocre.setMinimumSpendValue(mfRedemptionSpecification
				.getMinimumSpendValue());
		ocre.setOfferCampaignRedemptionSchedules(createLorvolorRedemptionScheduleList(mfRedemptionSpecification
				.getRedemptionSchedules()));
		ocre.setOfferType(mfRedemptionSpecification.getOfferType());

		return ocre;

	}

	/**
	 * Preserves order, delegating each element to createLorvolorRedemptionSchedule.
	 */
	public static List<com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule> createLorvolorRedemptionScheduleList(
			List<RedemptionSchedule> mfRedemptionSchedules) {

		List<com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule> lorvolorRedemptionScheduleList = new ArrayList<com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule>();

		for (RedemptionSchedule mfRedemptionSchedule : mfRedemptionSchedules) {

			com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule lorvolorRedemptionSchedule = createLorvolorRedemptionSchedule(mfRedemptionSchedule);

			lorvolorRedemptionScheduleList.add(lorvolorRedemptionSchedule);
		}

		return lorvolorRedemptionScheduleList;
	}

	/**
	 * The model's startTime and endTime become redemptionStartTime and redemptionEndTime. Schedule
	 * type and value are copied unchanged.
	 */
	public static com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule createLorvolorRedemptionSchedule(
			RedemptionSchedule mfRedemptionSchedule) {
		com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule schedule = new com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule();

		schedule.setRedemptionEndTime(mfRedemptionSchedule.getEndTime());
		schedule.setRedemptionStartTime(mfRedemptionSchedule.getStartTime());
		schedule.setScheduleType(mfRedemptionSchedule.getScheduleType());
		schedule.setScheduleValue(mfRedemptionSchedule.getScheduleValue());

		return schedule;
	}

	/**
	 * Preserves order, delegating each element to createLorvolorOfferArtifact.
	 */
	public static List<com.lorvolor.android.core.domain.OfferArtifact> createLorvolorOfferArtifactList(
			List<OfferArtifact> mfOfferArtifacts) {

		List<com.lorvolor.android.core.domain.OfferArtifact> lorvolorOfferArtList = new ArrayList<com.lorvolor.android.core.domain.OfferArtifact>();

		for (OfferArtifact mfOfferArt : mfOfferArtifacts) {
			com.lorvolor.android.core.domain.OfferArtifact lorvolorOfferArt = createLorvolorOfferArtifact(mfOfferArt);
			lorvolorOfferArtList.add(lorvolorOfferArt);
		}

		return lorvolorOfferArtList;
	}

	public static com.lorvolor.android.core.domain.OfferArtifact createLorvolorOfferArtifact(
			OfferArtifact mfOfferArtifact) {

		com.lorvolor.android.core.domain.OfferArtifact offerArtifact = new com.lorvolor.android.core.domain.OfferArtifact();

		offerArtifact.setContent(mfOfferArtifact.getContent());
		offerArtifact.setOfferArtifactChannelType(mfOfferArtifact
				.getOfferArtifactChannelType());

		// unknown content or view types are left unset
		OfferArtifactContentTypeAdapterEnum adaptedContentTypeEnum = OfferArtifactContentTypeAdapterEnum
				.getFromId(mfOfferArtifact.getOfferArtifactContentType());
		// The value stored is the adapter enum's key, not the incoming model value.
		if (adaptedContentTypeEnum != null) {
			offerArtifact.setOfferArtifactContentType(adaptedContentTypeEnum
					.getKey());
		}

		OfferArtifactViewTypeAdapterEnum adaptedViewTypeEnum = OfferArtifactViewTypeAdapterEnum
				.getFromId(mfOfferArtifact.getOfferArtifactViewType());
		if (adaptedViewTypeEnum != null) {
			offerArtifact.setOfferArtifactViewType(adaptedViewTypeEnum.getKey());
		}

		return offerArtifact;

	}

	/**
	 * Rebuilds the additional-data list as new key/value objects in source order. The model's
	 * account type and network type URIs map to the payment-prefixed setters. A null
	 * additional-data list throws NullPointerException.
	 */
	public static PaymentAccountData createLorvolorAccountData(
			com.elravan.lorvolor.model.PaymentAccountData mfAccountData) {

		PaymentAccountData lorvolorAccData = new PaymentAccountData();

		List<AdditionalData> lorvolorAddDataList = new ArrayList<AdditionalData>();

		for (com.elravan.lorvolor.model.AdditionalData mfAddData : mfAccountData
				.getAdditionalData()) {
			AdditionalData lorvolorAdditionalData = new AdditionalData();

			lorvolorAdditionalData.setKey(mfAddData.getKey());
			lorvolorAdditionalData.setValue(mfAddData.getValue());

			lorvolorAddDataList.add(lorvolorAdditionalData);
		}

		lorvolorAccData.setPaymentAccountTypeUri(mfAccountData
				.getAccountTypeUri());
		lorvolorAccData.setPaymentAccountNetworkTypeUri(mfAccountData
				.getAccountNetworkTypeUri());
		lorvolorAccData.setAdditionalData(lorvolorAddDataList);

		return lorvolorAccData;

	}

	/**
	 * Hand-run exercise of the reflection converters. It fills a dictionary with a phone number
	 * and a question-to-answer map, prints each pair the customer object ends up holding, then
	 * runs the outbound converter on a sample created customer. Any exception is printed rather
	 * than rethrown.
	 */
	public static void main(String[] args) {

		try {

			KrollDict dict = new KrollDict();
			Map<String, String> qAndAs = new HashMap<String, String>();
			qAndAs.put("Testing?", "test");
			dict.put("Phone", "555-555-0100");
			// The Map value is meant to reach a Map-typed setter. Whether it does depends on the
			// key matching MFA_QUESTIONS_SETTER_METHOD after the "set" prefix is added.
			dict.put("MfaQuestionAnswers", qAndAs);

			CreateCustomer customer = transformToCustomer(dict);

			Map<String, String> questionAndAnswer = customer
					.getMfaQuestionAnswers();
			for (Entry<String, String> qa : questionAndAnswer.entrySet()) {

				System.out.println("Question: " + qa.getKey() + "==>Answer:"
						+ qa.getValue());
			}

			CreatedCustomer created = new CreatedCustomer();
			created.setCustomerUri("urn:testing");
			created.setMessage("testing again");
			transformFromCreatedCustomer(created);

			System.out.println("Testing!!!!");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Start and end dates are copied only when present, so the target keeps its defaults
	 * otherwise. Location filters, category names and URIs, and the paging fields (start index,
	 * maximum rows) are copied even when null or zero.
	 */
	public static OfferCampaignFilterParameters createLorvolorOfferCampaignFilter(
			com.elravan.lorvolor.model.OfferCampaignFilterParameters offerFilter) {
		OfferCampaignFilterParameters filter = new OfferCampaignFilterParameters();

		if (offerFilter.getEndDateAsDate() != null) {
			filter.setEndDateAsDate(offerFilter.getEndDateAsDate());
		}
		if (offerFilter.getStartDateAsDate() != null) {
			filter.setStartDateAsDate(offerFilter.getStartDateAsDate());
		}
		filter.setLocationFilters(offerFilter.getLocationFilter());
		filter.setMaxNumberOfRows(offerFilter.getMaxNumberOfRows());
		filter.setOfferCategoryNames(offerFilter.getOfferCategoryNames());
		filter.setOfferCategoryUris(offerFilter.getOfferCategoryUris());
		filter.setStartIndex(offerFilter.getStartIndex());

		return filter;
	}

	/**
	 * Unlike createLorvolorOfferCampaignFilter, carries only the dates and paging fields. Location
	 * and category filters do not exist on this target type.
	 */
	public static OfferFilterParameters createLorvolorMyOfferFilter(
			com.elravan.lorvolor.model.OfferFilterParameters offerFilter) {
		OfferFilterParameters filter = new OfferFilterParameters();

		if (offerFilter.getEndDateAsDate() != null) {
			filter.setEndDateAsDate(offerFilter.getEndDateAsDate());
		}
		if (offerFilter.getStartDateAsDate() != null) {
			filter.setStartDateAsDate(offerFilter.getStartDateAsDate());
		}
		filter.setMaxNumberOfRows(offerFilter.getMaxNumberOfRows());
		filter.setStartIndex(offerFilter.getStartIndex());

		return filter;
	}

}
