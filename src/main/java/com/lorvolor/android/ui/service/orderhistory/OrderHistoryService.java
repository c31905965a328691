/*
 * Runs three order-history lookups off the main thread and reports each outcome to one registered
 * listener. Each retrieve method checks that a listener is set, marks the service busy, and starts
 * a new OrderHistoryServiceTask with a Payload tagged by a task code. The task calls the facade in
 * doInBackground and stores either the result or the caught LorvolorException. onPostExecute then
 * calls the listener's matching success or error callback. The facade is built in onCreate and
 * cleared by doCleanup, and the inherited running-task count delays that cleanup until the last
 * task finishes while the service is destroying.
 */
package com.lorvolor.android.ui.service.orderhistory;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.orderhistory.Order;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.IOrderHistoryManagerFacade;
import com.lorvolor.android.core.facade.OrderHistoryManagerFacade;
import com.lorvolor.android.core.service.OrderHistoryManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.List;

public class OrderHistoryService extends AbstractUIService implements
        IOrderHistoryService {
    /**
     * Only one listener is held. It can be cleared by removeListener or doCleanup while a task
     * runs, which is why onPostExecute checks it for null again.
     */
    private IOrderHistoryServiceListener orderHistoryServiceListener;
    private IOrderHistoryManagerFacade orderHistoryManagerFacade;
    /**
     * These codes tell doInBackground and onPostExecute which facade call and which callback
     * belong to a Payload, so they must stay distinct.
     */
    private final int RETRIEVE_ORDER_HISTORY_TASK = 1001;
    private final int RETRIEVE_ORDER_TASK = 1002;
    private final int RETRIEVE_ORDER_HISTORY_SUMMARY_TASK = 1003;


    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs the facade is null, so any task started earlier returns null from
        // doInBackground and no callback fires.
        orderHistoryManagerFacade = new OrderHistoryManagerFacade(new OrderHistoryManagerService());
        Log.d(TAG, "Order History Service Created");
    }

    @Override
    protected void doCleanup() {
        // Once the facade is cleared, a task that reaches doInBackground afterwards returns null
        // without calling the facade.
        orderHistoryManagerFacade = null;
        orderHistoryServiceListener = null;
        Log.d(TAG, "Order History Service Cleaning up");
    }

    @Override
    public void retrieveOrderHistory() {
        // Throwing before the busy flag is set leaves operationInProgress and runningTaskCount
        // unchanged when no listener is registered.
        if (orderHistoryServiceListener == null) {
            throw new LorvolorClientException(
                    LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "Order History Service Listener not set");
        }
        // set operation in progress
        operationInProgress = true;

        // construct a payload to be passed into asynctask
        // this objects contains all the details required for operation
        Payload payload = new Payload(RETRIEVE_ORDER_HISTORY_TASK);
        // execute asynctask
        new OrderHistoryServiceTask().execute(payload);
    }

    @Override
    public void retrieveOrder(final String orderId) {
        if (orderHistoryServiceListener == null) {
            throw new LorvolorClientException(
                    LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "Order History Service Listener not set");
        }
        // set operation in progress
        operationInProgress = true;

        // construct a payload to be passed into asynctask
        // this objects contains all the details required for operation
        Payload payload = new Payload(RETRIEVE_ORDER_TASK);
        // The id is passed through unchecked, so a null or empty id goes straight to
        // facade.retrieveOrder.
        payload.setOrderId(orderId);

        // execute asynctask
        new OrderHistoryServiceTask().execute(payload);
    }

    @Override
    public void retrieveOrderHistorySummary() {
        if (orderHistoryServiceListener == null) {
            throw new LorvolorClientException(
                    LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "Order History Service Listener not set");
        }
        // set operation in progress
        operationInProgress = true;

        // construct a payload to be passed into asynctask
        // this objects contains all the details required for operation
        Payload payload = new Payload(RETRIEVE_ORDER_HISTORY_SUMMARY_TASK);

        // execute asynctask
        new OrderHistoryServiceTask().execute(payload);
    }

    @Override
    public void setOrderHistoryServiceListener(
            IOrderHistoryServiceListener listener) {
        this.orderHistoryServiceListener = listener;
    }

    @Override
    public void removeListener() {
        orderHistoryServiceListener = null;
    }

    /**
     * Carries the request (task code, order id) into the background and the result back to the UI
     * thread. Only the field matching taskType is filled. The full history uses the older Order
     * type, while single orders and summaries use the v2 Order.
     */
    private class Payload {
        private com.lorvolor.android.core.domain.orderhistory.v2.Order order;
        private String orderId;
        private List<com.lorvolor.android.core.domain.orderhistory.v2.Order> orderList;
        private List<Order> deprecatedOrderList;
        private int taskType;

        Payload(final int taskType) {
            this.taskType = taskType;
        }

        public void setOrderList(List<com.lorvolor.android.core.domain.orderhistory.v2.Order> orderList) {
            this.orderList = orderList;
        }

        public List<com.lorvolor.android.core.domain.orderhistory.v2.Order> getOrderList() {
            return orderList;
        }

        public void setOrder(com.lorvolor.android.core.domain.orderhistory.v2.Order order) {
            this.order = order;
        }

        public com.lorvolor.android.core.domain.orderhistory.v2.Order getOrder() {
            return order;
        }

        public void setOrderId(final String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setDeprecatedOrderList(List<Order> deprecatedOrderList) {
            this.deprecatedOrderList = deprecatedOrderList;
        }

        public List<Order> getDeprecatedOrderList() {
            return deprecatedOrderList;
        }
    }

    class OrderHistoryServiceTask extends
            AsyncTask<Payload, Void, Payload> {
        /**
         * Each task keeps its own exception, so concurrent tasks never see each other's failure.
         * It is written in the background and read in onPostExecute.
         */
        private LorvolorException exception;

        OrderHistoryServiceTask() {
            // The count rises on the calling thread before execute, so a task is counted before it
            // starts. The matching decrement is in onPostExecute.
            runningTaskCount++;
        }

        @Override
        protected Payload doInBackground(final Payload... params) {
            // check if the facade is null
            final IOrderHistoryManagerFacade facade = orderHistoryManagerFacade;
            // The field is read once into a local, so the rest of the method uses the same facade
            // even if doCleanup clears the field mid-run.
            if (facade == null) {
                // A null result makes onPostExecute skip all callbacks, but it still decrements
                // the running count.
                return null;
            }
            final Payload payload = params[0];

            try {

                // These checks are separate ifs, but the distinct codes let only one match. An
                // unknown code returns an unfilled payload, and no callback fires for it.
                if (payload.taskType == RETRIEVE_ORDER_HISTORY_TASK) {
                    List<Order> orderList = facade.retrieveOrderHistroy();
                    payload.setDeprecatedOrderList(orderList);
                }
                if (payload.taskType == RETRIEVE_ORDER_TASK) {
                    com.lorvolor.android.core.domain.orderhistory.v2.Order order = facade.retrieveOrder(payload.getOrderId());
                    payload.setOrder(order);
                }
                if (payload.taskType == RETRIEVE_ORDER_HISTORY_SUMMARY_TASK) {
                    List<com.lorvolor.android.core.domain.orderhistory.v2.Order> orderList = facade.retrieveOrderHistorySummary();
                    payload.setOrderList(orderList);
                }

            } catch (final LorvolorException e) {
                // Only LorvolorException is caught. The payload is still returned with its result
                // field left null, and the stored exception marks the failure.
                Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                exception = e;
            }

            return payload;
        }


        @Override
        protected void onPostExecute(final Payload result) {
            // If the result is null or the listener was removed, the outcome is dropped silently.
            // The count bookkeeping below still runs.
            if (result != null && orderHistoryServiceListener != null) {
                if (exception == null) {
                    if (result.taskType == RETRIEVE_ORDER_HISTORY_TASK) {
                        orderHistoryServiceListener.onRetrieveOrderHistorySuccess(result.getDeprecatedOrderList());
                    }
                    if (result.taskType == RETRIEVE_ORDER_TASK) {
                        orderHistoryServiceListener.onRetrieveOrderSuccess(result.getOrder());
                    }
                    if (result.taskType == RETRIEVE_ORDER_HISTORY_SUMMARY_TASK) {
                        orderHistoryServiceListener.onRetrieveOrderHistorySummarySuccess(result.getOrderList());
                    }
                } else {
                    if (result.taskType == RETRIEVE_ORDER_HISTORY_TASK) {
                        // Event codes 11, 12 and 13 tag which of the three operations failed
                        // before the exception reaches the listener.
                        exception.setEventCode(11);
                    }
                    if (result.taskType == RETRIEVE_ORDER_TASK) {
                        exception.setEventCode(12);
                    }
                    if (result.taskType == RETRIEVE_ORDER_HISTORY_SUMMARY_TASK) {
                        exception.setEventCode(13);
                    }
                    orderHistoryServiceListener.onOrderHistoryServiceError(exception);
                }
            }

            // set operation over and cleanup
            operationInProgress = --runningTaskCount > 0;
            // operationInProgress comes from the count decremented just above. With two tasks
            // running, the first to finish leaves 1, so the flag stays true, and the second leaves
            // 0. Teardown waits for that last task, so no running task loses its facade or
            // listener.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }

        }
    }

}
