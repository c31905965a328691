/*
 * Retrieves the available offer campaigns that match a filter and returns them as ElraVan
 * OfferCampaign objects. createMFRequest fills a RetrieveAvailableOffersRequest from the
 * KrollDict, createLorvolorRequest passes it on unchanged, and executeRequest converts its filter
 * with MFLorvolorTransformer before calling service.retrieveAvailableOffers. The campaign-list
 * success callback and the error callback set the inherited state and then call handleResponse.
 * createMFResponse reads that state: on SUCCESS it expects an OfferCampaignList, the type
 * onAvailableOfferListRetrievalSuccess delivers, and converts it with LorvolorMFTransformer; on
 * ERROR it wraps the LorvolorException.
 */
package com.elravan.lorvolor.operation.offer;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.RetrieveAvailableOffersRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.RetrieveAllOfferCampaignsResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalListener;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Retrieve all offer campaigns operation.
 * 
 */
public class RetrieveAvailableOffersOperation extends AbstractServiceOperation implements IOfferRetrievalListener {

    /** The log tag. */
    private static final String LCAT = RetrieveAvailableOffersOperation.class.getSimpleName();
    /** Service interface to interact with lorvolor offer service layer. */
    private IOfferRetrievalService service;

    /**
     * Retrieve all offer campaign list parameterized constructor.
     * 
     * @param module
     *            the Kroll module
     * @param service
     *            Lorvolor offer service
     */
    public RetrieveAvailableOffersOperation(KrollModule module, IOfferRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * A matching campaign list arrives here; SUCCESS is set before handleResponse so that
     * createMFResponse casts the payload to OfferCampaignList.
     */
    @Override
    public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
        Log.d(LCAT, "onAvailableOfferListRetrievalSuccess");
        state = ResponseState.SUCCESS;
        handleResponse(offerCampaignList);
    }

    /**
     * This callback and the cancel, single-offer and picked-offer callbacks only log; they neither
     * set state nor call handleResponse.
     */
    @Override
    public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {
        Log.i("TODO", "********* onAvailableOfferRetrievalSuccess");
    }

    @Override
    public void onCancelPickedOfferSuccess(boolean canceled) {
        Log.i("TODO", "********* onCancelPickedOfferSuccess");
    }

    @Override
    public void onOfferListRetrievalSuccess(OfferList response) {
        Log.d(LCAT, "MFA Answers submitted successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(response);
    }

    @Override
    public void onOfferRetrievalError(LorvolorException exception) {
        Log.e(LCAT, "Retrieving offers error.", exception);
        // ERROR pairs with the exception payload, which createMFResponse casts to
        // LorvolorException and wraps in an ErrorResponse tagged RetrieveAvailableOffers.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    public void onOfferRetrievalSuccess(Offer offer) {
        Log.i("TODO", "********* onOfferRetrievalSuccess");
    }

    @Override
    public void onPickedOfferRetrievalSuccess(Offer offer) {
        Log.i("TODO", "********* onPickedOfferRetrievalSuccess");
    }


    @Override
    protected Request createMFRequest(KrollDict requestData) {
        Log.d(LCAT, "Creating retrievingOffers request for ElraVan.");

        RetrieveAvailableOffersRequest mfRequest = new RetrieveAvailableOffersRequest();
        mfRequest.unserialize(requestData);

        Log.d(LCAT, "Created retrievingPaymentaccounts request for ElraVan.");
        return mfRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // Because the request passes through unchanged, the filter conversion happens in
        // executeRequest rather than here.
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "RetrieveAvailableOffers state=" + state);

        // Stays null when state is neither ERROR nor SUCCESS, since the default branch assigns
        // nothing.
        Response mfResponse = null;

        switch(state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveAvailableOffers", exception);
                break;

            case SUCCESS:

                // The response holds nothing but the converted campaign list, so its contents come
                // entirely from createMFOfferCampaignList.
                RetrieveAllOfferCampaignsResponse response = new RetrieveAllOfferCampaignsResponse();

                //Lorvolor offers
                OfferCampaignList lorvolorOfferList = (OfferCampaignList) lorvolorResponse;

                //Transform the offer list to elravan offers
                List<com.elravan.lorvolor.model.OfferCampaign> offerCampaigns = LorvolorMFTransformer
                                .createMFOfferCampaignList(lorvolorOfferList);

                //Set the offer campaign in response
                response.setOfferCampaigns(offerCampaigns);
                // The converted list replaces the Lorvolor list entirely. No Lorvolor objects
                // reach the caller.
                mfResponse = response;
                break;

            default:
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveAvailableOffersRequest request = (RetrieveAvailableOffersRequest) lorvolorRequest;
        Log.d(LCAT, "Executing request for retrieving all offer campaings");

        // The ElraVan filter is converted to Lorvolor's filter type. It is the only input to the
        // service call, so every narrowing of the result must come through it.
        OfferCampaignFilterParameters offerCampaignFilters = MFLorvolorTransformer.createLorvolorOfferCampaignFilter(request
                        .getOfferCampaignFilterParameters());
        // The outcome is seen here only through the listener callbacks, which set state before
        // handleResponse builds the reply.
        service.retrieveAvailableOffers(offerCampaignFilters);
    }
}
