/*
 * Carries a script-side request to activate an offer through to the offer service and turns the
 * service's answer back into an ElraVan response. createMFRequest fills an ActivateOfferRequest
 * from the KrollDict, createLorvolorRequest hands that same object on, and executeRequest copies
 * two of its values into a PickOfferCampaign for service.activateOffer. Of the listener callbacks,
 * only onPickedOfferRetrievalSuccess and onOfferRetrievalError react: each sets the inherited
 * state field and then passes its payload to handleResponse. createMFResponse reads state to
 * decide whether to treat the payload as an Offer or as a LorvolorException.
 */
package com.elravan.lorvolor.operation.offer;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.ActivateOfferRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.ActivateOfferResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalListener;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Activate offer operation.
 * 
 */
public class ActivateOfferOperation extends AbstractServiceOperation implements IOfferRetrievalListener {

    /** The log tag. */
    private static final String LCAT = ActivateOfferOperation.class.getSimpleName();
    /** Service interface to interact with Lorvolor offer service layer. */
    private IOfferRetrievalService service;

    /**
     * ActivateOfferOperation parameterized constructor.
     * 
     * @param module
     *            the Kroll module
     * @param service
     *            Lorvolor offer service
     */
    public ActivateOfferOperation(KrollModule module, IOfferRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * This callback and the campaign, cancel and single-offer callbacks below only log; none of
     * them sets state or calls handleResponse, so here a response is built only from the
     * picked-offer success or the error callback.
     */
    @Override
    public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
        Log.i("TODO", "********* onAvailableOfferListRetrievalSuccess");
    }

    @Override
    public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {
        Log.i("TODO", "********* onAvailableOfferRetrievalSuccess");
    }

    @Override
    public void onCancelPickedOfferSuccess(boolean canceled) {
        Log.i("TODO", "********* onCancelPickedOfferSuccess");
    }

    @Override
    public void onOfferListRetrievalSuccess(OfferList offerList) {
        Log.i("TODO", "********* onOfferListRetrievalSuccess");
    }

    @Override
    public void onOfferRetrievalError(LorvolorException exception) {
        Log.e(LCAT, "Retrieving offers error.", exception);
        // Marks the payload as a LorvolorException. The ERROR branch of createMFResponse relies on
        // that pairing for its cast.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    public void onOfferRetrievalSuccess(Offer offer) {
        Log.i("TODO", "********* onOfferRetrievalSuccess");
    }

    /**
     * A successful activation arrives as the picked Offer; setting SUCCESS before handleResponse
     * makes createMFResponse cast the payload to Offer and convert it.
     */
    @Override
    public void onPickedOfferRetrievalSuccess(Offer response) {
        Log.d(LCAT, "MFA Answers submitted successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(response);
    }

    @Override
    protected Request createMFRequest(KrollDict requestData) {
        Log.d(LCAT, "Creating activate request for ElraVan.");

        ActivateOfferRequest mfRequest = new ActivateOfferRequest();
        mfRequest.unserialize(requestData);

        Log.d(LCAT, "Created activate request for ElraVan.");
        return mfRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // The ElraVan request is passed through unchanged. executeRequest casts it back to
        // ActivateOfferRequest, so both methods must agree on the type.
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Activate Offer state=" + state);

        // Stays null when state is neither ERROR nor SUCCESS, because the default branch assigns
        // nothing.
        Response mfResponse = null;

        switch(state) {
            case ERROR:

                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("ActivateOffer", exception);
                break;

            case SUCCESS:

                ActivateOfferResponse response = new ActivateOfferResponse();
                // The ElraVan offer type has to be written fully qualified because the imported
                // Offer is the Lorvolor domain class; createMFOffer maps one to the other so the
                // response carries only the ElraVan model.
                com.elravan.lorvolor.model.Offer offer = 
                    LorvolorMFTransformer.createMFOffer((com.lorvolor.android.core.domain.Offer) lorvolorResponse);
                response.setActivatedOffer(offer);
                mfResponse = response;
                break;

            default:
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        ActivateOfferRequest request = (ActivateOfferRequest) lorvolorRequest;
        Log.d(LCAT, "Executing request for activate an offer");

        // Only the checkout token and the campaign URI are copied, so any other value in the
        // request never reaches the service.
        PickOfferCampaign pickOfferCampaign = new PickOfferCampaign();
        pickOfferCampaign.setCheckoutTokenValue(request.getCheckoutTokenValue());
        pickOfferCampaign.setOfferCampaignUri(request.getOfferCampaignUri());

        // Nothing is read back from this call; the response is built only when one of the reacting
        // listener callbacks runs.
        service.activateOffer(pickOfferCampaign);
    }
}
