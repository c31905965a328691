/*
 * Asks the payment account management service for the available tender types, optionally passing a
 * provisioning flag, and reports them to the script layer as one ElraVan response. createMFRequest
 * unserializes the script values, and createLorvolorRequest passes the same object on.
 * executeRequest picks the service overload according to whether that flag is null. The success or
 * error callback records the inherited state and hands its payload on, and createMFResponse uses
 * that state to decide whether the payload is a LorvolorException or a TenderTypeList.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrieveAllTenderTypesRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrieveAllTenderTypesResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Fetches the available tender types and maps each one to an ElraVan TenderType. It finishes on
 * onRetrieveAllTenderTypesSuccess or onPaymentAccountManagerError. All other listener callbacks
 * are ignored.
 */
public class RetrieveAllTenderTypesOperation extends AbstractServiceOperation 
                                             implements IPaymentAccountManagementMetaDataListener {

	  /**
	   * Log tag, the simple class name, used for all of this operation's log lines.
	   */
	  private static final String LCAT = RetrieveAllTenderTypesOperation.class.getSimpleName();
	  
	  /**
	   * Service that executeRequest calls; it is set once in the constructor.
	   */
	  IPaymentAccountManagementService service;

	   public RetrieveAllTenderTypesOperation(KrollModule module, IPaymentAccountManagementService service){
		      super(module);
		      this.service = service;
	   }
	  
	@Override
	protected Request createMFRequest(KrollDict requestValues) {
		Log.d(LCAT, "Creating retrievingAllPaymentTypes request for ElraVan.");

		RetrieveAllTenderTypesRequest request = new RetrieveAllTenderTypesRequest();

		// Fills the request from the script dictionary, including the provisioning flag that
		// executeRequest checks for null.
		request.unserialize(requestValues);

		Log.d(LCAT, "Created retrievingAllPaymentTypes request for ElraVan.");

		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request) {
	      // The ElraVan request itself serves as the service-side request, so executeRequest casts
	      // it back to RetrieveAllTenderTypesRequest.
	      return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;

	      // ERROR expects the exception from onPaymentAccountManagerError, and SUCCESS expects the
	      // TenderTypeList from onRetrieveAllTenderTypesSuccess. Any other state matches no case,
	      // and the method returns null.
	      switch(state){
	      case ERROR:
	         LorvolorException exception = (LorvolorException)lorvolorResponse;
	         ErrorResponse errorResponse = new ErrorResponse("RetrieveAllTenderTypes", exception);

	         mfResponse = errorResponse;
	         break;
	      case SUCCESS:
	    	     RetrieveAllTenderTypesResponse allTenderTypesResponse = new RetrieveAllTenderTypesResponse();
	    	     TenderTypeList result = (TenderTypeList) lorvolorResponse;
	    	     // The ElraVan TenderType is written fully qualified because the imported
	    	     // TenderType name refers to the service's domain class used by the listener
	    	     // methods.
	    	     List<com.elravan.lorvolor.model.TenderType> tenderTypes = new ArrayList<com.elravan.lorvolor.model.TenderType>();
	    	     
	    	     Log.d(LCAT, "Tender type size: " + result.getTenderTypes().size());
	    	     
	    	     // Each service tender type becomes one ElraVan tender type, in the same order, so
	    	     // three entries produce a list of three.
	    	     for(com.lorvolor.android.core.domain.account.TenderType lorvolorTenderType : result.getTenderTypes()){
	    	          com.elravan.lorvolor.model.TenderType mfTenderType = LorvolorMFTransformer.createMFTenderType(lorvolorTenderType);
	    	          tenderTypes.add(mfTenderType);
	    	     }
	    	     
	            allTenderTypesResponse.setTenderTypes(tenderTypes);
	            mfResponse = allTenderTypesResponse;
	         break;
	      }

	      return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
	      RetrieveAllTenderTypesRequest request = (RetrieveAllTenderTypesRequest)lorvolorRequest;
	      
	      // A null flag selects the no-argument overload. Otherwise the Boolean is unboxed, so
	      // Boolean.FALSE calls retrieveAllTenderTypes(false). Checking for null first is what
	      // keeps booleanValue from throwing a NullPointerException.
	      if(request.getProvisioningSupported() == null){
	         service.retrieveAllTenderTypes();
	      } else {
	    	 
	         service.retrieveAllTenderTypes(request.getProvisioningSupported().booleanValue());
	      }
	}

	@Override
	public void onAddPaymentAccountSuccess(PaymentAccountAdded arg0) {
		
	}

	@Override
	public void onDeletePaymentAccountSuccess() {
		
	}

	@Override
	public void onPaymentAccountBillingAddressRetrievalSuccess(
			BillingAddressList arg0) {
		
	}

	@Override
	public void onPaymentAccountConfigurationRetrievalSuccess(
			PaymentAccountFilters arg0) {
		
	}

	@Override
	public void onPaymentAccountManagerError(LorvolorException e) {
		Log.e(LCAT, "Retrieving all tender types failed.", e);
		// State is set before the exception is handed on, because createMFResponse casts its
		// payload according to state.
		state = ResponseState.ERROR;
		
		this.handleResponse(e);
		
	}

	@Override
	public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete arg0) {
		
	}

	@Override
	public void onPaymentAccountsRetrievalSuccess(
			List<PaymentAccountComplete> arg0) {
		
	}

	@Override
	public void onUpdatePaymentAccountSuccess() {
		
	}

	@Override
	public void onVerifyPaymentAccountSuccess() {
		
	}

	@Override
	public void onAddPaymentAccountSuccess(DetailedPaymentAccount arg0) {
		
	}

	@Override
	public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> arg0) {
		
	}

	@Override
	public void onRetrieveAllTenderTypesSuccess(TenderTypeList tenderTypesList) {
		Log.d(LCAT, "Retrieved all tender types successfully.");
		// Marks success before passing the list on, so createMFResponse casts the payload to
		// TenderTypeList and converts each entry.
		state = ResponseState.SUCCESS;
		this.handleResponse(tenderTypesList);
	}

	@Override
	public void onRetrievePaymentAccountSuccess(PaymentAccountData arg0) {
		
	}

	@Override
	public void onRetrieveSpecificTenderTypeSuccess(TenderType arg0) {
		
	}

	@Override
	public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount arg0) {
		
	}

}
