/*
 * Runs one customer lookup off the main thread and hands the result to one registered listener.
 * onCreate builds the facade that the lookup task uses, and the listener must be set before
 * retrieveCustomer is called. Each task raises the inherited runningTaskCount when it is built and
 * lowers it in onPostExecute. That keeps operationInProgress true while any task is running, and
 * lets the last task call doCleanup once the service is being destroyed.
 */
package com.lorvolor.android.ui.service.customer;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Customer;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.CustomerManagerFacade;
import com.lorvolor.android.core.service.CustomerManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Service to retrieve customer instance data.
 * 
 *
 */
public class CustomerRetrieveService extends AbstractUIService implements ICustomerRetrieveService {
	
	/**
	 * Built in onCreate and nulled by doCleanup; a task that runs after cleanup finds it null and
	 * returns no customer.
	 */
	private CustomerManagerFacade customerManager = null;
	private CustomerManagerService customerManagerService = null ;
	private ICustomerRetrieveListener customerRetrieveListener = null;
	
	
       /* (non-Javadoc)
        * @see com.lorvolor.android.ui.service.AbstractUIService#onCreate()
        */
    public void onCreate() {
        super.onCreate();
        // The service is created first because the facade takes it as its constructor argument.
        customerManagerService = new CustomerManagerService();
        customerManager = new CustomerManagerFacade(customerManagerService);
        Log.d(TAG , "SERVICE CREATED:CustomerRetrieveService");
    }
	
 /* (non-Javadoc)
  * @see com.lorvolor.android.ui.service.AbstractUIService#doCleanup()
  */
    @Override
    protected void doCleanup() {
		customerManager = null;
		customerManagerService = null;
		customerRetrieveListener = null;
        Log.d(TAG, "Service cleaning up");
    }
	
 /* (non-Javadoc)
  * @see com.lorvolor.android.ui.service.customer.ICustomerRetrieveService#retrieveCustomer()
  */
	public void retrieveCustomer() throws LorvolorClientException{

 	  // Checked up front, so no task starts and the count is not raised when there is nobody to
 	  // receive the result.
 	  if(customerRetrieveListener == null){
          throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null" , "customer Listener not set");
       }
       this.operationInProgress = true;
       new CustomerRetrieveTask().execute(new Void[0]);
	}
	
	 /* (non-Javadoc)
	  * @see com.lorvolor.android.ui.service.customer.ICustomerRetrieveService#setCustomerRetrieveListener(com.lorvolor.android.ui.service.customer.ICustomerRetrieveListener)
	  */
		public void setCustomerRetrieveListener(ICustomerRetrieveListener custlistner){
			customerRetrieveListener = custlistner;
		}
		
		 /* (non-Javadoc)
		 * @see com.lorvolor.android.ui.service.customer.ICustomerRetrieveService#removeListener()
		 */
		public void removeListener(){
			customerRetrieveListener = null;
		}
	
	/**
	 * Asynchronously retrieve customer instance data.
	 * 
	 *
	 */
	class CustomerRetrieveTask extends AsyncTask<Void, Void, Customer> {

		private LorvolorException lorvolorException = null;

		/**
		 * Runs on the calling thread when the task is built, so the count goes up before execute;
		 * onPostExecute lowers it once per task.
		 */
		CustomerRetrieveTask() {
			runningTaskCount++;
		}
			
		protected Customer doInBackground(Void... userInput) {
			Customer customer = null;
			if(customerManager !=  null){
				try {
					customer = customerManager.retrieveCustomer();
				} catch (LorvolorException e) {
					Log.e(TAG,"Lorvolor Exception thrown : "+e.getStatusCode());
					lorvolorException = e;
				}
			}
			
			return customer;
				
		}
		
		protected void onProgressUpdate(Void unused) {

		}
			
		@Override
		protected void onPostExecute(Customer result) {
		    if (customerRetrieveListener != null) {
				// An error wins over a result; if the task produced neither an error nor a
				// customer, no callback is made.
				if (lorvolorException != null) {
					customerRetrieveListener.onRetrieveCustomerError(lorvolorException);
				} else if (result != null) {
					customerRetrieveListener.onRetrieveCustomerSuccess(result);
				}
			}
			// Example: with two tasks running the count is 2; the first to finish leaves 1 and
			// operationInProgress stays true, the second leaves 0 and sets it false.
			operationInProgress = --runningTaskCount > 0;
			//If service onDestroy method execution is in progress
			//cleanup resources to prevent memory leaks.
            if (serviceDestroying && !operationInProgress) {
            	doCleanup();
            }
		}
	  }
}
