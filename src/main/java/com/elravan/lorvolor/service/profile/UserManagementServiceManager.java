/*
 * Connects a Titanium application to the local MFUserManagementService and runs user-registration
 * and profile operations against it. bindService starts and binds the service, and the
 * ServiceConnection callbacks store the bound instance in userManagementService and flip the
 * inherited serviceBound flag, waking any thread waiting on it. Each public operation method first
 * calls rebindingService, then wraps its work in an ICommand handed to doService together with the
 * caller's data and module. Inside the command, a new operation object is built around the module
 * and the service, registered as the service's listener and then invoked with the data. Failures
 * reported through onFailure carry one fixed error message.
 */
package com.elravan.lorvolor.service.profile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elravan.lorvolor.operation.registration.ForgotPasscodeOperation;
import com.elravan.lorvolor.operation.registration.ForgotPasswordOperation;
import com.elravan.lorvolor.operation.registration.ForgotUsernameOperation;
import com.elravan.lorvolor.operation.registration.RegisterUserOperation;
import com.elravan.lorvolor.operation.registration.RetrieveMfaOperation;
import com.elravan.lorvolor.operation.registration.RetrievePasswordPolicyConfigurationOperation;
import com.elravan.lorvolor.operation.registration.SubmitMfaAnswersOperation;
import com.elravan.lorvolor.operation.registration.UpdateExpiredPasswordOperation;
import com.elravan.lorvolor.operation.registration.UpdateMfaAnswersOperation;
import com.elravan.lorvolor.operation.registration.UpdatePasscodeOperation;
import com.elravan.lorvolor.operation.registration.UpdatePasswordOperation;
import com.elravan.lorvolor.operation.registration.UpdateUserMfaAnswersOperation;
import com.elravan.lorvolor.operation.registration.UpdateUserOperation;
import com.elravan.lorvolor.operation.registration.ValidateDeviceStatusOperation;
import com.elravan.lorvolor.operation.registration.ValidateEmailAddressOperation;
import com.elravan.lorvolor.operation.registration.ValidateUserNameOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFUserManagementService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class UserManagementServiceManager extends AbstractServiceManager implements IService {
    /**
     * Log tag for every message from this class, taken from the class's simple name.
     */
    private static final String LCAT = UserManagementServiceManager.class.getSimpleName();

    /**
     * Explicit intent naming MFUserManagementService, built once in the constructor and reused by
     * start, bind and stop so that all three address the same component.
     */
    private Intent serviceIntent;
    /**
     * Only message onFailure sends back to the module, whatever the cause.
     */
    private static final String GENERAL_SERVICE_START_ERROR = "User management service cannot start";

    /**
     * The application object doubles as the Context for building the intent and as tiApp, which
     * every later start, bind and stop call goes through.
     */
    public UserManagementServiceManager(TiApplication tiApplication) {
        super(tiApplication);
        serviceIntent = new Intent(tiApplication, MFUserManagementService.class);
    }

    /**
     * User management service connection object to work with Android binding architecture
     */
    public ServiceConnection userManagementServiceConnection = new ServiceConnection() {
        // The field is cleared before the flag, so a thread woken by notifyAll already sees a null
        // service. The flag object is also the monitor, so notifyAll must run inside its
        // synchronized block or it throws IllegalMonitorStateException.
        public void onServiceDisconnected(ComponentName cname) {
            userManagementService = null;
            Log.d(LCAT, "USER MANAGEMENT SERVICE DISCONNECTED, thread id: " + Thread.currentThread().getId());
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }

        // Android delivers this callback on the main thread. The logged thread id makes that
        // visible next to log lines from other threads.
        public void onServiceConnected(ComponentName cname, IBinder binder) {
            Log.d(LCAT, "USER MANAGEMENT SERVICE CONNECTED, thread id: " + Thread.currentThread().getId());
            // The unchecked cast assumes the binder is a LocalBinder from this process. A binder
            // of any other class throws ClassCastException here, before the flag is set.
            userManagementService = (((LocalBinder<IUserManagementService>) (binder)).getService());
            // The service field is assigned before the flag turns true and waiters are notified,
            // so no woken thread can see the flag set while the field is still null.
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }
    };

    /**
     * User management service instance
     */
    private IUserManagementService userManagementService;

    /**
     * Start user management service and bind the service
     */
    @Override
    public void bindService() {
        // Starting before binding matters because the bind flags are 0, without BIND_AUTO_CREATE.
        // The bind alone would not create the service, so startService does that and keeps it
        // running until stopService.
        Log.d(LCAT, "Start binding user management service.");
        this.tiApp.startService(serviceIntent);
        this.tiApp.bindService(serviceIntent, userManagementServiceConnection, 0);
        Log.debug(LCAT, "Finish binding user management service");
    }

    /**
     * Unbind and stop user management service
     */
    @Override
    public void unbindService() {
        // Stop is requested before unbinding; a service that is both started and bound is
        // destroyed only once both are released. Any exception is swallowed, including the
        // IllegalArgumentException Android throws when the connection is not bound, and a throw
        // from stopService skips the unbind.
        try {
            stopService();
            this.tiApp.unbindService(userManagementServiceConnection);
        } catch (Exception e) {
        }
    }

    /**
     * Start retrieve MFA operation
     */
    public void retrieveMfaQuestions(final KrollDict data, final KrollModule retrieveMfaQuestionsModule) {
        // Runs before the command is built, so the binding has been asked for again before
        // doService runs anything.
        rebindingService();
        ICommand command = new ICommand() {
            // These parameters shadow the method's own data and module, so the command works on
            // whatever doService passes in, not on captured values.
            public void execute(KrollDict data, KrollModule module) {
                //hook up the callback
                RetrieveMfaOperation mOperation = new RetrieveMfaOperation(module, userManagementService);
                // The field is read when execute runs, not when the command is created. If the
                // service disconnected in between, it is null and this line throws
                // NullPointerException. The listener is set before invoke so that it is in place
                // when the request starts.
                userManagementService.setUserManagementServiceListener(mOperation);
                mOperation.invoke(data);
            }
        };
        // The command does nothing on its own; it runs only if doService calls execute.
        doService(data, retrieveMfaQuestionsModule, command);

    }

    /**
     * User registration invoke method
     */
    public void registerUser(final KrollDict data, final KrollModule registerselfModule) {
        // Same sequence as retrieveMfaQuestions: rebind, build a command, then pass it to
        // doService. The operation here is RegisterUserOperation.
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                RegisterUserOperation invoke = new RegisterUserOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, registerselfModule, command);
    }

    /**
     * Validate email address invoke method
     */
    public void validateEmailAddress(final KrollDict data, final KrollModule registerselfModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // The operation gets both the module, for answering the caller, and the service it
                // drives.
                ValidateEmailAddressOperation invoke = new ValidateEmailAddressOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, registerselfModule, command);
    }

    /**
     * Validate username invoke method
     */
    public void validateUsername(final KrollDict data, final KrollModule registerselfModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // This operation replaces whatever listener an earlier call registered on the
                // shared service instance.
                ValidateUserNameOperation invoke = new ValidateUserNameOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, registerselfModule, command);
    }

    /**
     * Submit MFA answers invoke method
     */
    public void submitMfaAnswers(final KrollDict data, final KrollModule submitMFAAnswersModule) {
        // Each call builds a fresh operation object; nothing is reused between submissions.
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                SubmitMfaAnswersOperation invoke = new SubmitMfaAnswersOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, submitMFAAnswersModule, command);
    }

    /**
     * Update MFA answers invoke method
     */
    public void updateMfaAnswers(final KrollDict data, final KrollModule updateMfaAnswersModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Same shape as submitMfaAnswers, but it builds UpdateMfaAnswersOperation.
                UpdateMfaAnswersOperation invoke = new UpdateMfaAnswersOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updateMfaAnswersModule, command);
    }

    /**
     * Update user's profile invoke method
     */
    public void updateUser(final KrollDict data, final KrollModule updateUserModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Profile updates follow the identical register-then-invoke order.
                UpdateUserOperation invoke = new UpdateUserOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updateUserModule, command);
    }

    /**
     * Update password invoke method
     */
    public void updatePassword(final KrollDict data, final KrollModule updatePasswordModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Order matters as elsewhere: the listener must be set before invoke.
                UpdatePasswordOperation invoke = new UpdatePasswordOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updatePasswordModule, command);
    }

    /**
     * Update passcode invoke method
     */
    public void updatePasscode(final KrollDict data, final KrollModule updatePasscodeModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Passcode updates use their own operation class, but the flow is unchanged.
                UpdatePasscodeOperation invoke = new UpdatePasscodeOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updatePasscodeModule, command);
    }

    /**
     * Update user's MFA answers invoke method
     */
    public void updateUserMfaAnswers(final KrollDict data, final KrollModule updateUserMfaAnswersModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Separate from updateMfaAnswers: this one builds UpdateUserMfaAnswersOperation.
                UpdateUserMfaAnswersOperation invoke = new UpdateUserMfaAnswersOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updateUserMfaAnswersModule, command);
    }

    /**
     * Forgot username invoke method
     */
    public void forgotUsername(final KrollDict data, final KrollModule forgotUsernameModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Recovery flows share the same binding requirement as the update flows.
                ForgotUsernameOperation invoke = new ForgotUsernameOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, forgotUsernameModule, command);
    }

    /**
     * Forgot password invoke method
     */
    public void forgotPassword(final KrollDict data, final KrollModule forgotPasswordModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Each recovery call builds and registers its own operation object before invoking
                // it.
                ForgotPasswordOperation invoke = new ForgotPasswordOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, forgotPasswordModule, command);
    }

    /**
     * Forgot passcode invoke method
     */
    public void forgotPasscode(final KrollDict data, final KrollModule forgotPasscodeModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // A null field at this point throws just as in the other commands.
                ForgotPasscodeOperation invoke = new ForgotPasscodeOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, forgotPasscodeModule, command);
    }

    /**
     * Update expired password invoke method
     */
    public void updateExpiredPassword(final KrollDict data, final KrollModule updateExpiredPasswordModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Kept apart from updatePassword because it builds a different operation class.
                UpdateExpiredPasswordOperation invoke = new UpdateExpiredPasswordOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, updateExpiredPasswordModule, command);
    }

    /**
     * Retrieve PasswordPolicyConfiguration invoke method
     */
    public void retrievePasswordPolicyConfiguration(final KrollDict data, final KrollModule retrievePasswordPolicyConfigurationModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // A read-only request still passes through the listener, like the update
                // operations.
                RetrievePasswordPolicyConfigurationOperation invoke = new RetrievePasswordPolicyConfigurationOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, retrievePasswordPolicyConfigurationModule, command);
    }

    /**
     * return the status of the device
     */
    public void validateDeviceStatus(final KrollDict data, final KrollModule validateDeviceStatusModule) {
        rebindingService();
        ICommand command = new ICommand() {
            public void execute(KrollDict data, KrollModule module) {
                // Despite the comment, nothing is returned here; the operation's listener receives
                // the result.
                ValidateDeviceStatusOperation invoke = new ValidateDeviceStatusOperation(module, userManagementService);
                userManagementService.setUserManagementServiceListener(invoke);
                invoke.invoke(data);
            }
        };
        doService(data, validateDeviceStatusModule, command);
    }

    /**
     * A general on failure handling
     */
    @Override
    protected void onFailure(KrollDict data, KrollModule module) {
        // Logs the fixed message, then forwards it through the inherited three-argument onFailure,
        // which reaches the module.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(data, module, GENERAL_SERVICE_START_ERROR);
    }

    /**
     * Goes through the same intent that started the service. While the connection is still bound,
     * Android keeps the service alive until it is unbound too.
     */
    @Override
    public void stopService() {
        this.tiApp.stopService(serviceIntent);
    }

    @Override
    public void checkService() {
        // Does nothing before the first connection or after a disconnect, when the field is null.
        if (userManagementService != null) {
            // The cast assumes the bound interface is the MFUserManagementService instance itself.
            // Any other implementation throws ClassCastException.
            MFUserManagementService service = (MFUserManagementService) userManagementService;
            if (service.isDestroyed()) {
                // Only the flag is cleared; the field keeps its reference and no waiter is
                // notified.
                serviceBound.set(false);
            }
        }

    }

}
