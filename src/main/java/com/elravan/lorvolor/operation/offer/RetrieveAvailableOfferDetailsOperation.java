/*
 * Fetches one available offer campaign by its URI and returns it as an ElraVan OfferCampaign.
 * createMFRequest builds a RetrieveAvailableOfferDetailsRequest and also keeps it in
 * offerDetailsRequest, createLorvolorRequest passes it through, and executeRequest sends its
 * campaign URI to service.retrieveAvailableOfferDetails. onAvailableOfferRetrievalSuccess and
 * onOfferRetrievalError set the inherited state before handing their payload to handleResponse,
 * and createMFResponse uses that state to cast the payload to OfferCampaign or LorvolorException.
 * The kept request is read only by the success callback's log line.
 */
package com.elravan.lorvolor.operation.offer;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.RetrieveAvailableOfferDetailsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.RetrieveAvailableOfferDetailsResponse;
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
import org.appcelerator.kroll.common.Log;

/**
 * Retrieve available offer campaign details operation.
 * 
 */
public class RetrieveAvailableOfferDetailsOperation extends AbstractServiceOperation implements IOfferRetrievalListener {

    /** The log tag. */
    private static final String LCAT = RetrieveAvailableOfferDetailsOperation.class.getSimpleName();
    /** Service interface to interact with Lorvolor offer service layer. */
    private IOfferRetrievalService service;
    /** Request received from ElraVan. */
    private RetrieveAvailableOfferDetailsRequest offerDetailsRequest;

    /**
     * Retrieve available offer campaign parameterized constructor.
     * 
     * @param module
     *            the Kroll module
     * @param service
     *            Lorvolor offer service
     */
    public RetrieveAvailableOfferDetailsOperation(KrollModule module, IOfferRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * The list, cancel and single-offer callbacks do nothing, so only the available-campaign
     * success and the error callback produce a response.
     */
    @Override
    public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
    // Not required here
    }

    @Override
    public void onAvailableOfferRetrievalSuccess(OfferCampaign campaign) {
        // Log here is the kroll common Log, not android.util.Log. offerDetailsRequest is
        // dereferenced, so createMFRequest must have run before this callback.
        Log.debug(LCAT, "Retrieve available offer successfully for campaign uri:" + offerDetailsRequest.getOfferCampaignUri());
        // SUCCESS is set before handleResponse so that createMFResponse takes the branch that
        // casts the payload to OfferCampaign.
        state = ResponseState.SUCCESS;
        handleResponse(campaign);
    }

    @Override
    public void onCancelPickedOfferSuccess(boolean canceled) {
    // Not required here
    }

    @Override
    public void onOfferListRetrievalSuccess(OfferList offerList) {
    // Not required here
    }

    @Override
    public void onOfferRetrievalError(LorvolorException exception) {
        // Only the exception's error message is logged, not the exception itself, so no stack
        // trace appears in the log.
        Log.e(LCAT, "Failed to retrive available offer campaign: " + exception.getErrorMessage());
        // ERROR pairs with the exception payload, which createMFResponse wraps in an ErrorResponse
        // tagged RetrieveAvailableOffer.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    public void onOfferRetrievalSuccess(com.lorvolor.android.core.domain.Offer offer) {
        // Not required here
    }

    @Override
    public void onPickedOfferRetrievalSuccess(com.lorvolor.android.core.domain.Offer offer) {
        // Not required here
    }

    @Override
    protected Request createMFRequest(KrollDict requestData) {
        // Stored in the field rather than a local so the success callback can log the campaign
        // URI; each call replaces the previously stored request.
        offerDetailsRequest = new RetrieveAvailableOfferDetailsRequest();
        offerDetailsRequest.unserialize(requestData);

        return offerDetailsRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Retrieve available offer campaign state=" + state);
        // Stays null when state is neither ERROR nor SUCCESS, because the default branch assigns
        // nothing.
        Response mfResponse = null;

        switch(state) {
            case ERROR:
                // The cast holds because onOfferRetrievalError is the only method in this class
                // that sets ERROR, and it passes a LorvolorException.
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveAvailableOffer", exception);
                break;

            case SUCCESS:
                //Lorvolor offer campaign
                OfferCampaign lorvolorCampaign = (OfferCampaign) lorvolorResponse;

                //Transform the offer campaign to elravan campaign
                com.elravan.lorvolor.model.OfferCampaign mfOfferCampaign = LorvolorMFTransformer
                                .createMFOfferCampaign(lorvolorCampaign);

                //Create the response and set the offer campaign
                RetrieveAvailableOfferDetailsResponse response = new RetrieveAvailableOfferDetailsResponse();
                // The campaign has already been converted to the ElraVan model, so callers never
                // see the Lorvolor type.
                response.setOfferCampaign(mfOfferCampaign);

                mfResponse = response;
                break;

            default:
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveAvailableOfferDetailsRequest request = (RetrieveAvailableOfferDetailsRequest) lorvolorRequest;
        // Only the campaign URI is sent; nothing is read back here, and the result is handled when
        // a listener callback runs.
        service.retrieveAvailableOfferDetails(request.getOfferCampaignUri());
    }
}
