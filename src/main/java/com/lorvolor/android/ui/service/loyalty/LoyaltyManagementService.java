/*
 * Runs each loyalty operation asynchronously. A public method checks that a listener is set, packs
 * a task-type code and its arguments into a LoyaltyManagementPayload, and starts a
 * LoyaltyManagementTask bound to the current listener. On a worker thread the task calls the
 * LoyaltyManagerFacade method picked by the code and writes either the result or the caught
 * LorvolorException back onto the same payload. On completion it maps the code to a success
 * callback, or to an event code plus onLoyaltyManagementError. It then lowers the inherited
 * running-task count and runs doCleanup once the service is being destroyed and no task remains.
 */
package com.lorvolor.android.ui.service.loyalty;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.LoyaltyManagerFacade;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.List;

public class LoyaltyManagementService extends AbstractUIService implements ILoyaltyManagementService {

    /**
     * Created in onCreate and set to null in doCleanup; a task that finds it null does no work and
     * gives its listener no callback.
     */
    private LoyaltyManagerFacade loyaltyManagerFacade;
    /**
     * Set and cleared by setLoyaltyManagementListener and removeListener. Each task copies it at
     * construction, so a later change only affects operations started afterwards.
     */
    private ILoyaltyManagementListener loyaltyManagementListener;

    /**
     * Internal task codes 1000 to 1009, one per operation, stored on the payload and compared in
     * doInBackground and onPostExecute. They are separate from the listener event codes 0X01 to
     * 0X0A, and onPostExecute translates one into the other: REFRESH_LOYALTY_POINTS_BALANCE_TASK,
     * 1005, becomes REFRESH_LOYALTY_POINTS_BALANCE_EVENT, 0X06. A new operation needs a new code
     * and a branch in all three if-chains.
     */
    private final int VALIDATE_LOYALTY_REGISTRATION_TASK = 1000;
    private final int RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_TASK = 1001;
    private final int REGISTER_CUSTOMER_WITH_LOYALTY_TASK = 1002;
    private final int RETRIEVE_MY_LOYALTY_PROGRAMS_TASK = 1003;
    private final int RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_TASK = 1004;
    private final int REFRESH_LOYALTY_POINTS_BALANCE_TASK = 1005;
    private final int RETRIEVE_LOYALTY_PROGRAM_TASK = 1006;
    private final int RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK = 1007;
    private final int RECORD_LOYALTY_EXTERNAL_ACTIVITIES_TASK = 1008;
    private final int OPTOUT_LOYALTY_PROGRAM_TASK = 1009;

