/*
 * Carries a script-side request to deactivate an offer through to service.removeOffer and maps the
 * outcome to an ElraVan response. createMFRequest fills a DeactivateOfferRequest from the
 * KrollDict, createLorvolorRequest passes it through unchanged, and executeRequest casts it back
 * before the call. Only onCancelPickedOfferSuccess and onOfferRetrievalError set the inherited
 * state and hand their payload to handleResponse: a boolean flag for success, a LorvolorException
 * for error. createMFResponse treats a false flag as a failure even though it arrived through the
 * success callback.
 */
package com.elravan.lorvolor.operation.offer;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.DeactivateOfferRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.DeactivateOfferResponse;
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
 * Deactivate offer operation.
 * 
 */
public class DeactivateOfferOperation extends AbstractServiceOperation implements IOfferRetrievalListener {

    /** The Log tag. */
    private static final String LCAT = DeactivateOfferOperation.class.getSimpleName();
    /** Service interface to interact with Lorvolor offer service layer. */
    private IOfferRetrievalService service;

    /**
     * Deactivate offer parameterized constructor.
     * 
     * @param module
     *            the Kroll module
     * @param service
     *            Lorvolor offer service
     */
    public DeactivateOfferOperation(KrollModule module, IOfferRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * This callback and the list, single-offer and picked-offer callbacks only log and leave state
     * untouched, so they never produce a response.
     */
    @Override
    public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
        Log.i("TODO", "********* onAvailableOfferListRetrievalSuccess");
    }

    @Override
    public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {
        Log.i("TODO", "********* onAvailableOfferRetrievalSuccess");
    }

    /**
     * The primitive flag is boxed when passed to handleResponse, which is why createMFResponse
     * casts the payload to Boolean rather than boolean.
     */
    @Override
    public void onCancelPickedOfferSuccess(boolean response) {
        Log.d(LCAT, "MFA Answers submitted successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(response);
    }

    @Override
    public void onOfferListRetrievalSuccess(OfferList offerList) {
        Log.i("TODO", "********* onOfferListRetrievalSuccess");
    }

    @Override
    public void onOfferRetrievalError(LorvolorException exception) {
        Log.e(LCAT, "Retrieving offers error.", exception);
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    public void onOfferRetrievalSuccess(Offer offer) {
        Log.i("TODO", "********* onOfferRetrievalSuccess");
    }

    @Override
    public void onPickedOfferRetrievalSuccess(Offer response) {
        Log.i("TODO", "********* onPickedOfferRetrievalSuccess");
    }

    @Override
    protected Request createMFRequest(KrollDict requestData) {
        Log.d(LCAT, "Creating deactivate request for ElraVan.");

        DeactivateOfferRequest mfRequest = new DeactivateOfferRequest();
        mfRequest.unserialize(requestData);

        Log.d(LCAT, "Created deactivate request for ElraVan.");
        return mfRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Activate Offer state=" + state);

        // Stays null when state is neither ERROR nor SUCCESS, since the default branch assigns
        // nothing.
        Response mfResponse = null;

        switch(state) {
            case ERROR:

                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("ActivateOffer", exception);
                break;

            case SUCCESS:

                Boolean canceledOffer = (Boolean) lorvolorResponse;
                // Example: onCancelPickedOfferSuccess(false) sets SUCCESS, reaches this test with
                // false, and ends as the general error response instead of a
                // DeactivateOfferResponse.
                if (!canceledOffer) {
                    Log.e(LCAT, "Deactivate offer error, cancel offer flag returned from Lorvolor: " + canceledOffer);
                    // state is rewritten so that it matches the error response returned, not the
                    // success the callback reported.
                    state = ResponseState.ERROR;
                    mfResponse = ErrorResponse.getGeneralErrorResponse();
                } else {
                    // The success response carries no data; the caller learns only that the
                    // removal was confirmed.
                    DeactivateOfferResponse response = new DeactivateOfferResponse();
                    mfResponse = response;
                }
                break;

            default:
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        DeactivateOfferRequest request = (DeactivateOfferRequest) lorvolorRequest;
        Log.d(LCAT, "Executing request for deactivate an offer");
        // Only the offer URI is sent; the response is built later, when one of the two reacting
        // callbacks runs.
        service.removeOffer(request.getOfferUri());
    }
}
