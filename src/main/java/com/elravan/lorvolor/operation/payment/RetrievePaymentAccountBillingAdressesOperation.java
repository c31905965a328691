/*
 * createMFRequest still unserializes the script values into a request, but executeRequest ignores
 * that request and calls retrievePaymentAccountBillingAddresses with no arguments. The outcome
 * comes back through the listener. The billing-address callback records SUCCESS, or the error
 * callback records ERROR, in the inherited state before handing its payload to handleResponse.
 * createMFResponse reads that state to cast the payload and, on success, copies each address field
 * by field into a new list.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Address;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrievePaymentAccountBillingAddressesRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrievePaymentAccountBillingAddressesResponse;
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
 * Retrieves the billing addresses on file and copies them into ElraVan Address objects. It
 * finishes through onPaymentAccountBillingAddressRetrievalSuccess or the error callback. The
 * remaining listener methods are no-ops.
 */
public class RetrievePaymentAccountBillingAdressesOperation extends
            AbstractServiceOperation implements IPaymentAccountManagementMetaDataListener {

 
   /**
    * Log tag, the simple class name, used by all of this operation's log lines.
    */
   private static final String LCAT = RetrievePaymentAccountBillingAdressesOperation.class.getSimpleName();

   /**
    * Service that executeRequest calls; it is set once in the constructor.
    */
   private IPaymentAccountManagementService service;

   public RetrievePaymentAccountBillingAdressesOperation(KrollModule module,
            IPaymentAccountManagementService service){
      super(module);
      
      this.service = service;
   }
   
   @Override
   protected Request createMFRequest(KrollDict requestValues) {
      Log.d(LCAT, "Creating retrievingPaymentAccountBillingAddresses request for ElraVan.");
      
      RetrievePaymentAccountBillingAddressesRequest request = new RetrievePaymentAccountBillingAddressesRequest();
      
      // The dictionary is unserialized even though executeRequest sends nothing from it to the
      // service.
      request.unserialize(requestValues);

      Log.d(LCAT, "Created retrievingPaymentAccountBillingAddresses request for ElraVan.");
      
      return request;
   }

  
   
   @Override
   protected Object createLorvolorRequest(Request request) {
      // The ElraVan request is passed through unchanged; executeRequest does not read it.
      return request;
   }

   @Override
   protected Response createMFResponse(Object lorvolorResponse) {
      Response mfResponse = null;

      // ERROR expects the exception from onPaymentAccountManagerError, and SUCCESS expects the
      // BillingAddressList from onPaymentAccountBillingAddressRetrievalSuccess. Any other state
      // matches no case, and the method returns null.
      switch(state){
      case ERROR:
         LorvolorException exception = (LorvolorException)lorvolorResponse;
         ErrorResponse errorResponse = new ErrorResponse("RetrievePaymentAccountBillingAddresses", exception);

         mfResponse = errorResponse;
         break;
      case SUCCESS:
           RetrievePaymentAccountBillingAddressesResponse billingAddresssesResponse = new RetrievePaymentAccountBillingAddressesResponse();
           BillingAddressList addressList = (BillingAddressList) lorvolorResponse;
           // A fresh list is filled in service order. An empty BillingAddressList therefore yields
           // an empty list in the response rather than null.
           List<Address> mfAddressList = new ArrayList<Address>();
           Address mfAddress;
           
           for(com.lorvolor.android.core.domain.Address lorvolorAddress: addressList.getBillingAddresses()){
               // A new Address is created on each pass. Reusing one instance would make every list
               // entry the same object, holding the last address's values.
               mfAddress = new Address();
               // Only six fields are carried over: both address lines, zip code, city, state and
               // country.
               mfAddress.setAddressLine1(lorvolorAddress.getAddressLine1());
               mfAddress.setAddressLine2(lorvolorAddress.getAddressLine2());
               mfAddress.setZipCode(lorvolorAddress.getZipCode());
               mfAddress.setCity(lorvolorAddress.getCity());
               mfAddress.setState(lorvolorAddress.getState());
               mfAddress.setCountry(lorvolorAddress.getCountry());
               mfAddressList.add(mfAddress);
           }

           billingAddresssesResponse.setBillingAddresses(mfAddressList);
           mfResponse = billingAddresssesResponse;
         break;
      }

      return mfResponse;
   }

   @Override
   protected void executeRequest(Object lorvolorRequest) {
       // The call takes no arguments, so nothing in the script's request values changes which
       // addresses are fetched. The result arrives later through
       // onPaymentAccountBillingAddressRetrievalSuccess.
       service.retrievePaymentAccountBillingAddresses();
   }

   /**
    * Left empty, so an account-list event from the shared listener cannot complete this operation.
    */
   @Override
   public void onRetrieveAllPaymentAccountsSuccess(
            List<PaymentAccountData> paymentAccountDataList) {
      
   }

   @Override
   public void onPaymentAccountManagerError(LorvolorException e) {
      Log.e(LCAT, "Retrieving payment account billing addresses error.", e);
      // State is set before the exception is handed on, because createMFResponse casts its payload
      // according to state.
      state = ResponseState.ERROR;

      this.handleResponse(e);
      
   }

   @Override
   public void onAddPaymentAccountSuccess(PaymentAccountAdded arg0) {}
   @Override
   public void onDeletePaymentAccountSuccess() {}
   @Override
   public void onPaymentAccountConfigurationRetrievalSuccess(
            PaymentAccountFilters paymentAccountFilters) {}
   @Override
   public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete arg0) {}
   @Override
   public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccountsList) {}
   @Override
   public void onUpdatePaymentAccountSuccess() {}
   @Override
   public void onVerifyPaymentAccountSuccess() {}
   
   @Override
   public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList addressList) {
       Log.d(LCAT, "Retrieving payment account billing addresses successfull.");
       // Marks success before passing the list on, so createMFResponse casts the payload to
       // BillingAddressList and copies its addresses.
       state = ResponseState.SUCCESS;
       this.handleResponse(addressList);
   }

   @Override
   public void onAddPaymentAccountSuccess(DetailedPaymentAccount arg0) {
      
   }

   @Override
   public void onRetrieveAllTenderTypesSuccess(TenderTypeList arg0) {
      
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
