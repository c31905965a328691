/*
 * Converts objects from the com.lorvolor.android.core SDK domain packages into the
 * com.elravan.lorvolor.model types through stateless static builders, whose only shared state is
 * the log tag constant. Composite builders call leaf builders, so a payment transaction flows into
 * its transaction information, which pulls in offers, offer campaigns, sponsors, artifacts, store
 * locations, receipts and tender lists. Split-tender overloads reuse the plain builders for the
 * common fields, then wrap or extend the result. Null and empty input are handled differently from
 * method to method. Timestamps are mostly rendered as strings, and a parse failure is reported
 * without stopping the rest of the mapping.
 */
package com.elravan.lorvolor.common;

import android.util.Log;

import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.AccountBalance;
import com.elravan.lorvolor.model.AccountIdentifier;
import com.elravan.lorvolor.model.AccountState;
import com.elravan.lorvolor.model.AccountType;
import com.elravan.lorvolor.model.Address;
import com.elravan.lorvolor.model.ContactInformation;
import com.elravan.lorvolor.model.Country;
import com.elravan.lorvolor.model.Customer;
import com.elravan.lorvolor.model.LoyaltyReceipt;
import com.elravan.lorvolor.model.Month;
import com.elravan.lorvolor.model.NetworkType;
import com.elravan.lorvolor.model.Offer;
import com.elravan.lorvolor.model.OfferCampaign;
import com.elravan.lorvolor.model.PaymentAccount;
import com.elravan.lorvolor.model.PaymentAccountFilters;
import com.elravan.lorvolor.model.PaymentTenderInformationWithSplitTender;
import com.elravan.lorvolor.model.PaymentTransaction;
import com.elravan.lorvolor.model.PaymentTransactionWithSplitTender;
import com.elravan.lorvolor.model.Receipt;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.ReceiptWithSplitTender;
import com.elravan.lorvolor.model.RedemptionSchedule;
import com.elravan.lorvolor.model.RedemptionSpecification;
import com.elravan.lorvolor.model.RefundTransaction;
import com.elravan.lorvolor.model.Reward;
import com.elravan.lorvolor.model.Sponsor;
import com.elravan.lorvolor.model.State;
import com.elravan.lorvolor.model.TenderType;
import com.elravan.lorvolor.model.TransactionAmount;
import com.elravan.lorvolor.model.TransactionAmountWithSplitTender;
import com.elravan.lorvolor.model.TransactionInformation;
import com.elravan.lorvolor.model.TransactionInformationWithSplitTender;
import com.elravan.lorvolor.model.TransactionPaymentResultWithSplitTender;
import com.elravan.lorvolor.model.Year;
import com.lorvolor.android.core.domain.LineItem;
import com.lorvolor.android.core.domain.OfferArtifact;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferCampaignRedemptionSchedule;
import com.lorvolor.android.core.domain.OfferCampaignRedemptionSpecification;
import com.lorvolor.android.core.domain.OfferCampaignSponsor;
import com.lorvolor.android.core.domain.OfferCategory;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.OfferReward;
import com.lorvolor.android.core.domain.OfferSponsorType;
import com.lorvolor.android.core.domain.PaymentTenderInformation;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.domain.StoreLocation;
import com.lorvolor.android.core.domain.account.AdditionalData;
import com.lorvolor.android.core.domain.account.AdditionalDataValidation;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.PaymentAccountMetaData;
import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgramArtifact;
import com.lorvolor.android.core.domain.splittender.PaymentResult;
import com.lorvolor.android.core.domain.splittender.TransactionPaymentResult;
import com.elravan.lorvolor.model.PaymentAccountState;
import com.lorvolor.android.core.enums.loyalty.ArtifactContentType;
import com.lorvolor.android.core.enums.loyalty.ArtifactViewType;
import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains methods to transform Lorvolor Data Model Objects into MF Data model objects
 */
public class LorvolorMFTransformer {