    @Override
    public void onCreate() {
        super.onCreate();
        // The facade is built here so that it exists before any operation can run; doCleanup sets
        // it back to null.
        loyaltyManagerFacade = new LoyaltyManagerFacade();
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        // With the facade null, any task that still reaches doInBackground returns null. With the
        // listener null, every later operation throws LISTENER_NOT_FOUND until a listener is set
        // again.
        loyaltyManagerFacade = null;
        loyaltyManagementListener = null;
        Log.d(TAG, "Service cleaning up");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "SERVICE UNBIND: " + TAG);
        // Only logs; the unbind result comes from AbstractUIService.
        return super.onUnbind(intent);
    }

    /**
     * Applies to every operation below: a listener must be set first. Otherwise
     * LorvolorClientException with LISTENER_NOT_FOUND is thrown on the caller's thread and no task
     * starts.
     */
    @Override
    public void isRegisteredForLoyalty() {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        // The flag is raised before the task exists; the task's onPostExecute later recomputes it
        // from the running-task count.
        operationInProgress = true;
        // Only the task code is set here; the worker fills loyaltyRegistrationStatus.
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(VALIDATE_LOYALTY_REGISTRATION_TASK);
        // The constructor increments runningTaskCount and captures the listener checked above. The
        // callback therefore goes to this listener even if removeListener runs before the task
        // finishes.
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void retrieveLoyaltyGlobalProfileMetaData() {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_TASK);
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void registerCustomerForLoyalty(List<LoyaltyProfileData> loyaltyProfileDataList) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(REGISTER_CUSTOMER_WITH_LOYALTY_TASK);
        // The list reference itself is handed to the worker thread, so changes the caller makes to
        // it before the task runs alter what gets registered.
        payload.loyaltyProfileDataList = loyaltyProfileDataList;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void retrieveMyLoyaltyPrograms() {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RETRIEVE_MY_LOYALTY_PROGRAMS_TASK);
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void retrieveAvailableLoyaltyPrograms() {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_TASK);
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void refreshPointsBalance(String loyaltyProgramUri) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(REFRESH_LOYALTY_POINTS_BALANCE_TASK);
        // The uri is not checked here; null or empty values go straight to the facade.
        payload.loyaltyProgramUri = loyaltyProgramUri;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void retrieveLoyaltyProgram(String loyaltyProgramUri) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RETRIEVE_LOYALTY_PROGRAM_TASK);
        payload.loyaltyProgramUri = loyaltyProgramUri;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void retrieveLoyaltyPointsForTransaction(String lorvolorRefId) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK);
        // The reference id travels in its own payload field, lorvolorRefId, which only
        // RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK reads.
        payload.lorvolorRefId = lorvolorRefId;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void recordExternalActivity(ExternalActivity externalActivity) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(RECORD_LOYALTY_EXTERNAL_ACTIVITIES_TASK);
        payload.externalActivity = externalActivity;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    @Override
    public void optoutLoyaltyProgram(String loyaltyProgramUri) {
        if (loyaltyManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Loyalty management Listener not set");
        }
        operationInProgress = true;
        LoyaltyManagementPayload payload = new LoyaltyManagementPayload(OPTOUT_LOYALTY_PROGRAM_TASK);
        // This uses the same payload field as refreshPointsBalance and retrieveLoyaltyProgram;
        // only the task code decides how the worker uses loyaltyProgramUri.
        payload.loyaltyProgramUri = loyaltyProgramUri;
        LoyaltyManagementTask task = new LoyaltyManagementTask(loyaltyManagementListener);
        task.execute(payload);
    }

    /**
     * Each call gets its own payload, which carries inputs to the worker thread and results back
     * to onPostExecute. Only the fields for its taskType are set; the rest keep their defaults of
     * null, false or 0.
     */
    private static class LoyaltyManagementPayload {

        LoyaltyManagementPayload(int taskType) {
            this.taskType = taskType;
        }

        public int taskType;
        public String loyaltyProgramUri;
        public String lorvolorRefId;
        public ExternalActivity externalActivity;
        /**
         * Set together with lorvolorException when the facade throws. onPostExecute checks it
         * before reading any result field.
         */
        public boolean isError;
        public LorvolorException lorvolorException;
        public List<LoyaltyProfileData> loyaltyProfileDataList;
        public List<AccrualActivity> accuralActivityList;
        public List<LoyaltyProgram> loyaltyPrograms;
        public LoyaltyProgram loyaltyProgram;
        /**
         * Filled only for REFRESH_LOYALTY_POINTS_BALANCE_TASK, and reported only when isError is
         * false.
         */
        public int loyaltyPointsBalance;
        public boolean loyaltyRegistrationStatus;
    }

    /**
     * A non-static inner class, so it can read the facade, the task codes and the inherited
     * counters of the enclosing service.
     */
    class LoyaltyManagementTask extends AsyncTask<LoyaltyManagementPayload, Void, LoyaltyManagementPayload> {

        /**
         * Holds the listener captured at creation. onPostExecute calls this copy, not the
         * service's field.
         */
        ILoyaltyManagementListener loyaltyManagementListener;

        public LoyaltyManagementTask(ILoyaltyManagementListener loyaltyManagementListener) {
            runningTaskCount++;
            this.loyaltyManagementListener = loyaltyManagementListener;
        }

        @Override
        protected LoyaltyManagementPayload doInBackground(LoyaltyManagementPayload... params) {
            // After doCleanup the facade is null. Returning null skips every callback in
            // onPostExecute, but the running-task count is still decremented.
            if (loyaltyManagerFacade == null) {
                return null;
            }
            // Only the first payload is used; every operation executes the task with exactly one.
            LoyaltyManagementPayload payload = params[0];
            try {
                if (payload.taskType == VALIDATE_LOYALTY_REGISTRATION_TASK) {
                    payload.loyaltyRegistrationStatus = loyaltyManagerFacade.isRegisteredForLoyalty();
                } else if (payload.taskType == RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_TASK) {
                    List<LoyaltyProfileData> loyaltyProfileDataList = loyaltyManagerFacade.retrieveLoyaltyGlobalProfileMetaData();
                    payload.loyaltyProfileDataList = loyaltyProfileDataList;
                } else if (payload.taskType == REGISTER_CUSTOMER_WITH_LOYALTY_TASK) {
                    loyaltyManagerFacade.registerCustomerForLoyalty(payload.loyaltyProfileDataList);
                } else if (payload.taskType == RETRIEVE_MY_LOYALTY_PROGRAMS_TASK) {
                    payload.loyaltyPrograms = loyaltyManagerFacade.retrieveMyLoyaltyPrograms();
                } else if (payload.taskType == RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_TASK) {
                    payload.loyaltyPrograms = loyaltyManagerFacade.retrieveAvailableLoyaltyPrograms();
                } else if (payload.taskType == REFRESH_LOYALTY_POINTS_BALANCE_TASK) {
                    payload.loyaltyPointsBalance = loyaltyManagerFacade.refreshPointsBalance(payload.loyaltyProgramUri);
                } else if (payload.taskType == RETRIEVE_LOYALTY_PROGRAM_TASK) {
                    payload.loyaltyProgram = loyaltyManagerFacade.retrieveLoyaltyProgram(payload.loyaltyProgramUri);
                } else if (payload.taskType == RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK) {
                    payload.accuralActivityList = loyaltyManagerFacade.retrieveLoyaltyPointsForTransaction(payload.lorvolorRefId);
                } else if (payload.taskType == RECORD_LOYALTY_EXTERNAL_ACTIVITIES_TASK) {
                    payload.accuralActivityList = loyaltyManagerFacade.recordExternalActivity(payload.externalActivity);
                } else if (payload.taskType == OPTOUT_LOYALTY_PROGRAM_TASK) {
                    loyaltyManagerFacade.optoutLoyaltyProgram(payload.loyaltyProgramUri);
                } else {
                    // An unknown task code yields null, which onPostExecute treats the same as a
                    // missing facade: no callback is made.
                    payload = null;
                }
            } catch (LorvolorException ex) {
                // Only LorvolorException is caught. When the facade call throws, its result field
                // on the payload stays unset.
                Log.e(TAG, "Lorvolor Exception thrown : " + ex.getStatusCode());
                // The exception is stored on the payload of this task. isError tells
                // onPostExecute to report it instead of a success.
                payload.lorvolorException = ex;
                payload.isError = true;
            }
            return payload;
        }

        @Override
        protected void onPostExecute(LoyaltyManagementPayload result) {
            // Runs on the main thread. A null result, from a missing facade or an unknown code,
            // reaches no listener.
            if (result != null) {
                if (loyaltyManagementListener != null) {
                    if (result.isError) {
                        LorvolorException lorvolorException = result.lorvolorException;
                        // setEventCode changes the exception object itself, so the single error
                        // handler can tell which operation failed; a failed optout, for example,
                        // arrives carrying OPTOUT_LOYALTY_PROGRAM_EVENT, 0X0A.
                        if (result.taskType == VALIDATE_LOYALTY_REGISTRATION_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.IS_REGISTERED_FOR_LOYALTY_EVENT);
                        } else if (result.taskType == RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_EVENT);
                        } else if (result.taskType == REGISTER_CUSTOMER_WITH_LOYALTY_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.REGISTER_CUSTOMER_FOR_LOYALTY_EVENT);
                        } else if (result.taskType == RETRIEVE_MY_LOYALTY_PROGRAMS_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RETRIEVE_MY_LOYALTY_PROGRAMS_EVENT);
                        } else if (result.taskType == RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_EVENT);
                        } else if (result.taskType == REFRESH_LOYALTY_POINTS_BALANCE_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.REFRESH_LOYALTY_POINTS_BALANCE_EVENT);
                        } else if (result.taskType == RETRIEVE_LOYALTY_PROGRAM_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RETRIEVE_LOYALTY_PROGRAM_EVENT);
                        } else if (result.taskType == RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RETRIEVE_LOYALTY_POINTS_FOR_TRANSACTION_EVENT);
                        } else if (result.taskType == RECORD_LOYALTY_EXTERNAL_ACTIVITIES_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.RECORD_EXTERNAL_ACTIVITY_EVENT);
                        } else if (result.taskType == OPTOUT_LOYALTY_PROGRAM_TASK) {
                            lorvolorException.setEventCode(ILoyaltyManagementListener.OPTOUT_LOYALTY_PROGRAM_EVENT);
                        }
                        loyaltyManagementListener.onLoyaltyManagementError(lorvolorException);
                    } else {
                        // Each branch passes the result field its operation filled. Register and
                        // optout return nothing, so their callbacks take no argument.
                        if (result.taskType == VALIDATE_LOYALTY_REGISTRATION_TASK) {
                            loyaltyManagementListener.onIsRegisteredForLoyaltySuccess(result.loyaltyRegistrationStatus);
                        } else if (result.taskType == RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_TASK) {
                            loyaltyManagementListener.onRetrieveLoyaltyGlobalProfileMetaDataSuccess(result.loyaltyProfileDataList);
                        } else if (result.taskType == REGISTER_CUSTOMER_WITH_LOYALTY_TASK) {
                            loyaltyManagementListener.onRegisterCustomerForLoyaltySuccess();
                        } else if (result.taskType == RETRIEVE_MY_LOYALTY_PROGRAMS_TASK) {
                            loyaltyManagementListener.onRetrieveMyLoyaltyProgramsSuccess(result.loyaltyPrograms);
                        } else if (result.taskType == RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_TASK) {
                            loyaltyManagementListener.onRetrieveAvailableLoyaltyProgramsSuccess(result.loyaltyPrograms);
                        } else if (result.taskType == REFRESH_LOYALTY_POINTS_BALANCE_TASK) {
                            loyaltyManagementListener.onRefreshLoyaltyPointsBalanceSuccess(result.loyaltyPointsBalance);
                        } else if (result.taskType == RETRIEVE_LOYALTY_PROGRAM_TASK) {
                            loyaltyManagementListener.onRetrieveLoyaltyProgramSuccess(result.loyaltyProgram);
                        } else if (result.taskType == RETRIEVE_LOYALTY_POINTS_TRANSACTION_TASK) {
                            loyaltyManagementListener.onRetrieveLoyaltyPointsForTransactionSuccess(result.accuralActivityList);
                        } else if (result.taskType == RECORD_LOYALTY_EXTERNAL_ACTIVITIES_TASK) {
                            loyaltyManagementListener.onRecordExternalActivitySuccess(result.accuralActivityList);
                        } else if (result.taskType == OPTOUT_LOYALTY_PROGRAM_TASK) {
                            loyaltyManagementListener.onOptoutLoyaltyProgramSuccess();
                        }
                    }
                }
            }
            // The count is decremented first, then compared. With two tasks running, the first to
            // finish leaves the count at 1 and the flag true; the second leaves 0 and false. This
            // runs even when no callback was made, so each constructor increment is matched.
            operationInProgress = --runningTaskCount > 0;
            // Cleanup waits while tasks are running, so a service marked as destroying keeps its
            // facade until its last task has reported.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }

        /**
         * Progress is never published in this class, so this stays empty.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    public void setLoyaltyManagementListener(ILoyaltyManagementListener loyaltyManagementListener) {
        // Replaces the listener for operations started from now on; tasks already running keep the
        // listener they captured.
        this.loyaltyManagementListener = loyaltyManagementListener;
    }

    @Override
    public void removeListener() {
        // Running tasks still deliver to their captured listener. Only new operations are blocked,
        // by throwing LISTENER_NOT_FOUND.
        this.loyaltyManagementListener = null;
    }

}
