/*
 * Carries a single-offer lookup from the script side to the offer service and back.
 * createMFRequest fills a RetrieveMyOfferRequest from the KrollDict, createLorvolorRequest passes
 * it through, and executeRequest casts it back and calls service.retrieveMyOffer with the offer
 * URI. onOfferRetrievalSuccess and onOfferRetrievalError each set the inherited state and hand
 * their payload to handleResponse, while the other listener callbacks do nothing. createMFResponse
 * switches on that state to cast the payload to Offer or to LorvolorException.
 */
package com.elravan.lorvolor.operation.offer;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.RetrieveMyOfferRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.RetrieveMyOfferResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalListener;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Retrieves one offer by its URI and returns it converted to the ElraVan offer model.
 */
public class RetrieveMyOfferOperation extends AbstractServiceOperation implements IOfferRetrievalListener {

    /** The log tag. */
    private static final String LCAT = RetrieveMyOfferOperation.class.getSimpleName();
    /** Service interface to interact with Lorvolor offer service layer. */
    private IOfferRetrievalService service;

    /**
     * RetrieveMyOfferOperation parameterized constructor.
     * 
     * @param module
     *            the Kroll module
     * @param service
     *            Lorvolor offer service
     */
    public RetrieveMyOfferOperation(KrollModule module, IOfferRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * The list, campaign, cancel and picked-offer callbacks are empty, so only the single-offer
     * success and the error callback produce a response.
     */
    @Override
    public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
    // Implementation not required here.
    }

    @Override
    public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {
    // Implementation not required here.
    }

    @Override
    public void onCancelPickedOfferSuccess(boolean cancelled) {
    // Implementation not required here.
    }

    @Override
    public void onOfferListRetrievalSuccess(OfferList offerList) {
    // Implementation not required here.
    }

    @Override
    public void onOfferRetrievalError(LorvolorException error) {
        Log.e(LCAT, "onOfferRetrievalError", error);
        // ERROR pairs with the exception payload, which createMFResponse wraps in an ErrorResponse
        // tagged RetrieveMyOffer.
        state = ResponseState.ERROR;
        handleResponse(error);
    }

    @Override
    public void onOfferRetrievalSuccess(Offer offer) {
        Log.d(LCAT, "onOfferRetrievalSuccess");
        // SUCCESS is set before handleResponse so that createMFResponse casts the payload to the
        // Lorvolor Offer and converts it.
        state = ResponseState.SUCCESS;
        handleResponse(offer);
    }

    @Override
    public void onPickedOfferRetrievalSuccess(Offer offer) {
    // Implementation not required here.
    }

    @Override
    protected Request createMFRequest(KrollDict requestData) {
        // A new request is built on each call and is not kept in a field; the later steps see it
        // only through the object passed along.
        RetrieveMyOfferRequest request = new RetrieveMyOfferRequest();
        request.unserialize(requestData);
        return request;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // executeRequest casts its argument to RetrieveMyOfferRequest, which holds only because
        // this returns the object createMFRequest built.
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        // Stays null when state is neither ERROR nor SUCCESS, because the default branch assigns
        // nothing.
        Response mfResponse = null;

        switch(state) {
            case ERROR:

                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveMyOffer", exception);
                break;

            case SUCCESS:
                // Offer here is the imported Lorvolor type; the ElraVan model type below has to be
                // fully qualified because both classes share the name.
                Offer lorvolorOffer = (Offer) lorvolorResponse;

                RetrieveMyOfferResponse response = new RetrieveMyOfferResponse();
                // The Lorvolor offer is converted to the ElraVan model before it is placed in the
                // response.
                com.elravan.lorvolor.model.Offer mfOffer = LorvolorMFTransformer.createMFOffer(lorvolorOffer);
                response.setOffer(mfOffer);

                mfResponse = response;
                break;

            default:
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveMyOfferRequest request = (RetrieveMyOfferRequest) lorvolorRequest;
        // Only the offer URI is sent; the result is handled when onOfferRetrievalSuccess or
        // onOfferRetrievalError runs.
        service.retrieveMyOffer(request.getOfferUri());
    }
}
