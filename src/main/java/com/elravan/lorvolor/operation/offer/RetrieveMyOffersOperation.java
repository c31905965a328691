/*
 * Bridges a Kroll module request for the user's own offers to the Lorvolor offer retrieval
 * service, and turns the asynchronous outcome into an MF response. createMFRequest fills a
 * RetrieveMyOffersRequest from the KrollDict. createLorvolorRequest hands that same object on, and
 * executeRequest converts its filter and starts the service call. Results come back through the
 * IOfferRetrievalListener callbacks. Each of the three that report an outcome sets the inherited
 * state field before passing its payload to handleResponse, and createMFResponse chooses its ERROR
 * or SUCCESS branch from that state.
 */
package com.elravan.lorvolor.operation.offer;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.offer.RetrieveMyOffersRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.offer.RetrieveAllOffersResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalListener;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveMyOffersOperation extends AbstractServiceOperation implements IOfferRetrievalListener {
	
	private static final String LCAT = RetrieveMyOffersOperation.class.getSimpleName();
	
	/**
	 * Set once in the constructor and used only by executeRequest to start the retrieval.
	 */
	private IOfferRetrievalService service;
	
	public RetrieveMyOffersOperation(KrollModule module, IOfferRetrievalService service) {
		super(module);
		this.service = service;
	}

	/**
	 * Marks the outcome as successful and hands the campaign list to handleResponse as it is.
	 */
	@Override
	public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {
		Log.d(LCAT, "onAvailableOfferListRetrievalSuccess");
		state = ResponseState.SUCCESS;
		handleResponse(offerCampaignList);
		
	}

	/**
	 * Single-campaign, cancel, single-offer and picked-offer results are only logged here; they
	 * never set state or reach handleResponse.
	 */
	@Override
	public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {
		Log.i("TODO", "********* onAvailableOfferRetrievalSuccess");
		
	}

	@Override
	public void onCancelPickedOfferSuccess(boolean successful) {
		Log.i("TODO", "********* onCancelPickedOfferSuccess");
		
	}

	/**
	 * A plain offer list is the payload that matches the OfferList cast in the SUCCESS branch of
	 * createMFResponse.
	 */
	@Override
	public void onOfferListRetrievalSuccess(OfferList response) {
		Log.d(LCAT, "MFA Answers submitted successfully.");
		state = ResponseState.SUCCESS;
		handleResponse(response);
	}

	@Override
	public void onOfferRetrievalError(LorvolorException e) {
		Log.e(LCAT, "Retrieving offers error.", e);
		// The ERROR branch of createMFResponse casts the payload to LorvolorException, so the
		// exception itself is passed on.
		state = ResponseState.ERROR;		
		handleResponse(e);
	}

	@Override
	public void onOfferRetrievalSuccess(Offer offer) {
		Log.i("TODO", "********* onOfferRetrievalSuccess");
	}

	@Override
	public void onPickedOfferRetrievalSuccess(Offer pickedOffer) {
		Log.i("TODO", "********* onPickedOfferRetrievalSuccess");
		
	}

	@Override
	protected Request createMFRequest(KrollDict dict) {
		Log.d(LCAT,"Creating retrievingOffers request for ElraVan.");
		RetrieveMyOffersRequest mfRequest = new RetrieveMyOffersRequest();
		mfRequest.unserialize(dict);
		Log.d(LCAT,"Created retrievingPaymentaccounts request for ElraVan.");
		return mfRequest;
	}



	/**
	 * Returns the MF request itself, so executeRequest receives the RetrieveMyOffersRequest built
	 * by createMFRequest and can cast back to it.
	 */
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.d(LCAT, "RetrieveAvailableOffers state="+state);
		Response mfResponse = null;
		// The state decides how the payload is read: a LorvolorException under ERROR and an
		// OfferList under SUCCESS. For any other state the method returns null.
		switch(state) {
		case ERROR: {
			LorvolorException exception = (LorvolorException)lorvolorResponse;
			// Create a new error response from the Elravan Lorvolor plugin responses
			mfResponse = new ErrorResponse("RetrieveMyOffers", exception);
			
			break;
		}
		case SUCCESS: {
			// Transform the lorvolor data 
			RetrieveAllOffersResponse response = new RetrieveAllOffersResponse();
			OfferList lorvolorOfferList = (OfferList)lorvolorResponse;
			// The transformer converts the Lorvolor offer list into a list of MF Offer models
			// before it is stored in the response.
			List<com.elravan.lorvolor.model.Offer> offerCampaigns = LorvolorMFTransformer.createMFOfferList(lorvolorOfferList);
			response.setOffers(offerCampaigns);
			mfResponse = response;
		}
		
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// This cast holds because createLorvolorRequest returns the request unchanged.
		RetrieveMyOffersRequest request = (RetrieveMyOffersRequest) lorvolorRequest;
		Log.d(LCAT,"Executing request for retrieving all my offers");
				
		// The filter is converted to the Lorvolor model before the call. The outcome arrives
		// through the listener callbacks, not as a return value.
		OfferFilterParameters offerFilter = MFLorvolorTransformer.createLorvolorMyOfferFilter(request.getOfferFilterParameters());
		service.retrieveAllMyOffers(offerFilter);
		
	}

}