    /**
     * Log tag used by every Log.d and Log.e call in the class; getSimpleName() makes it
     * "LorvolorMFTransformer".
     */
    private static final String LCAT = LorvolorMFTransformer.class.getSimpleName();
    
    
    /**
     * Maps a campaign field by field and hands nested parts to the sponsor, artifact, category,
     * reward, redemption specification and store location builders. Those builders either
     * dereference their argument or loop over it. The sponsor, reward, redemption specification,
     * artifact list, category list and store location list must therefore all be non-null, while
     * an empty list simply yields an empty list. The end date is converted last, inside its own
     * try block.
     */
    public static OfferCampaign createMFOfferCampaign(com.lorvolor.android.core.domain.OfferCampaign lorvolorOfferCampaign) {
        OfferCampaign mfOfferCampaign = new OfferCampaign();
       
        mfOfferCampaign.setCheckoutTokenValue(lorvolorOfferCampaign.getCheckoutTokenValue());
        mfOfferCampaign.setOfferArtifacts(createMFOfferArtifactList(lorvolorOfferCampaign.getOfferArtifacts()));
        mfOfferCampaign.setOfferCampaignExternalId(lorvolorOfferCampaign.getOfferCampaignExternalId());
        mfOfferCampaign.setOfferCampaignRedemptionSpecification(createMFRedemptionSpecification(lorvolorOfferCampaign.getOfferCampaignRedemptionSpecification()));
        mfOfferCampaign.setOfferCampaignSponsor(createMFSponsor(lorvolorOfferCampaign.getOfferCampaignSponsor()));
        mfOfferCampaign.setOfferCampaignUri(lorvolorOfferCampaign.getOfferCampaignUri());
        mfOfferCampaign.setOfferCategories(createMFOfferCategoryList(lorvolorOfferCampaign.getOfferCategories()));
        mfOfferCampaign.setOfferReward(createMFReward(lorvolorOfferCampaign.getOfferReward()));
        mfOfferCampaign.setStartDate(lorvolorOfferCampaign.getStartDate());
        mfOfferCampaign.setStoreLocations(createMFStoreLocationList(lorvolorOfferCampaign.getStoreLocations()));
        // The map of store locations keyed by URI is not taken from the source campaign. Every
        // campaign built here gets a new empty HashMap, whatever the store location list set on
        // the line above contains.
        mfOfferCampaign.setStoreLocationUris(new HashMap<String, com.elravan.lorvolor.model.StoreLocation>());
        
        // getTimeAsString(true) can throw ParseException. The exception is printed to standard
        // error rather than logged under LCAT, and the end date is left unset while the rest of
        // the campaign is still returned. The end date itself must be non-null, because only
        // ParseException is caught.
        try {
            mfOfferCampaign.setEndDate(lorvolorOfferCampaign.getEndDate().getTimeAsString(true));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mfOfferCampaign;
    }
    
    /**
     * Create an MF OfferCampaignSponsor
     */
    public static Sponsor createMFSponsor(OfferCampaignSponsor offerCampaignSponsor) {

        // The sponsor type is read once and passed to createMFOfferSponsorType, and the model
        // stores the returned enum's toString() text. That builder never returns null, so the
        // toString call always has a receiver; a null SDK sponsor type fails inside the builder
        // instead.
        final OfferSponsorType lorvolorSponsorType = offerCampaignSponsor.getOfferSponsorType();

        Sponsor sponsor = new Sponsor();
        sponsor.setSponsorDisplayName(offerCampaignSponsor.getSponsorDisplayName());
        sponsor.setSponsorLogoUri(offerCampaignSponsor.getSponsorLogoUri());
        sponsor.setOfferSponsorType(createMFOfferSponsorType(lorvolorSponsorType).toString());
        return sponsor;
    }
    
    /** 
     * Create an MF OfferCampaignSponsorType
     */
    public static com.elravan.lorvolor.model.OfferSponsorType createMFOfferSponsorType(OfferSponsorType lorvolorSponsorType) {

        // Starts from UNDEFINED, so any SDK constant other than the three matched below reaches
        // the else branch, is logged at debug level and is returned as UNDEFINED. The result is
        // never null. The comparisons call equals on the argument, so a null sponsor type throws
        // NullPointerException before any branch runs.
        com.elravan.lorvolor.model.OfferSponsorType sponsorType = com.elravan.lorvolor.model.OfferSponsorType.UNDEFINED;

        if (lorvolorSponsorType.equals(OfferSponsorType.ACCEPTANCE_PARTNER_SPONSOR)) {
            sponsorType = com.elravan.lorvolor.model.OfferSponsorType.ACCEPTANCE_PARTNER_SPONSOR;
        } else if (lorvolorSponsorType.equals(OfferSponsorType.ADVERTISING_PARTNER_SPONSOR)) {
            sponsorType = com.elravan.lorvolor.model.OfferSponsorType.ADVERTISING_PARTNER_SPONSOR;
        } else if (lorvolorSponsorType.equals(OfferSponsorType.ISSUING_PARTNER_SPONSOR)) {
            sponsorType = com.elravan.lorvolor.model.OfferSponsorType.ISSUING_PARTNER_SPONSOR;
        } else {
            Log.d(LCAT, "Sponsor type invalid or not specified");
        }

        return sponsorType;
    }
    
    /**
     * Create an MF OfferArtifacts list
     */
    public static List<com.elravan.lorvolor.model.OfferArtifact> createMFOfferArtifactList(List<OfferArtifact> lorvolorOfferArtifacts) {

        // Builds a new list in source order, one model artifact per SDK artifact. An empty input
        // list gives an empty result, and a null list makes the for-each loop throw
        // NullPointerException.
        List<com.elravan.lorvolor.model.OfferArtifact> mfOfferArtifactList = new ArrayList<com.elravan.lorvolor.model.OfferArtifact>();

        for (OfferArtifact lorvolorOfferArtifact : lorvolorOfferArtifacts) {
            com.elravan.lorvolor.model.OfferArtifact mfOfferArtifact = createMFOfferArtifact(lorvolorOfferArtifact);
            mfOfferArtifactList.add(mfOfferArtifact);
        }

        return mfOfferArtifactList;
    }

    
    /**
     * Create an MF OfferArtifact
     */
    public static com.elravan.lorvolor.model.OfferArtifact createMFOfferArtifact(OfferArtifact lorvolorOfferArtifact) {
        
        // Content and channel type are copied directly. The content type and view type go through
        // adapter enums keyed by the SDK values, and the value stored is the adapter constant's
        // id.
        com.elravan.lorvolor.model.OfferArtifact mfOfferArtifact = new com.elravan.lorvolor.model.OfferArtifact();

        mfOfferArtifact.setContent(lorvolorOfferArtifact.getContent());
        mfOfferArtifact.setOfferArtifactChannelType(lorvolorOfferArtifact.getOfferArtifactChannelType());
        

        //Use the adapter enum classes for Data Types
        OfferArtifactContentTypeAdapterEnum adaptedContentTypeEnum = OfferArtifactContentTypeAdapterEnum.getFromKey(lorvolorOfferArtifact.getOfferArtifactContentType());
        // When getFromKey yields null, the model content type is left unset and the artifact is
        // still returned, so an unmapped type does not fail the whole campaign.
        if (adaptedContentTypeEnum != null) {
            mfOfferArtifact.setOfferArtifactContentType(adaptedContentTypeEnum.getId());
        }
        
        //Using adapter enum for view type
        OfferArtifactViewTypeAdapterEnum adaptedViewTypeEnum = OfferArtifactViewTypeAdapterEnum.getFromKey(lorvolorOfferArtifact.getOfferArtifactViewType());
        // The view type follows the same rule: a null adapter result leaves it unset, whether or
        // not the content type was mapped.
        if (adaptedViewTypeEnum != null) {
            mfOfferArtifact.setOfferArtifactViewType(adaptedViewTypeEnum.getId());
        }
        
        return mfOfferArtifact;
    }
    
    /**
     * Create an MF StoreLocation List
     */
    public static List<com.elravan.lorvolor.model.StoreLocation> createMFStoreLocationList(List<StoreLocation> lorvolorStoreLocationList) {

        // Same pattern as the artifact list: order is preserved, an empty list gives an empty
        // list, and a null list throws from the loop.
        List<com.elravan.lorvolor.model.StoreLocation> mfStoreLocationList = new ArrayList<com.elravan.lorvolor.model.StoreLocation>();

        for (StoreLocation lorvolorStoreLocation : lorvolorStoreLocationList) {
            com.elravan.lorvolor.model.StoreLocation mfStoreLocation = createMFStoreLocation(lorvolorStoreLocation);
            mfStoreLocationList.add(mfStoreLocation);
        }

        return mfStoreLocationList;
    }
    
    /**
     * Create an MF StoreLocation 
     */
    public static com.elravan.lorvolor.model.StoreLocation createMFStoreLocation(StoreLocation lorvolorStoreLocation) {
       
        // Straight copy of the address, merchant, tipping and identity fields. The argument is
        // dereferenced at once, so callers such as createMFTransactionInformation, createMFReceipt
        // and createMFStoreLocationMap must supply a non-null store location.
        com.elravan.lorvolor.model.StoreLocation mfStoreLocation = new com.elravan.lorvolor.model.StoreLocation();

        mfStoreLocation.setAddressLine1(lorvolorStoreLocation.getAddressLine1());
        mfStoreLocation.setAddressLine2(lorvolorStoreLocation.getAddressLine2());
        mfStoreLocation.setAddressLine3(lorvolorStoreLocation.getAddressLine3());
        mfStoreLocation.setCity(lorvolorStoreLocation.getCity());
        mfStoreLocation.setCountry(lorvolorStoreLocation.getCountry());
        mfStoreLocation.setState(lorvolorStoreLocation.getState());
        mfStoreLocation.setZipCode(lorvolorStoreLocation.getZipCode());
        mfStoreLocation.setMerchantLogoUrl(lorvolorStoreLocation.getMerchantLogoUrl());
        mfStoreLocation.setMerchantName(lorvolorStoreLocation.getMerchantName());
        mfStoreLocation.setMerchantPartnerUri(lorvolorStoreLocation.getMerchantPartnerUri());
        mfStoreLocation.setMerchantUri(lorvolorStoreLocation.getMerchantUri());
        mfStoreLocation.setName(lorvolorStoreLocation.getName());
        mfStoreLocation.setStoreLocationId(lorvolorStoreLocation.getStoreLocationid());
        mfStoreLocation.setTippingEnable(lorvolorStoreLocation.isTippingEnable());
        mfStoreLocation.setUri(lorvolorStoreLocation.getUri());
        return mfStoreLocation;
    }
    
    /**
     * Create an MF TransactionAmount
     */
    public static com.elravan.lorvolor.model.TransactionAmount createMFTransactionAmount(
            com.lorvolor.android.core.domain.TransactionAmount lorvolorTransactionAmount) {
        
        // Copies amount, currency code, currency URI and discounted price from the non-split SDK
        // amount. createMFTransactionInformation calls this only after checking that the amount is
        // non-null.
        TransactionAmount mfTransactionAmount  = new TransactionAmount();

        mfTransactionAmount.setAmount(lorvolorTransactionAmount.getAmount());
        mfTransactionAmount.setCurrencyCode(lorvolorTransactionAmount.getCurrencyCode());
        mfTransactionAmount.setCurrencyUri(lorvolorTransactionAmount.getCurrencyUri());
        mfTransactionAmount.setDiscountedPrice(lorvolorTransactionAmount.getDiscountedPrice());
        
        return mfTransactionAmount;
    }
    
    //Overload for Split Tender Objects
    public static com.elravan.lorvolor.model.TransactionAmountWithSplitTender createMFTransactionAmount(
            com.lorvolor.android.core.domain.splittender.TransactionAmount lorvolorTransactionAmount) {
        
        // Java picks this overload at compile time from the splittender argument type, even though
        // it shares its name with the method above. It copies amount and currency code like the
        // plain overload but not currency URI or discounted price. It fills the split-tender
        // totals instead.
        TransactionAmountWithSplitTender mfTransactionAmount  = new TransactionAmountWithSplitTender();

        mfTransactionAmount.setAmount(lorvolorTransactionAmount.getAmount());
        mfTransactionAmount.setCurrencyCode(lorvolorTransactionAmount.getCurrencyCode());    

        //SplitTender amount fields
        mfTransactionAmount.setSaleAmount(lorvolorTransactionAmount.getSaleAmount());
        mfTransactionAmount.setTaxAmount(lorvolorTransactionAmount.getTaxAmount());
        mfTransactionAmount.setTotalAmountDue(lorvolorTransactionAmount.getTotalAmountDue());
        mfTransactionAmount.setTotalAmountPaid(lorvolorTransactionAmount.getTotalAmountPaid());
        mfTransactionAmount.setTotalOfferDiscountAmount(lorvolorTransactionAmount.getTotalOfferDiscountAmount());
        mfTransactionAmount.setTotalTipAmount(lorvolorTransactionAmount.getTotalTipAmount());
        
        return mfTransactionAmount;
    }
    
    /**
     * Create an MF PaymentTenderInformation list
     */
    public static List<com.elravan.lorvolor.model.PaymentTenderInformation> 
            createMfPaymentTenderInformationList(List<PaymentTenderInformation> paymentTenderInformationList) {
        
        // Maps each non-split tender entry through createMFPaymentTenderInformation, keeping
        // order. The source list is iterated without a check, so it must be non-null; an empty
        // list yields an empty list.
        List<com.elravan.lorvolor.model.PaymentTenderInformation> mfPaymentTenderInfoList = 
                new ArrayList<com.elravan.lorvolor.model.PaymentTenderInformation>();
        
        for (PaymentTenderInformation lorvolorTenderInfo : paymentTenderInformationList) {
            
            com.elravan.lorvolor.model.PaymentTenderInformation mfPaymentTenderInfo = createMFPaymentTenderInformation(lorvolorTenderInfo);
            mfPaymentTenderInfoList.add(mfPaymentTenderInfo);
        }
        return mfPaymentTenderInfoList;
        
    }
    
    //Overload for Split Tender SDK Objects
    public static List<com.elravan.lorvolor.model.PaymentTenderInformationWithSplitTender> 
            createMfPaymentTenderInformationListWithSplitTender(List<com.lorvolor.android.core.domain.splittender.PaymentTenderInformation> paymentTenderInformationList) {
        
        // Builds each split-tender entry in two steps. The four shared type fields come from
        // createMFPaymentTenderInformation, then that base object is passed to the
        // PaymentTenderInformationWithSplitTender constructor and the split payment flag is added.
        // The variable declared below is reassigned on each pass, but every pass constructs a new
        // wrapper, so the list entries are distinct objects.
        List<PaymentTenderInformationWithSplitTender> mfPaymentTenderInfoWithSplitTenderList = 
                new ArrayList<PaymentTenderInformationWithSplitTender>();

        PaymentTenderInformationWithSplitTender mfPaymentTenderInfo;
        
        for (com.lorvolor.android.core.domain.splittender.PaymentTenderInformation lorvolorTenderInfo : paymentTenderInformationList) {
            
            // The split-tender source goes through the plain builder here, which reads only the
            // account type and network type names and URIs.
            com.elravan.lorvolor.model.PaymentTenderInformation paymentTenderInfo = createMFPaymentTenderInformation(lorvolorTenderInfo);

            // The wrapper is built from the base object, and split-only values are set on the
            // wrapper afterwards.
            mfPaymentTenderInfo = new PaymentTenderInformationWithSplitTender(paymentTenderInfo);

            //Add the split tender specific values
            mfPaymentTenderInfo.setSplitPaymentEnabled(lorvolorTenderInfo.isSplitPaymentEnabled());
           
            mfPaymentTenderInfoWithSplitTenderList.add(mfPaymentTenderInfo);
        }
        return mfPaymentTenderInfoWithSplitTenderList;
        
    }
    
    /**
     * Copies the account type and network type names and URIs. The result is used directly in the
     * plain tender list and as the base object wrapped in the split-tender list.
     */
    public static com.elravan.lorvolor.model.PaymentTenderInformation createMFPaymentTenderInformation(PaymentTenderInformation lorvolorTenderInfo) {
        com.elravan.lorvolor.model.PaymentTenderInformation mfPaymentTenderInfo = new com.elravan.lorvolor.model.PaymentTenderInformation(); 
        
        mfPaymentTenderInfo.setAccountTypeName(lorvolorTenderInfo.getAccountTypeName());
        mfPaymentTenderInfo.setAccountTypeUri(lorvolorTenderInfo.getAccountTypeUri());
        mfPaymentTenderInfo.setNetworkTypeName(lorvolorTenderInfo.getNetworkTypeName());
        mfPaymentTenderInfo.setNetworkTypeUri(lorvolorTenderInfo.getNetworkTypeUri());
        
        return mfPaymentTenderInfo;
    }
    
    /**
     * Create an MF TransactionInformation
     */
    public static com.elravan.lorvolor.model.TransactionInformation createMFTransactionInformation(
            com.lorvolor.android.core.domain.TransactionInformation lorvolorTransactionInformation) {
        
        // Offers and tender entries are converted before anything is set. createMFOfferList
        // accepts a null offer list and returns an empty one, whereas the tender list is iterated
        // directly and must be non-null.
        TransactionInformation mfTransactionInfo = new TransactionInformation();
        List<Offer> mfOfferList = createMFOfferList(lorvolorTransactionInformation.getOffers());
        List<com.elravan.lorvolor.model.PaymentTenderInformation>  mfPaymentTenderInfoList = 
                createMfPaymentTenderInformationList(lorvolorTransactionInformation.getPaymentTenderInformation());
        ReceiptCollection receiptCollection;
        
        // The receipt collection is attached only when the receipt list and its receipts are both
        // non-null and hold at least one receipt. For zero receipts the collection stays unset
        // rather than becoming an empty collection. The null and size checks also keep
        // createMFReceiptCollection from being reached with a null receipts list.
        if (lorvolorTransactionInformation.getReceiptList() != null && lorvolorTransactionInformation.getReceiptList().getReceipts() != null
                && lorvolorTransactionInformation.getReceiptList().getReceipts().size() > 0) {
            //Populate the receipt collection object
            receiptCollection = createMFReceiptCollection(lorvolorTransactionInformation.getReceiptList());
            mfTransactionInfo.setReceiptCollection(receiptCollection);  
        }
        
        // The store location is converted unconditionally, so a transaction without one fails here
        // with NullPointerException from createMFStoreLocation.
        com.elravan.lorvolor.model.StoreLocation mfStoreLocation = createMFStoreLocation(lorvolorTransactionInformation.getStoreLocation());
        
        // The amount is optional; without it the model amount is not set at all.
        if (lorvolorTransactionInformation.getTransactionAmount() != null) {
            TransactionAmount mfTransactionAmount = createMFTransactionAmount(lorvolorTransactionInformation.getTransactionAmount());
            mfTransactionInfo.setTransactionAmount(mfTransactionAmount);
        }
        
        mfTransactionInfo.setCardSurfaceDiscountLabel(lorvolorTransactionInformation.getCardSurfaceDiscountLabel());
        mfTransactionInfo.setCheckoutTokenType(lorvolorTransactionInformation.getCheckoutTokenType());
        mfTransactionInfo.setCustomerUri(lorvolorTransactionInformation.getCustomerUri());
        mfTransactionInfo.setDiscountMap(lorvolorTransactionInformation.getDiscountMap());
        mfTransactionInfo.setMerchantLogoLastUpdateDate(lorvolorTransactionInformation.getMerchantLogoLastUpdateDate());
        mfTransactionInfo.setMerchantLogoUrl(lorvolorTransactionInformation.getMerchantLogoUrl());
        mfTransactionInfo.setMerchantName(lorvolorTransactionInformation.getMerchantName());
        mfTransactionInfo.setOffers(mfOfferList);
        // This overload reads the reference id through getLorvolorTransactionRefId, while the
        // split-tender overload reads getLorvolorReferenceId. Both values end up in
        // setLorvolorReferenceId.
        mfTransactionInfo.setLorvolorReferenceId(lorvolorTransactionInformation.getLorvolorTransactionRefId());
        mfTransactionInfo.setPaymentTenderInformation(mfPaymentTenderInfoList);
        mfTransactionInfo.setSelectedRedeemOfferUris(lorvolorTransactionInformation.getSelectedRedeemOfferUris());
        mfTransactionInfo.setStoreLocation(mfStoreLocation);
        
        // The transaction date and time must be non-null. A ParseException is logged under LCAT
        // with its stack trace, and the date is left unset while the rest of the object is still
        // returned.
        try {
            mfTransactionInfo.setTransactionDateTime(lorvolorTransactionInformation.getTransactionDateTime().getTimeAsString(true));
        } catch (ParseException e) {
            Log.e(LCAT, "Error parsing Transaction End Time", e);
        }
        
        return mfTransactionInfo;
        
    }
    
    //Overload method for Split Tender Objects
    public static TransactionInformationWithSplitTender createMFTransactionInformation(
            com.lorvolor.android.core.domain.splittender.TransactionInformation lorvolorTransactionInformation) {
        
        // Split-tender counterpart of the builder above, selected when the argument's declared
        // type is the splittender TransactionInformation. It keeps the same order: offers and the
        // split tender list first, then receipts, store location and amount, then the plain
        // fields.
        TransactionInformationWithSplitTender mfTransactionInfoWithSplitTender = new TransactionInformationWithSplitTender();

        List<Offer> mfOfferList = createMFOfferList(lorvolorTransactionInformation.getOffers());
        List<PaymentTenderInformationWithSplitTender>  mfPaymentTenderInfoList = 
                createMfPaymentTenderInformationListWithSplitTender(lorvolorTransactionInformation.getPaymentTenderInformation());
        ReceiptCollection receiptCollection;
        
        // Same rule as the plain overload: an absent or empty receipt list leaves the receipts
        // unset. Here createMFReceiptCollection resolves to the split-tender overload, which fills
        // the collection with ReceiptWithSplitTender entries. The result is stored with
        // setReceiptList rather than setReceiptCollection.
        if (lorvolorTransactionInformation.getReceiptList() != null && lorvolorTransactionInformation.getReceiptList().getReceipts() != null
                && lorvolorTransactionInformation.getReceiptList().getReceipts().size() > 0) {
            //Populate the receipt collection object
            receiptCollection = createMFReceiptCollection(lorvolorTransactionInformation.getReceiptList());
            mfTransactionInfoWithSplitTender.setReceiptList(receiptCollection);
        }
        
        com.elravan.lorvolor.model.StoreLocation mfStoreLocation = createMFStoreLocation(lorvolorTransactionInformation.getStoreLocation());
        
        if (lorvolorTransactionInformation.getTransactionAmount() != null) {
            // Resolves to the split-tender amount overload, so the sale, tax, due, paid, discount
            // and tip totals are carried over.
            TransactionAmountWithSplitTender mfTransactionAmount = createMFTransactionAmount(lorvolorTransactionInformation.getTransactionAmount());
            mfTransactionInfoWithSplitTender.setTransactionAmount(mfTransactionAmount);
        }
        
        mfTransactionInfoWithSplitTender.setMerchantName(lorvolorTransactionInformation.getMerchantName());
        mfTransactionInfoWithSplitTender.setMerchantLogoUrl(lorvolorTransactionInformation.getMerchantLogoUrl());
        mfTransactionInfoWithSplitTender.setLorvolorReferenceId(lorvolorTransactionInformation.getLorvolorReferenceId());
        mfTransactionInfoWithSplitTender.setOffers(mfOfferList);
        mfTransactionInfoWithSplitTender.setStoreLocation(mfStoreLocation);

        //Fields affected by Split Tender
        mfTransactionInfoWithSplitTender.setCustomerUri(lorvolorTransactionInformation.getCustomerUri());
        mfTransactionInfoWithSplitTender.setDiscountMap(lorvolorTransactionInformation.getDiscountMap());
        mfTransactionInfoWithSplitTender.setMerchantLogoLastUpdateDate(lorvolorTransactionInformation.getMerchantLogoLastUpdateDate());
        mfTransactionInfoWithSplitTender.setCardSurfaceDiscountLabel(lorvolorTransactionInformation.getCardSurfaceDiscountLabel());
        // Unlike the plain overload, the date and time is passed through without string
        // conversion, so no ParseException handling is needed.
        mfTransactionInfoWithSplitTender.setTransactionDateTime(lorvolorTransactionInformation.getTransactionDateTime());
        mfTransactionInfoWithSplitTender.setPaymentTenderInformation(mfPaymentTenderInfoList);
        // The checkout token type is converted with toString only when present; a null type leaves
        // the model field unset instead of throwing.
        if(lorvolorTransactionInformation.getCheckoutTokenType() != null) {
            mfTransactionInfoWithSplitTender.setCheckoutTokenType(lorvolorTransactionInformation.getCheckoutTokenType().toString());
        }
        
        return mfTransactionInfoWithSplitTender;
        
    }
    
    /**
     * Create an MF Receipt Collection
     */
    public static ReceiptCollection createMFReceiptCollection(ReceiptList lorvolorReceiptList) {
        
        // The collection is created with a Receipt type argument but held in a raw
        // ReceiptCollection variable, and the method returns the raw type. After the receipts, the
        // paging data is copied onto the collection: start and end index, start and end date, and
        // record count.
        List<Receipt> receiptList = new ArrayList<Receipt>();
        ReceiptCollection receiptCollection = new  ReceiptCollection<Receipt>();
        
        // Each SDK receipt becomes one model Receipt, in the same order. The receipts list must be
        // non-null; createMFTransactionInformation checks this before calling.
        for (com.lorvolor.android.core.domain.Receipt lorvolorReceipt : lorvolorReceiptList.getReceipts()) {
            //Create an MF Receipt Object 
            Receipt mfReceipt = createMFReceipt(lorvolorReceipt);            
            receiptList.add(mfReceipt);
        }
        
        receiptCollection.setReceipts(receiptList);
        receiptCollection.setEndDate(lorvolorReceiptList.getEndDate());
        receiptCollection.setEndIndex(lorvolorReceiptList.getEndIndex());
        receiptCollection.setNoOfRecords(lorvolorReceiptList.getNoOfRecords());
        receiptCollection.setStartDate(lorvolorReceiptList.getStartDate());
        receiptCollection.setStartIndex(lorvolorReceiptList.getStartIndex());     

        return receiptCollection;
    }
    
    //Overload for Split Tender Objects
    public static ReceiptCollection createMFReceiptCollection(com.lorvolor.android.core.domain.splittender.ReceiptList lorvolorReceiptList) {
        
        // Split-tender variant of the collection builder. Each receipt goes through
        // createMFReceiptWithSplitTender, so the collection holds ReceiptWithSplitTender entries.
        // The paging fields are copied exactly as in the plain overload, and the receipts list
        // must again be non-null.
        List<ReceiptWithSplitTender> receiptList = new ArrayList<ReceiptWithSplitTender>();
        ReceiptCollection receiptCollection = new  ReceiptCollection<ReceiptWithSplitTender>();
        
        for (com.lorvolor.android.core.domain.splittender.Receipt lorvolorReceipt : lorvolorReceiptList.getReceipts()) {
            //Create an MF Receipt Object 
            ReceiptWithSplitTender mfReceiptWithSplit = createMFReceiptWithSplitTender(lorvolorReceipt);            
            receiptList.add(mfReceiptWithSplit);
        }
        
        receiptCollection.setReceipts(receiptList);
        receiptCollection.setEndDate(lorvolorReceiptList.getEndDate());
        receiptCollection.setEndIndex(lorvolorReceiptList.getEndIndex());
        receiptCollection.setNoOfRecords(lorvolorReceiptList.getNoOfRecords());
        receiptCollection.setStartDate(lorvolorReceiptList.getStartDate());
        receiptCollection.setStartIndex(lorvolorReceiptList.getStartIndex());     

        return receiptCollection;
    }
    
    /**
     * Create an MF Receipt
     */
    public static Receipt createMFReceipt(com.lorvolor.android.core.domain.Receipt lorvolorReceipt) {
        
        // Copies the receipt fields and passes offers, store location and line items to their
        // builders. createMFOfferList turns a null offer list into an empty one, and
        // createMFLineItemList returns null for a null list, but the store location must be
        // present.
        Receipt mfReceipt = new Receipt();
        
        mfReceipt.setAmount(lorvolorReceipt.getAmount());
        mfReceipt.setMerchantTransactionId(lorvolorReceipt.getMerchantTransactionId());
        mfReceipt.setMerchantUri(lorvolorReceipt.getMerchantUri());
        mfReceipt.setOffers(createMFOfferList(lorvolorReceipt.getOffers()));
        mfReceipt.setOriginalReceiptId(lorvolorReceipt.getOriginalReceiptId());
        mfReceipt.setPaidAmount(lorvolorReceipt.getPaidAmount());
        mfReceipt.setLorvolorReferenceId(lorvolorReceipt.getLorvolorReferenceId());
        mfReceipt.setPaymentAccountTypeUri(lorvolorReceipt.getPaymentAccountTypeUri());
        mfReceipt.setPaymentAccountUri(lorvolorReceipt.getPaymentAccountUri());
        mfReceipt.setReceiptId(lorvolorReceipt.getReceiptId());
        mfReceipt.setReceiptType(lorvolorReceipt.getReceiptType());
        mfReceipt.setReceiptTypeAsString(lorvolorReceipt.getReceiptTypeAsString());
        mfReceipt.setSavingsDiscount(lorvolorReceipt.getSavingsDiscount());
        mfReceipt.setStoreLocation(createMFStoreLocation(lorvolorReceipt.getStoreLocation()));
        mfReceipt.setLineItems(createMFLineItemList(lorvolorReceipt.getLineItems()));
        mfReceipt.setTax(lorvolorReceipt.getTax());
        mfReceipt.setTipAmount(lorvolorReceipt.getTipAmount());
        
        // The created time is converted to a string. A ParseException is logged under LCAT and
        // leaves only the created time unset; the fields already copied are kept.
        try {
            mfReceipt.setCreatedTime(lorvolorReceipt.getCreatedTime().getTimeAsString(true));
        } catch (ParseException e) {
            Log.e(LCAT, "Error parsing created date", e);
        } 
        
        return mfReceipt;
    }
    
    //Overload for Split Tender Objects
    public static Receipt createMFReceipt(com.lorvolor.android.core.domain.splittender.Receipt lorvolorReceipt) {
        
        // Maps a split-tender receipt into the plain Receipt model with fewer fields than the
        // non-split overload: payment account URIs and the receipt type string are not set. The
        // receipt type is taken from getReceiptType().getValue(), so it must be non-null. The
        // created time is passed through without parsing.
        Receipt mfReceipt = new Receipt();
        
        mfReceipt.setAmount(lorvolorReceipt.getAmount());
        mfReceipt.setMerchantTransactionId(lorvolorReceipt.getMerchantTransactionId());
        mfReceipt.setMerchantUri(lorvolorReceipt.getMerchantUri());
        mfReceipt.setOffers(createMFOfferList(lorvolorReceipt.getOffers()));
        mfReceipt.setOriginalReceiptId(lorvolorReceipt.getOriginalReceiptId());
        mfReceipt.setPaidAmount(lorvolorReceipt.getPaidAmount());
        mfReceipt.setLorvolorReferenceId(lorvolorReceipt.getLorvolorReferenceId());        
        mfReceipt.setReceiptId(lorvolorReceipt.getReceiptId());
        mfReceipt.setReceiptType(lorvolorReceipt.getReceiptType().getValue());
        mfReceipt.setSavingsDiscount(lorvolorReceipt.getSavingsDiscount());
        mfReceipt.setStoreLocation(createMFStoreLocation(lorvolorReceipt.getStoreLocation()));
        mfReceipt.setLineItems(createMFLineItemList(lorvolorReceipt.getLineItems()));
        mfReceipt.setTax(lorvolorReceipt.getTax());
        mfReceipt.setTipAmount(lorvolorReceipt.getTipAmount());
        mfReceipt.setCreatedTime(lorvolorReceipt.getCreatedTime());
        
        return mfReceipt;
    }
    
    /**
     * Builds the base Receipt first with the split-tender createMFReceipt overload and hands it to
     * the ReceiptWithSplitTender constructor; the split-only fields are then set on the wrapper.
     * The loyalty receipt list and the transaction payment result list are iterated without
     * checks, so both must be non-null, though either may be empty.
     */
    public static ReceiptWithSplitTender createMFReceiptWithSplitTender(com.lorvolor.android.core.domain.splittender.Receipt lorvolorReceipt) {
        
        ReceiptWithSplitTender receiptWithSplit;
        Receipt mfReceipt = createMFReceipt(lorvolorReceipt);
        receiptWithSplit = new ReceiptWithSplitTender(mfReceipt);
        
        //Split tender specific values
        List<LoyaltyReceipt> loyaltyList = createMFLoyaltyReceiptList(lorvolorReceipt.getLoyaltyReceipts());
        receiptWithSplit.setLoyaltyReceipts(loyaltyList);
        
        List<TransactionPaymentResultWithSplitTender> transactionPaymentResults = createMFTransactionPaymentResultList(lorvolorReceipt.getTransactionPaymentResults());
        receiptWithSplit.setTransactionPaymentResults(transactionPaymentResults);
        
        receiptWithSplit.setOtherTransactionTypeDescription(lorvolorReceipt.getOtherTransactionTypeDescription());
        // The transaction sub type becomes a model string, or null when createMFTransactionSubType
        // does not recognise it.
        receiptWithSplit.setTransactionSubType(createMFTransactionSubType(lorvolorReceipt.getTransactionSubType()));
        receiptWithSplit.setExternalReceiptUrl(lorvolorReceipt.getExternalReceiptUrl());
        receiptWithSplit.setReceiptText(lorvolorReceipt.getReceiptText()); 
        
        return receiptWithSplit;
    }
    
    public static LoyaltyReceipt createMFLoyaltyReceipt(com.lorvolor.android.core.domain.loyalty.LoyaltyReceipt lorvolorLoyaltyReceipt) {
        
        // Copies one loyalty receipt. The accrual activity type is stored as its toString() text,
        // so that type must be non-null.
        LoyaltyReceipt mfLoyaltyReceipt = new LoyaltyReceipt();
        
        mfLoyaltyReceipt.setAccrualActivityUri(lorvolorLoyaltyReceipt.getAccrualActivityUri());
        mfLoyaltyReceipt.setLoyaltyAccrualActivityType(lorvolorLoyaltyReceipt.getLoyaltyAccrualActivityType().toString());
        mfLoyaltyReceipt.setLoyaltyProgramUri(lorvolorLoyaltyReceipt.getLoyaltyProgramUri());
        mfLoyaltyReceipt.setPoints(lorvolorLoyaltyReceipt.getPoints());
        
        return mfLoyaltyReceipt;
    }
    
    public static List<LoyaltyReceipt> createMFLoyaltyReceiptList(List<com.lorvolor.android.core.domain.loyalty.LoyaltyReceipt> lorvolorLoyaltyList) {
        
        // Order-preserving list conversion: an empty list gives an empty list, and a null list
        // throws from the loop.
        List<LoyaltyReceipt> mfLoyaltyList = new ArrayList<LoyaltyReceipt>();
        
        for(com.lorvolor.android.core.domain.loyalty.LoyaltyReceipt pReceipt : lorvolorLoyaltyList) {
            LoyaltyReceipt lReceipt = createMFLoyaltyReceipt(pReceipt);
            mfLoyaltyList.add(lReceipt);
        }
        
        return mfLoyaltyList;
    }
    
    public static TransactionPaymentResultWithSplitTender createMFTransactionPaymentResult(TransactionPaymentResult lorvolorTransactionPaymentResult) {
        
        // Copies the amount and time paid or refunded, the reference ids, the account URIs and the
        // status code and description of one payment attempt into the split-tender result type.
        TransactionPaymentResultWithSplitTender tPaymentResult = new TransactionPaymentResultWithSplitTender();
        
        tPaymentResult.setPaidOrRefundAmount(lorvolorTransactionPaymentResult.getPaidOrRefundAmount());
        tPaymentResult.setPaidOrRefundTime(lorvolorTransactionPaymentResult.getPaidOrRefundTime());
        tPaymentResult.setLorvolorReferenceId(lorvolorTransactionPaymentResult.getLorvolorReferenceId());
        tPaymentResult.setPaymentAccountNetworkTypeUri(lorvolorTransactionPaymentResult.getPaymentAccountNetworkTypeUri());
        tPaymentResult.setPaymentAccountTypeUri(lorvolorTransactionPaymentResult.getPaymentAccountTypeUri());
        tPaymentResult.setPaymentAccountUri(lorvolorTransactionPaymentResult.getPaymentAccountURI());
        tPaymentResult.setPaymentRefId(lorvolorTransactionPaymentResult.getPaymentRefId());
        tPaymentResult.setPaymentStatusCode(lorvolorTransactionPaymentResult.getPaymentStatusCode());
        tPaymentResult.setPaymentStatusDescription(lorvolorTransactionPaymentResult.getPaymentStatusDescription());
        
        return tPaymentResult;
    }
    
    public static List<TransactionPaymentResultWithSplitTender> createMFTransactionPaymentResultList(List<TransactionPaymentResult> lorvolorList) {
        
        // Converts each payment result in order; the input list must be non-null.
        List<TransactionPaymentResultWithSplitTender> mfList = new ArrayList<TransactionPaymentResultWithSplitTender>();
        
        for(TransactionPaymentResult eachPaymentResult : lorvolorList) {
            TransactionPaymentResultWithSplitTender mfResult = createMFTransactionPaymentResult(eachPaymentResult);
            mfList.add(mfResult);
        }
        
        return mfList;
    }
    
    public static Customer createMFCustomer(com.lorvolor.android.core.domain.Customer lorvolorCustomer) {
        // The model customer id is filled from the SDK customer URI. Contact information is always
        // converted, so it must be non-null.
        Customer mfCustomer = new Customer();
        
        mfCustomer.setCustomerId(lorvolorCustomer.getCustomerUri());
        mfCustomer.setActive(lorvolorCustomer.getActive());
        mfCustomer.setFirstName(lorvolorCustomer.getFirstName());
        mfCustomer.setLastName(lorvolorCustomer.getLastName());
        mfCustomer.setContactInformation(createMFContactInformation(lorvolorCustomer.getContactInformation()));
        mfCustomer.setAdditionalCustomerInformation(lorvolorCustomer.getAdditionalCustomerInformation());
        mfCustomer.setUsername(lorvolorCustomer.getUsername());
        
        return mfCustomer;
        
    }
    
    public static ContactInformation createMFContactInformation(com.lorvolor.android.core.domain.ContactInformation contactInformation) {
        // Email and phone are copied as they are. The address is optional; when present it goes
        // through createMFAddress, which replaces null address parts with empty strings.
        ContactInformation mfContactInfo = new ContactInformation();
        
        Address mfAddress;
        
        mfContactInfo.setEmail(contactInformation.getEmail());
        mfContactInfo.setPhone(contactInformation.getPhone());
        
        if (contactInformation.getAddressInformation() != null) {
            mfAddress = createMFAddress(contactInformation.getAddressInformation());
            mfContactInfo.setAddress(mfAddress);
        }

        return mfContactInfo;
    }
    
    /**
     * Create an MF LineItem List
     */
    public static List<com.elravan.lorvolor.model.LineItem> createMFLineItemList(List<LineItem> lineItems) {
        
        // Unlike most list builders here, a null input returns null rather than an empty list,
        // while an empty input returns an empty list. A receipt with no line item list therefore
        // has null passed to setLineItems, and one with zero items gets an empty list.
        List<com.elravan.lorvolor.model.LineItem> mfLineItemList = null;
        
        if (lineItems != null) {
            mfLineItemList = new ArrayList<com.elravan.lorvolor.model.LineItem>();
            for (LineItem lorvolorLineItem : lineItems) {
                
                com.elravan.lorvolor.model.LineItem mfLineItem = createMFLineItem(lorvolorLineItem);
                mfLineItemList.add(mfLineItem);
            }
        }
        return mfLineItemList;
    }
    
    /**
     * Create an MF LineItem
     */
    public static com.elravan.lorvolor.model.LineItem createMFLineItem(LineItem lorvolorLineItem) {

        // Copies amount, category fields, description, item count and unit price. The transaction
        // sub type is converted by createMFTransactionSubType, which yields null for an unknown or
        // null sub type.
        com.elravan.lorvolor.model.LineItem lineItem = new com.elravan.lorvolor.model.LineItem();

        lineItem.setAmount(lorvolorLineItem.getAmount());
        lineItem.setCategoryCode(lorvolorLineItem.getCategoryCode());
        lineItem.setCategoryDisplayName(lorvolorLineItem.getCategoryDisplayName());
        lineItem.setCategoryName(lorvolorLineItem.getCategoryName());
        lineItem.setDescription(lorvolorLineItem.getDescription());
        lineItem.setItemCount(lorvolorLineItem.getItemCount());
        lineItem.setUnitPrice(lorvolorLineItem.getUnitPrice());
        

        lineItem.setOtherTransactionTypeDescription(lorvolorLineItem.getOtherTransactionTypeDescription());
        lineItem.setTransactionSubType(createMFTransactionSubType(lorvolorLineItem.getTransactionSubType()));
        
        //Created time as a formatted date and time string
        try {
            // The creation timestamp must be non-null. On ParseException the stack trace is
            // printed and only the created time is left unset.
            lineItem.setCreatedTime(lorvolorLineItem.getCreatedTime().getTimeAsString(true));
        } catch (ParseException e) {
           e.printStackTrace();
        } 

        return lineItem;
    }
    
    /**
     * Create an MF Tender Type
     */
    public static TenderType createMFTenderType(com.lorvolor.android.core.domain.account.TenderType lorvolorTenderType) {
        
        // Builds the network type and account type sub-objects from the SDK tender type.
        // getNetworkType() and getAccountType() are each dereferenced twice, so both must be
        // non-null. Metadata goes through createMFPaymentAccountMetaDataList, which turns a null
        // or empty list into an empty one.
        TenderType mfTenderType = new TenderType();
        
        NetworkType networkType = new  NetworkType();
        networkType.setPaymentAccountNetworkTypeName(lorvolorTenderType.getNetworkType().getPaymentAccountNetworkTypeName());
        networkType.setPaymentAccountNetworkTypeUri(lorvolorTenderType.getNetworkType().getPaymentAccountNetworkTypeUri());
        
        AccountType accountType = new AccountType();
        accountType.setPaymentAccountTypeName(lorvolorTenderType.getAccountType().getPaymentAccountTypeName());
        accountType.setPaymentAccountTypeUri(lorvolorTenderType.getAccountType().getPaymentAccountTypeUri());
        
        mfTenderType.setImagePath(lorvolorTenderType.getImagePath());
        mfTenderType.setPaymentAccountType(accountType);
        mfTenderType.setPaymentAccountNetworkType(networkType);
        mfTenderType.setSupportsProvisioning(lorvolorTenderType.getSupportsProvisioning());

        List<PaymentAccountMetaData> metaDataList = lorvolorTenderType.getMetaData();
        List<com.elravan.lorvolor.model.PaymentAccountMetaData> mfMetaDataList = createMFPaymentAccountMetaDataList(metaDataList);
        mfTenderType.setMetaData(mfMetaDataList);
        
        return mfTenderType;
    }
    
    public static List<Offer> createMFOfferList(List<com.lorvolor.android.core.domain.Offer> lorvolorOfferList) {

        // A null or empty offer list yields an empty list, never null. Callers such as
        // createMFReceipt and createMFTransactionInformation can therefore pass optional offer
        // lists straight in.
        List<Offer> mfOfferList = new ArrayList<Offer>();
        
        if (lorvolorOfferList != null && lorvolorOfferList.size() > 0) {
            for (com.lorvolor.android.core.domain.Offer lorvolorOffer : lorvolorOfferList) {
                Offer mfOffer = createMFOffer(lorvolorOffer);
                mfOfferList.add(mfOffer);
            }
        }
        return mfOfferList;
    }
    
    public static List<Offer> createMFOfferList(OfferList lorvolorOfferList) {
        // Overload for the SDK OfferList wrapper. Both the wrapper and its getOffers() list must
        // be non-null, because nothing is checked before the loop.
        List<Offer> mfOfferList = new ArrayList<Offer>();
        
        for (com.lorvolor.android.core.domain.Offer off : lorvolorOfferList.getOffers()) {
            Offer mfOffer = createMFOffer(off);
            mfOfferList.add(mfOffer);
        }
        
        return mfOfferList;
    }
    
    public static List<com.elravan.lorvolor.model.OfferCampaign> createMFOfferCampaignList(OfferCampaignList offerCampaignList) {
        
        // Converts the campaigns returned by getAvailableOffers() in order, each through
        // createMFOfferCampaign, so each campaign must meet that builder's non-null requirements.
        List<com.elravan.lorvolor.model.OfferCampaign>  offerCampaigns = new ArrayList<com.elravan.lorvolor.model.OfferCampaign>();
        
        for (com.lorvolor.android.core.domain.OfferCampaign oc : offerCampaignList.getAvailableOffers()) {
            
            com.elravan.lorvolor.model.OfferCampaign mfOffer = createMFOfferCampaign(oc);
            offerCampaigns.add(mfOffer);
        }
        
        return offerCampaigns;
    }

    public static Offer createMFOffer(com.lorvolor.android.core.domain.Offer lorvolorOffer) {
        // Copies the offer fields and nests its campaign only when one is present; an offer
        // without a campaign leaves the model campaign unset. Through createMFOfferCampaign,
        // offers inside receipts and transactions pick up sponsor, artifacts, categories and store
        // locations.
        Offer mfOffer = new Offer();
        mfOffer.setCombinable(lorvolorOffer.isOfferCombinable());
        mfOffer.setDiscountAmount(lorvolorOffer.getDiscountAmount());
        mfOffer.setExpiryDate(lorvolorOffer.getExpiryDate());
        mfOffer.setOfferStatus(lorvolorOffer.getOfferStatus());
        mfOffer.setOfferUri(lorvolorOffer.getOfferUri());
        if (lorvolorOffer.getOfferCampaign() != null) {
            mfOffer.setOfferCampaign(createMFOfferCampaign(lorvolorOffer.getOfferCampaign()));
        }

        return mfOffer;
    }
    
    /**
     * Creates a map of MFStoreLocations from Lorvolor StoreLocation Uris
     * @param lorvolorStoreLocationUris Lorvolor store locations keyed by URI
     * @return MF store locations under the same keys
     */
    public static Map<String, com.elravan.lorvolor.model.StoreLocation> createMFStoreLocationMap(Map<String, StoreLocation> lorvolorStoreLocationUris) {
        
        // Keys are copied unchanged, and each value is converted with createMFStoreLocation, so a
        // null value in the source map throws. The result is a new HashMap, so it keeps no key
        // order.
        Map<String, com.elravan.lorvolor.model.StoreLocation> mfStoreLocationUris = new HashMap<String, com.elravan.lorvolor.model.StoreLocation>();
        
        for (String key : lorvolorStoreLocationUris.keySet()) {
            StoreLocation lorvolorStoreLocation = lorvolorStoreLocationUris.get(key);
            com.elravan.lorvolor.model.StoreLocation mfStoreLocation = createMFStoreLocation(lorvolorStoreLocation);
            mfStoreLocationUris.put(key, mfStoreLocation);
        }
        
        return mfStoreLocationUris;
    }
    
    /**
     * Create an MF Reward
     */
    public static Reward createMFReward(OfferReward lorvolorOfferReward) {
        
        // Copies the discount value, discount percentage and reward type; the reward must be
        // non-null.
        Reward reward = new Reward();
        
        reward.setDiscountValue(lorvolorOfferReward.getDiscountValue());
        reward.setDiscountPercentage(lorvolorOfferReward.getDiscountPercentage());
        reward.setRewardType(lorvolorOfferReward.getRewardType());

        return reward;
    }
    
    /**
     * Create an MF OfferCategories List
     */
    public static List<com.elravan.lorvolor.model.OfferCategory> createMFOfferCategoryList(List<OfferCategory> lorvolorOfferCategoryList) {

        // Order-preserving conversion through the private createMFOfferCategory; the category list
        // must be non-null.
        List<com.elravan.lorvolor.model.OfferCategory> mfOfferCategoryList = new ArrayList<com.elravan.lorvolor.model.OfferCategory>();

        for (OfferCategory lorvolorOfferCat : lorvolorOfferCategoryList) {
            com.elravan.lorvolor.model.OfferCategory mfOfferCategory = createMFOfferCategory(lorvolorOfferCat);
            mfOfferCategoryList.add(mfOfferCategory);
        }
        return mfOfferCategoryList;
    }
    
    /**
     * Create an MF OfferCategory
     */
    private static com.elravan.lorvolor.model.OfferCategory createMFOfferCategory(OfferCategory lorvolorOfferCat) {
        
        // The model URI is filled from getOfferCategoryUri(); description and name are copied as
        // they are.
        com.elravan.lorvolor.model.OfferCategory mfOfferCategory = new com.elravan.lorvolor.model.OfferCategory();

        mfOfferCategory.setDescription(lorvolorOfferCat.getDescription());
        mfOfferCategory.setName(lorvolorOfferCat.getName());
        mfOfferCategory.setUri(lorvolorOfferCat.getOfferCategoryUri());
        return mfOfferCategory;
    }


    /**
     * Create an MF RedemptionSpecification object
     */
    public static RedemptionSpecification createMFRedemptionSpecification(OfferCampaignRedemptionSpecification lorvolorSpecification) {

        // Schedules are converted before the specification object is created. A null schedule list
        // throws inside createMFRedemptionScheduleList, and a null specification throws here.
        List<RedemptionSchedule> mfRedemptionScheduleList = createMFRedemptionScheduleList(lorvolorSpecification.getOfferCampaignRedemptionSchedules());
        
        RedemptionSpecification mfRedemptionSpecification = new RedemptionSpecification();
        
        mfRedemptionSpecification.setMinimumSpendValue(lorvolorSpecification.getMinimumSpendValue());
        mfRedemptionSpecification.setOfferType(lorvolorSpecification.getOfferType());
        mfRedemptionSpecification.setRedemptionSchedules(mfRedemptionScheduleList);
        return mfRedemptionSpecification;
    }
    
    public static List<RedemptionSchedule> createMFRedemptionScheduleList(
            List<OfferCampaignRedemptionSchedule> offerCampaignRedemptionSchedules) {
        // Maps each schedule through createMFRedepmtionSchedule, in order; the input must be
        // non-null.
        List<RedemptionSchedule> mfRedemptionScheduleList = new ArrayList<RedemptionSchedule>();
        
        for(OfferCampaignRedemptionSchedule lorvolorSchedule : offerCampaignRedemptionSchedules) {
            RedemptionSchedule mfRedemptionSchedule = createMFRedepmtionSchedule(lorvolorSchedule);
            mfRedemptionScheduleList.add(mfRedemptionSchedule);
        }
        return mfRedemptionScheduleList;
    }

    public static RedemptionSchedule createMFRedepmtionSchedule(OfferCampaignRedemptionSchedule lorvolorSchedule) {
        // Copies start time, end time, schedule type and schedule value one to one.
        RedemptionSchedule mfRedemptionSchedule = new RedemptionSchedule();
        mfRedemptionSchedule.setStartTime(lorvolorSchedule.getRedemptionStartTime());
        mfRedemptionSchedule.setEndTime(lorvolorSchedule.getRedemptionEndTime());
        mfRedemptionSchedule.setScheduleType(lorvolorSchedule.getScheduleType());
        mfRedemptionSchedule.setScheduleValue(lorvolorSchedule.getScheduleValue());
        return mfRedemptionSchedule;
    }
    
    //Create a PaymentTransaction Object
    public static PaymentTransaction createMFPaymentTransaction(com.lorvolor.android.core.domain.PaymentTransaction lorvolorPaymentTransaction) {

        // Builds the transaction information through the non-split overload, and the
        // redemption-failed offers through createMFOfferList, which returns an empty list when
        // there are none. The URI read with getAccountUri() is stored as the payment account URI.
        PaymentTransaction mfPaymentTransaction = new PaymentTransaction();
        
        TransactionInformation mfTransactionInformation = 
                createMFTransactionInformation(lorvolorPaymentTransaction.getTransactionInformation());

        List<Offer> mfRedemptionFailedOffers = createMFOfferList(lorvolorPaymentTransaction.getRedemptionFailedOffers());
        
        mfPaymentTransaction.setPaymentAccountUri(lorvolorPaymentTransaction.getAccountUri());
        mfPaymentTransaction.setTransactionId(lorvolorPaymentTransaction.getTransactionId());
        mfPaymentTransaction.setTransactionInformation(mfTransactionInformation);
        mfPaymentTransaction.setRedemptionFailedOffers(mfRedemptionFailedOffers);
        
        return mfPaymentTransaction;
        
    }
    
    //Create a PaymentTransaction Object for Split Tender
    public static PaymentTransactionWithSplitTender createMFPaymentTransaction(
            com.lorvolor.android.core.domain.splittender.PaymentTransaction lorvolorPaymentTransaction) {

        // Split-tender counterpart. Overload resolution on the splittender argument types selects
        // the split-tender transaction information builder, and the current and previous payment
        // results are added.
        PaymentTransactionWithSplitTender mfPaymentTransaction = new PaymentTransactionWithSplitTender();
        
        TransactionInformationWithSplitTender mfTransactionInformation = 
                createMFTransactionInformation(lorvolorPaymentTransaction.getTransactionInformation());

        List<Offer> mfRedemptionFailedOffers = createMFOfferList(lorvolorPaymentTransaction.getRedemptionFailedOffers());
        
        //Payment Result Objects
        PaymentResult lorvolorResult = lorvolorPaymentTransaction.getPaymentResult();
        // The current payment result is converted unconditionally, so it must be non-null.
        com.elravan.lorvolor.model.PaymentResult mfPaymentResult = createMFPaymentResult(lorvolorResult);        
        
        //Previous Payment Results
        List<PaymentResult> lorvolorResults = lorvolorPaymentTransaction.getPreviousPaymentResults();
        // Previous results go through createMFPaymentResultList, which returns null for a null or
        // empty list. A transaction with no earlier attempts therefore stores null rather than an
        // empty list.
        List<com.elravan.lorvolor.model.PaymentResult> mfPaymentResults = createMFPaymentResultList(lorvolorResults);
        
        mfPaymentTransaction.setPaymentAccountUri(lorvolorPaymentTransaction.getPaymentAccountUri());
        mfPaymentTransaction.setTransactionId(lorvolorPaymentTransaction.getTransactionId());
        mfPaymentTransaction.setTransactionInformation(mfTransactionInformation);
        mfPaymentTransaction.setRedemptionFailedOffers(mfRedemptionFailedOffers);
        mfPaymentTransaction.setPaymentResult(mfPaymentResult);
        mfPaymentTransaction.setPreviousPaymentResults(mfPaymentResults);
        
        return mfPaymentTransaction;
        
    }
    
    public static List<com.elravan.lorvolor.model.PaymentResult> createMFPaymentResultList(List<PaymentResult> lorvolorPaymentResults) {
        
        // Returns null, not an empty list, when the input is null or has zero entries; only a list
        // with at least one result produces a new list.
        List<com.elravan.lorvolor.model.PaymentResult> mfPaymentResultList = null;
        
        if(lorvolorPaymentResults != null && lorvolorPaymentResults.size() > 0) {
            mfPaymentResultList = new ArrayList<com.elravan.lorvolor.model.PaymentResult>(); 
            for(PaymentResult paymentRes : lorvolorPaymentResults) {
                com.elravan.lorvolor.model.PaymentResult mfPaymentResult = createMFPaymentResult(paymentRes);
                mfPaymentResultList.add(mfPaymentResult);
            }
        }
        
        return mfPaymentResultList;
    }

    //Create PaymentResult Object
    public static com.elravan.lorvolor.model.PaymentResult createMFPaymentResult(PaymentResult lorvolorResult) {

        // Copies the paid amount, reference id, network and account type URIs, account URI and
        // payment reference id.
        com.elravan.lorvolor.model.PaymentResult mfPaymentResult = new com.elravan.lorvolor.model.PaymentResult();
        
        mfPaymentResult.setPaidAmount(lorvolorResult.getPaidAmount());
        mfPaymentResult.setLorvolorReferenceId(lorvolorResult.getLorvolorReferenceId());
        mfPaymentResult.setPaymentAccountNetworkTypeUri(lorvolorResult.getPaymentAccountNetworkTypeUri());
        mfPaymentResult.setPaymentAccountTypeUri(lorvolorResult.getPaymentAccountTypeUri());
        mfPaymentResult.setPaymentAccountUri(lorvolorResult.getPaymentAccountUri());
        mfPaymentResult.setPaymentRefId(lorvolorResult.getPaymentRefId());

        return mfPaymentResult;
    }
    
    //Create Refund Transaction
    public static RefundTransaction createMFRefundTransaction(com.lorvolor.android.core.domain.RefundTransaction lorvolorRefundTransaction) {
        
        // Copies amount, currency, reference ids, merchant and account URIs, status, status code
        // and receipt id one to one.
        RefundTransaction mfRefundTransaction = new RefundTransaction();

        mfRefundTransaction.setAmount(lorvolorRefundTransaction.getAmount());
        mfRefundTransaction.setCurrencyCode(lorvolorRefundTransaction.getCurrencyCode());
        mfRefundTransaction.setLorvolorRefId(lorvolorRefundTransaction.getLorvolorRefId());
        mfRefundTransaction.setMerchantUri(lorvolorRefundTransaction.getMerchantURI());
        mfRefundTransaction.setOriginalPaymentRefId(lorvolorRefundTransaction.getOriginalpaymentRefId());
        mfRefundTransaction.setPaymentAccountNetworkUri(lorvolorRefundTransaction.getPaymentAccountNetworkUri());
        mfRefundTransaction.setPaymentAccountTypeUri(lorvolorRefundTransaction.getPaymentAccountTypeUri());
        mfRefundTransaction.setPaymentAccountUri(lorvolorRefundTransaction.getPaymentAccountURI());
        mfRefundTransaction.setPaymentRefId(lorvolorRefundTransaction.getPaymentRefId());
        mfRefundTransaction.setPaymentStatus(lorvolorRefundTransaction.getPaymentStatus());
        mfRefundTransaction.setPaymentStatusCode(lorvolorRefundTransaction.getPaymentStatusCode());
        mfRefundTransaction.setReceiptId(lorvolorRefundTransaction.getReceiptId());
        
        // The refund date and time must be non-null. A ParseException prints its stack trace and
        // leaves only the refund date unset.
        try {
            mfRefundTransaction.setRefundDateTime(lorvolorRefundTransaction.getRefundDateTime().getTimeAsString(true));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return mfRefundTransaction;
    }

    /**
     * Create a list of MFAccrual Activities
     */
    public static List<com.elravan.lorvolor.model.AccrualActivity> createMFAccrualList(List<AccrualActivity> accrualList) {
        // A null or empty input yields an empty list, never null.
        List<com.elravan.lorvolor.model.AccrualActivity> mfAccrualList = new ArrayList<com.elravan.lorvolor.model.AccrualActivity>();

        if (accrualList != null && accrualList.size() > 0) {
            
            for (AccrualActivity pdActivity : accrualList) {
                com.elravan.lorvolor.model.AccrualActivity curActivity = createMFAccrualActivity(pdActivity);
                mfAccrualList.add(curActivity);
            }
        }

        return mfAccrualList;
    }

    /**
     * Create an MF AccrualActivity
     */
    public static com.elravan.lorvolor.model.AccrualActivity createMFAccrualActivity(AccrualActivity pdActivity) {
        // The points post status is stored as its toString() text, so it must be non-null; the
        // points and reward balances are copied as they are.
        com.elravan.lorvolor.model.AccrualActivity mfActivity = new com.elravan.lorvolor.model.AccrualActivity();
        
        mfActivity.setLoyaltyProgramUri(pdActivity.getLoyaltyProgramUri());
        mfActivity.setPointsBalance(pdActivity.getPointsBalance());
        mfActivity.setPointsEarned(pdActivity.getPointsEarned());
        mfActivity.setPointsPostStatus(pdActivity.getPointsPostStatus().toString());
        mfActivity.setPointsToRewardBalance(pdActivity.getPointsToRewardBalance());
        mfActivity.setRewardBalance(pdActivity.getRewardBalance());
        
        return mfActivity;
    }

    /**
     * Create a list of MFLoyaltyProgram
     */
    public static List<com.elravan.lorvolor.model.LoyaltyProgram> createMFLoyaltyProgramList(List<LoyaltyProgram> loyaltyProgramList) {

        // A null or empty input yields an empty list, never null.
        List<com.elravan.lorvolor.model.LoyaltyProgram> mfList = new ArrayList<com.elravan.lorvolor.model.LoyaltyProgram>();

        if (loyaltyProgramList != null && loyaltyProgramList.size() > 0) {
            for(LoyaltyProgram program : loyaltyProgramList) {

                com.elravan.lorvolor.model.LoyaltyProgram mfLoyaltyProgram = createMFLoyaltyProgram(program);
                mfList.add(mfLoyaltyProgram);
            }
        }

        return mfList;
    }

    /**
     * Create an MF LoyaltyProgram
     */
    public static com.elravan.lorvolor.model.LoyaltyProgram createMFLoyaltyProgram(LoyaltyProgram program) {
        // Artifacts are copied inline rather than through a separate builder, with content and
        // view types stored as their toString() text, so neither may be null.
        com.elravan.lorvolor.model.LoyaltyProgram mfLoyaltyProgram = new com.elravan.lorvolor.model.LoyaltyProgram();
  
        List<LoyaltyProgramArtifact> artifacts = program.getLoyaltyProgramArtifacts();

        // With a null or empty artifact list, setArtifacts is never called for this program.
        if (artifacts != null && artifacts.size() > 0) {
            
            List<com.elravan.lorvolor.model.LoyaltyProgramArtifact> mfArtifactList =  new ArrayList<com.elravan.lorvolor.model.LoyaltyProgramArtifact>();
            
            for (LoyaltyProgramArtifact pDArtifact : artifacts) {
                com.elravan.lorvolor.model.LoyaltyProgramArtifact mfArtifact = new com.elravan.lorvolor.model.LoyaltyProgramArtifact();
                ArtifactContentType contentType = pDArtifact.getArtifactContentType();
                ArtifactViewType viewType = pDArtifact.getArtifactViewType();
                mfArtifact.setArtifactContentType(contentType.toString());
                mfArtifact.setArtifactViewType(viewType.toString());
                mfArtifact.setContent(pDArtifact.getContent());
                mfArtifactList.add(mfArtifact);
            }
            mfLoyaltyProgram.setArtifacts(mfArtifactList);         
        }     

        // The status is stored as toString() text, so the program status must be non-null.
        mfLoyaltyProgram.setStatus(program.getLoyaltyProgramStatus().toString());
        mfLoyaltyProgram.setLoyaltyProgramUri(program.getLoyaltyProgramUri());
        mfLoyaltyProgram.setType(program.getLoyaltyProgramType());
        mfLoyaltyProgram.setPaymentAccountNetworkTypeUri(program.getPaymentAccountNetworkTypeUri());
        mfLoyaltyProgram.setPaymentAccountTypeUri(program.getPaymentAccountTypeUri());

        return mfLoyaltyProgram;
    }
    
    /**
     * Create an MF PaymentAccountMetaData list
     */
    public static List<com.elravan.lorvolor.model.PaymentAccountMetaData> createMFPaymentAccountMetaDataList (List<PaymentAccountMetaData> pdMetaDataList) {

        // A null or empty input yields an empty list, so a tender type without metadata still gets
        // a list from createMFTenderType.
        List<com.elravan.lorvolor.model.PaymentAccountMetaData> mfMetaDataList = 
                new ArrayList<com.elravan.lorvolor.model.PaymentAccountMetaData>();
        
        if (pdMetaDataList != null && pdMetaDataList.size() > 0) {

            for (PaymentAccountMetaData metaData : pdMetaDataList) {
                mfMetaDataList.add(createMFPaymentAccountMetaData(metaData));
            }
        }
        return mfMetaDataList;
    }
    
    public static com.elravan.lorvolor.model.PaymentAccountMetaData createMFPaymentAccountMetaData(PaymentAccountMetaData pdMetaData) {
        
        // Validations are converted first through createMFAdditionalDataValidationList, which
        // never returns null. The descriptive fields, length bounds, order and boolean flags are
        // copied after that.
        com.elravan.lorvolor.model.PaymentAccountMetaData mfMetaData = new com.elravan.lorvolor.model.PaymentAccountMetaData();
        List<AdditionalDataValidation> validationList = pdMetaData.getAdditionalDataValidations();
        List<com.elravan.lorvolor.model.AdditionalDataValidation> mfValidationList = createMFAdditionalDataValidationList(validationList);
        
        mfMetaData.setAdditionalDataValidations(mfValidationList);
        mfMetaData.setDataGroup(pdMetaData.getDataGroup());
        mfMetaData.setDataType(pdMetaData.getDataType());
        mfMetaData.setDefaultValue(pdMetaData.getDefaultValue());
        mfMetaData.setKey(pdMetaData.getKey());
        mfMetaData.setMaxLength(pdMetaData.getMaxLength());
        mfMetaData.setMinLength(pdMetaData.getMinLength());
        mfMetaData.setName(pdMetaData.getName());
        mfMetaData.setOrder(pdMetaData.getOrder());
        mfMetaData.setMaskingRequired(pdMetaData.isMaskingRequired());
        mfMetaData.setPciEncryptionRequired(pdMetaData.isPciEncryptionRequired());
        mfMetaData.setRequired(pdMetaData.isRequired());
        mfMetaData.setReverificationRequired(pdMetaData.isReverificationRequired());
        mfMetaData.setStorageRestricted(pdMetaData.isStorageRestricted());
        mfMetaData.setUpdatesAllowed(pdMetaData.isUpdatesAllowed());
        mfMetaData.setIgnoreForProvisioning(pdMetaData.isIgnoreForProvisioning());
        
        return mfMetaData;
    }

    /** 
     * Create Additional Data Validation list
     */
    public static List<com.elravan.lorvolor.model.AdditionalDataValidation> 
        createMFAdditionalDataValidationList(List<AdditionalDataValidation> pdValidationList) {
        
        // A null or empty input yields an empty list, so metadata without validations gets an
        // empty validation list.
        List<com.elravan.lorvolor.model.AdditionalDataValidation> mfValidationList = 
                new ArrayList<com.elravan.lorvolor.model.AdditionalDataValidation>();
        
        if (pdValidationList != null && pdValidationList.size() > 0) {
            
            for (AdditionalDataValidation validation : pdValidationList) {
                
                com.elravan.lorvolor.model.AdditionalDataValidation mfValidation = createMFAdditionalDataValidation(validation);
                mfValidationList.add(mfValidation);
            }
        }
        return mfValidationList;
    }
    
    /**
     * Create an MF AdditionalDataValidation
     */
    public static com.elravan.lorvolor.model.AdditionalDataValidation createMFAdditionalDataValidation(AdditionalDataValidation pdValidation) {

        // Copies minimum length, maximum length and the regex.
        com.elravan.lorvolor.model.AdditionalDataValidation mfValidation = new com.elravan.lorvolor.model.AdditionalDataValidation();
        
        mfValidation.setMaxLength(pdValidation.getMaxLength());
        mfValidation.setMinLength(pdValidation.getMinLength());
        mfValidation.setRegex(pdValidation.getRegex());
        
        return mfValidation;
    }
    
    /**
     * Assign the MF paymentAccountState to a value based on the status of being set in the Lorvolor paymentAccountState
     */
    public static AccountState createMFPaymentAccountState(PaymentAccountState paymentAccountState) {
        
        // Starts as null; only ACTIVE, ABOUT_TO_EXPIRE and EXPIRED map to model states. Any other
        // value, including null, logs an error and returns null. The comparisons use ==, so a null
        // argument does not throw.
        AccountState mfAccountState = null;
        
        if (paymentAccountState == PaymentAccountState.ACTIVE) {
            mfAccountState = AccountState.ACTIVE;
        } else if(paymentAccountState == PaymentAccountState.ABOUT_TO_EXPIRE) {
            mfAccountState = AccountState.ABOUT_TO_EXPIRE;
        } else if (paymentAccountState == PaymentAccountState.EXPIRED) {
            mfAccountState = AccountState.EXPIRED;
        } else {
            Log.e(LCAT, "Account state non defined.");
        }
        
        return mfAccountState;
    }
    
    public static String createMFTransactionSubType(TransactionSubType pdTransactionSubType) {
        // Translates each of the eleven listed SDK sub types to the model constant with the same
        // name. The comparisons use ==, so a null argument is accepted: it reaches the else
        // branch, logs an error and leaves the result null.
        com.elravan.lorvolor.model.TransactionSubType mfTSubType = null ;
        
        if(pdTransactionSubType == TransactionSubType.CASH_BACK) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.CASH_BACK;
        } else if(pdTransactionSubType == TransactionSubType.CREDIT) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.CREDIT;
        } else if(pdTransactionSubType == TransactionSubType.EXCHANGE) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.EXCHANGE;
        } else if(pdTransactionSubType == TransactionSubType.NON_REFERENCE_REFUND) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.NON_REFERENCE_REFUND;
        } else if(pdTransactionSubType == TransactionSubType.OTHER) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.OTHER;
        } else if(pdTransactionSubType == TransactionSubType.PAYMENT) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.PAYMENT;
        } else if(pdTransactionSubType == TransactionSubType.PAYMENT_ON_ACCOUNT) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.PAYMENT_ON_ACCOUNT;
        } else if(pdTransactionSubType == TransactionSubType.REFUND) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.REFUND;
        } else if(pdTransactionSubType == TransactionSubType.RETURN) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.RETURN;
        } else if(pdTransactionSubType == TransactionSubType.REWARD) {
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.REWARD;
        } else if(pdTransactionSubType == TransactionSubType.SALE) { 
            mfTSubType = com.elravan.lorvolor.model.TransactionSubType.SALE;
            
        } else {
            Log.e(LCAT, "Transaction SubType not defined.");
        }
        // The model enum is returned as its toString() text, and null stays null, so callers can
        // pass the result straight to their setters.
        return mfTSubType != null ? mfTSubType.toString() : null;
    }
    
    
    
    private static Address createMFAddress(com.lorvolor.android.core.domain.Address billingAddress)
    {
        // Each of the six address fields that is null in the source becomes an empty string in the
        // model. An address with only a city set, for example, yields empty strings for both
        // address lines, state, country and zip code.
        Address address = new Address();
        address.setAddressLine1(billingAddress.getAddressLine1()!=null? billingAddress.getAddressLine1() : "");
        address.setAddressLine2(billingAddress.getAddressLine2()!=null? billingAddress.getAddressLine2() : "");
        address.setCity(billingAddress.getCity()!=null? billingAddress.getCity() : "");
        address.setState(billingAddress.getState()!=null? billingAddress.getState() : "");
        address.setCountry(billingAddress.getCountry()!=null? billingAddress.getCountry() : "");
        address.setZipCode(billingAddress.getZipCode()!=null? billingAddress.getZipCode() : "");
        return address;
    }
    
    /*--------------------------------------------------------------------------------------+
    |                                                       Transformation  Methods         |
    +--------------------------------------------------------------------------------------*/

    public static List<com.elravan.lorvolor.model.PaymentAccountData> createMFPaymentAccountDataList(List<PaymentAccountData> lorvolorAccountDataList)
    {
        // Order-preserving conversion of payment account data; the input list must be non-null.
        List<com.elravan.lorvolor.model.PaymentAccountData> mfAccountDataList = new ArrayList<com.elravan.lorvolor.model.PaymentAccountData>();
        
        for (PaymentAccountData lorvolorAccountData : lorvolorAccountDataList) {
            
            com.elravan.lorvolor.model.PaymentAccountData mfAccountData = createMFPaymentAccountData(lorvolorAccountData);
            mfAccountDataList.add(mfAccountData);
        }
        
        return mfAccountDataList;
    }

    public static com.elravan.lorvolor.model.PaymentAccountData createMFPaymentAccountData(PaymentAccountData lorvolorAccountData)
    {
        // Copies the account data fields. The balance goes through createMFAccountBalance, which
        // passes null through, and the additional data goes through createMFAdditionalDataList,
        // which needs a non-null list.
        com.elravan.lorvolor.model.PaymentAccountData mfAccount = new com.elravan.lorvolor.model.PaymentAccountData();
        
        mfAccount.setAccountVerificationStatus(lorvolorAccountData.getAccountVerificationStatus());
        mfAccount.setBalanceUpdates(lorvolorAccountData.getBalanceUpdates());
        mfAccount.setDisplayWarning(lorvolorAccountData.getDisplayWarning());
        mfAccount.setPaymentAccountNetworkTypeDescription(lorvolorAccountData.getPaymentAccountNetworkTypeDescription());
        mfAccount.setAccountNetworkTypeUri(lorvolorAccountData.getPaymentAccountNetworkTypeUri());
        mfAccount.setPaymentAccountTypeDescription(lorvolorAccountData.getPaymentAccountTypeDescription());
        mfAccount.setAccountTypeUri(lorvolorAccountData.getPaymentAccountTypeUri());
        mfAccount.setAccountURI(lorvolorAccountData.getPaymentAccountUri());
        mfAccount.setPaymentAccountState(lorvolorAccountData.getPaymentAccountState());
        mfAccount.setAccountBalance(createMFAccountBalance(lorvolorAccountData.getAccountBalance()));
        mfAccount.setAdditionalData(createMFAdditionalDataList(lorvolorAccountData.getAdditionalData()));
        
        return mfAccount;
    }

    public static List<com.elravan.lorvolor.model.AdditionalData> createMFAdditionalDataList(List<AdditionalData> lorvolorAdditionalData)
    {
        // For each entry, the model object comes from one of two constructors, depending on
        // whether a definition is present. The value is set afterwards in both cases.
        List<com.elravan.lorvolor.model.AdditionalData> mfAddDataList = new ArrayList<com.elravan.lorvolor.model.AdditionalData>();
        
        for (AdditionalData addData : lorvolorAdditionalData) {
            
            PaymentAccountMetaData pdMetaData = addData.getDefinition();
            com.elravan.lorvolor.model.AdditionalData mfAdditionalData;
            
            // The definition is optional. Without it, the no-argument AdditionalData constructor
            // is used and only the key and the value are set.
            if (pdMetaData != null) { 
                com.elravan.lorvolor.model.PaymentAccountMetaData mfMetaData = createMFPaymentAccountMetaData(pdMetaData); 
                mfAdditionalData = new com.elravan.lorvolor.model.AdditionalData(mfMetaData);
            } else {
                mfAdditionalData = new com.elravan.lorvolor.model.AdditionalData();
                mfAdditionalData.setKey(addData.getKey());
            }

            // The value is cast to String, so a value of any other type throws ClassCastException.
            // A null value passes the cast and is stored as null.
            mfAdditionalData.setValue((String) addData.getValue());
            mfAddDataList.add(mfAdditionalData);
        }
        
        return mfAddDataList;
    }

    public static AccountBalance createMFAccountBalance(com.lorvolor.android.core.domain.account.AccountBalance accountBalance)
    {
        // Returns null for a null balance, so optional balances can be passed in. Otherwise it
        // copies the available balance and credit, the as-of date, the error code and message, and
        // the account URI.
        AccountBalance mfAccountBalance = null;
        
        if (accountBalance != null) {
            mfAccountBalance = new AccountBalance();

            mfAccountBalance.setAvailableBalance(accountBalance.getAvailableBalance());
            mfAccountBalance.setAvailableCredit(accountBalance.getAvailableCredit());
            mfAccountBalance.setBalanceAsOfDate(accountBalance.getBalanceAsOfDate());
            mfAccountBalance.setBalanceErrorCode(accountBalance.getBalanceErrorCode());
            mfAccountBalance.setBalanceErrorMessage(accountBalance.getBalanceErrorMessage());
            mfAccountBalance.setPaymentAccountUri(accountBalance.getPaymentAccountUri());
        }

        return mfAccountBalance;
    }
    
    public static PaymentAccountFilters createMFAccountFilters(com.lorvolor.android.core.domain.PaymentAccountFilters lorvolorAccountFilters)
    {
        // Builds the countries with their nested states, then the years and months, each as pairs
        // of display name and value. All four source lists are iterated without null checks.
        PaymentAccountFilters mfAccountFilters = new PaymentAccountFilters();
        
        List<Country> mfCountries = new ArrayList<Country>();
        
        for(com.lorvolor.android.core.domain.Country lorvolorCountry : lorvolorAccountFilters.getCountries()){

            Country mfCountry = new Country();
            mfCountry.setDisplayName(lorvolorCountry.getDisplayName());
            mfCountry.setValue(lorvolorCountry.getValue());
            
            // Each country gets its own state list, built from its getStates(), so states stay
            // grouped under their country.
            List<State> mfStates = new ArrayList<State>();
            for(com.lorvolor.android.core.domain.State lorvolorState: lorvolorCountry.getStates()){
                State mfState = new State();
                mfState.setDisplayName(lorvolorState.getDisplayName());
                mfState.setValue(lorvolorState.getValue());
                mfStates.add(mfState);
            }
            mfCountry.setStates(mfStates);
            mfCountries.add(mfCountry);
        }
        
        List<Year> mfYears = new ArrayList<Year>();
        for(com.lorvolor.android.core.domain.Year lorvolorYear : lorvolorAccountFilters.getYears()){
            Year mfYear = new Year();
            mfYear.setDisplayName(lorvolorYear.getDisplayName());
            mfYear.setValue(lorvolorYear.getValue());
            mfYears.add(mfYear);
        }
        
        List<Month> mfMonths = new ArrayList<Month>();
        for(com.lorvolor.android.core.domain.Month lorvolorMonth : lorvolorAccountFilters.getMonths()){
            Month mfMonth = new Month();
            mfMonth.setDisplayName(lorvolorMonth.getDisplayName());
            mfMonth.setValue(lorvolorMonth.getValue());
            mfMonths.add(mfMonth);
        }
        
        mfAccountFilters.setCountries(mfCountries);
        mfAccountFilters.setMonths(mfMonths);
        mfAccountFilters.setYears(mfYears);
        // The image selection flag is copied alongside the three lists.
        mfAccountFilters.setImageSelectionEnabled(lorvolorAccountFilters.isImageSelectionEnabled());
        
        return mfAccountFilters;
    }
    
    public static PaymentAccount createMFPaymentAccount(com.lorvolor.android.core.domain.PaymentAccount lorvolorPaymentAccount)
    {
        // Copies the payment account fields one to one; only the balance date needs conversion.
        PaymentAccount mfAccount = new PaymentAccount();
        
        mfAccount.setPaymentAccountNetworkTypeDescription(lorvolorPaymentAccount.getPaymentAccountNetworkTypeDescription());
        mfAccount.setPaymentAccountTypeDescription(lorvolorPaymentAccount.getPaymentAccountTypeDescription());
        mfAccount.setPaymentAccountNetworkTypeUri(lorvolorPaymentAccount.getPaymentAccountNetworkTypeUri());
        mfAccount.setPaymentAccountTypeUri(lorvolorPaymentAccount.getPaymentAccountTypeUri());
        mfAccount.setPaymentAccountNetworkType(lorvolorPaymentAccount.getPaymentAccountNetworkType());
        mfAccount.setPaymentAccountType(lorvolorPaymentAccount.getPaymentAccountType());
        mfAccount.setPaymentAccountImage(lorvolorPaymentAccount.getPaymentAccountImage());
        mfAccount.setPaymentTypeDescription(lorvolorPaymentAccount.getPaymentTypeDescription());
        mfAccount.setPaymentType(lorvolorPaymentAccount.getPaymentType());
        mfAccount.setAvailableBalance(lorvolorPaymentAccount.getAvailableBalance());
        mfAccount.setAvailableCredit(lorvolorPaymentAccount.getAvailableCredit());
        mfAccount.setAccountUri(lorvolorPaymentAccount.getAccountUri());
        mfAccount.setAccountImageUrl(lorvolorPaymentAccount.getAccountImageUrl());
        mfAccount.setAccountImageModifiedDate(lorvolorPaymentAccount.getAccountImageModifiedDate());
        mfAccount.setAccountStatusDescription(lorvolorPaymentAccount.getAccountStatusDescription());
        mfAccount.setAccountStatus(lorvolorPaymentAccount.getAccountStatus());
        mfAccount.setCurrencyUri(lorvolorPaymentAccount.getCurrencyUri());
        mfAccount.setDiscountAmount(lorvolorPaymentAccount.getDiscountAmount());
        mfAccount.setDiscountAvailable(lorvolorPaymentAccount.isDiscountAvailable());
        mfAccount.setDisplayName(lorvolorPaymentAccount.getDisplayName());
        mfAccount.setFinancialInstitutionUri(lorvolorPaymentAccount.getFinancialInstitutionUri());
        mfAccount.setMaskedAccountNumber(lorvolorPaymentAccount.getMaskedAccountNumber());
        mfAccount.setNickname(lorvolorPaymentAccount.getNickname());
        mfAccount.setSupportedPaymentType(lorvolorPaymentAccount.getSupportedPaymentType());
        mfAccount.setSupportedPaymentDescription(lorvolorPaymentAccount.getSupportedPaymentDescription());
        mfAccount.setBalanceUpdateStatusMessage(lorvolorPaymentAccount.getBalanceUpdateStatusMessage());
        mfAccount.setBalanceRefreshServerErrorCode(lorvolorPaymentAccount.getBalanceRefreshServerErrorCode());
        mfAccount.setBalanceUpdateStatusCode(lorvolorPaymentAccount.getBalanceUpdateStatusCode());
        
        try {
            // The balance as-of date must be non-null. A ParseException is logged under LCAT and
            // leaves only that date unset.
            mfAccount.setBalanceAsOfDate(lorvolorPaymentAccount.getBalanceAsOfDate().getTimeAsString(true));
        } catch (ParseException e) {
            Log.e(LCAT,"Error trying to parse dates",e);
        }
        
        return mfAccount;
    }
    
    
    public static List<Account> createMFAccountListFromPaymentAccountData(List<PaymentAccountData> lorvolorAccountDataList)
    {
        // Converts each payment account data entry into the Account model through
        // createMFAccountFromPaymentAccountData; the input must be non-null.
        List<Account> mfAccountList = new ArrayList<Account>();
        
        for (PaymentAccountData lorvolorAccountData : lorvolorAccountDataList) {
            
            Account mfAccount = createMFAccountFromPaymentAccountData(lorvolorAccountData);
            mfAccountList.add(mfAccount);
        }
        
        return mfAccountList;
    }
    
    public static Account createMFAccountFromPaymentAccountData(PaymentAccountData lorvolorAccountData)
    {
        Account mfAccount = new Account();
        
        // The identifier pairs the account URI with its type URI; the type URI is also set on the
        // account itself further down.
        AccountIdentifier accIdentifier = new AccountIdentifier();
        accIdentifier.setAccountUri(lorvolorAccountData.getPaymentAccountUri());
        accIdentifier.setPaymentAccountTypeUri(lorvolorAccountData.getPaymentAccountTypeUri());
        
        com.lorvolor.android.core.domain.account.AccountBalance accBalance = lorvolorAccountData.getAccountBalance();
        // Balance fields are copied only when a balance is present; otherwise none of them are
        // set.
        if (accBalance != null) {
            mfAccount.setAvailableBalance(accBalance.getAvailableBalance());
            mfAccount.setAvailableCredit(accBalance.getAvailableCredit());
            mfAccount.setBalanceAsOfDate(accBalance.getBalanceAsOfDate());
            mfAccount.setBalanceErrorCode(accBalance.getBalanceErrorCode());
            mfAccount.setBalanceErrorMessage(accBalance.getBalanceErrorMessage());
        }
        
        mfAccount.setAccountIdentifier(accIdentifier);
        mfAccount.setAdditionalData(createMFAdditionalDataList(lorvolorAccountData.getAdditionalData()));
        mfAccount.setPaymentAccountNetworkTypeDescription(lorvolorAccountData.getPaymentAccountNetworkTypeDescription());
        mfAccount.setPaymentAccountNetworkTypeUri(lorvolorAccountData.getPaymentAccountNetworkTypeUri());
        mfAccount.setPaymentAccountState(lorvolorAccountData.getPaymentAccountState());
        mfAccount.setPaymentAccountTypeDescription(lorvolorAccountData.getPaymentAccountTypeDescription());
        mfAccount.setPaymentAccountTypeUri(lorvolorAccountData.getPaymentAccountTypeUri());
        mfAccount.setAccountVerificationStatus(lorvolorAccountData.getAccountVerificationStatus());
        mfAccount.setPaymentAccountState(lorvolorAccountData.getPaymentAccountState());
        
        // A NullPointerException raised while copying the display warning is caught and ignored,
        // so the account is still returned with that field unset. The balance updates below are
        // handled the same way.
        try {
            mfAccount.setDisplayWarning(lorvolorAccountData.getDisplayWarning());
        } catch (NullPointerException e) {
            //ignore
        }
        try {
            mfAccount.setBalanceUpdates(lorvolorAccountData.getBalanceUpdates());
        } catch (NullPointerException e) {
            //ignore
        }
        
        return mfAccount;
    }

    public static List<Account> createMFAccountListFromPaymentAccountComplete(List<com.lorvolor.android.core.domain.PaymentAccountComplete> lorvolorAccountList)
    {
        List<Account> mfAccountList = new ArrayList<Account>();

        // Builds Account objects inline from complete payment accounts, each with a new identifier
        // made from its account URI and type URI. The balance error code comes from
        // getBalanceRefreshServerErrorCode and the error message from
        // getBalanceUpdateStatusMessage; no balance date is set.
        for (com.lorvolor.android.core.domain.PaymentAccountComplete lorvolorAccount : lorvolorAccountList) {
            AccountIdentifier accIdentifier = new AccountIdentifier();
            accIdentifier.setAccountUri(lorvolorAccount.getAccountUri());
            accIdentifier.setPaymentAccountTypeUri(lorvolorAccount.getPaymentAccountTypeUri());

            Account mfAccount = new Account();
            mfAccount.setAccountIdentifier(accIdentifier);
            // Balance and credit are read straight from the complete account, with no nested
            // balance object, so the setters are called even when the values are null.
            mfAccount.setAvailableBalance(lorvolorAccount.getAvailableBalance());
            mfAccount.setAvailableCredit(lorvolorAccount.getAvailableCredit());
            mfAccount.setBalanceErrorCode(lorvolorAccount.getBalanceRefreshServerErrorCode());
            mfAccount.setBalanceErrorMessage(lorvolorAccount.getBalanceUpdateStatusMessage());
            mfAccount.setPaymentAccountTypeUri(lorvolorAccount.getPaymentAccountTypeUri());
            mfAccount.setPaymentAccountTypeDescription(lorvolorAccount.getPaymentAccountTypeDescription());
            mfAccount.setPaymentAccountNetworkTypeUri(lorvolorAccount.getPaymentAccountNetworkTypeUri());
            mfAccount.setPaymentAccountNetworkTypeDescription(lorvolorAccount.getPaymentAccountNetworkTypeDescription());
            mfAccount.setDisplayWarning(lorvolorAccount.isDisplayWarning());
            mfAccountList.add(mfAccount);
        }

        return mfAccountList;
    }
}
