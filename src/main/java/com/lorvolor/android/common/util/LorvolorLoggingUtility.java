/*
 * Collects app log events in a bounded queue ordered by creation time, turning each event into one
 * pipe-separated text line that carries network context and, when enabled, the device location.
 * init must run once before getInstance; each getInstance call then binds the logging service if
 * it is not bound, starts a background send pass if configured, and starts location updates if
 * needed. sendLogMessages combines app, device, system and heartbeat details with every queued
 * line into one map and passes it to the bound service. The service listener clears the queue when
 * a send succeeds, and adds a failure event when it fails, so queued lines stay for the next send.
 * Nothing is queued or sent until setLoggingEnabled(true) is called, because loggingEnabled starts
 * false.
 */
package com.lorvolor.android.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.lorvolor.android.core.enums.LorvolorLoggingEntryKey;
import com.lorvolor.android.core.enums.LorvolorLoggingEventType;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.util.DevicePropertyUtil;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.logging.ILorvolorLoggingService;
import com.lorvolor.android.ui.service.logging.ILorvolorLoggingServiceListener;
import com.lorvolor.android.ui.service.logging.LorvolorLoggingService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

public class LorvolorLoggingUtility {

	private final String TAG = LorvolorLoggingUtility.class.getSimpleName();

	/**
	 * Used to bind the service, query network, device and system properties, and fetch locations.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * Replaced by getInstance whenever it is null or reports its task completed, so each such call
	 * can start a fresh send pass.
	 */
	private BackgroundTask backgroundTask;

	/**
	 * Null until onServiceConnected runs and again after a disconnect; a null value makes
	 * getInstance bind again and makes sendLogMessages skip the send.
	 */
	private ILorvolorLoggingService lorvolorLoggingService;

	/**
	 * Ordered by the comparator built in the constructor, so the head is the oldest message and
	 * poll() drops the oldest first.
	 */
	private Queue<LorvolorLogMessage> logQueue;

	/**
	 * Set once by init; later init calls leave it and its settings unchanged.
	 */
	private static LorvolorLoggingUtility lorvolorLoggingUtilityInstance;

	/**
	 * Capacity of logQueue: when the size equals it, each add method polls the head before
	 * offering, so the size stays at this value.
	 */
	private int queueSize;

	/**
	 * Only read in getInstance, to decide whether to start a BackgroundTask that sends once.
	 */
	private boolean sendDataInBackground;

	/**
	 * Starts false; every add method and sendLogMessages do nothing while it is false.
	 */
	private boolean loggingEnabled;

	/**
	 * Starts true, so the first getInstance call starts location updates unless this flag was
	 * cleared first.
	 */
	private boolean locationLoggingEnabled = true;

	/**
	 * Shared by the timestamp of each message and by the two heartbeat dates: month first, 24-hour
	 * time and a numeric zone offset, with US locale.
	 */
	private SimpleDateFormat dateFormat;

	/**
	 * Builds the map key for each queued line: counter 1 gives "event-001", 12 gives "event-012",
	 * and 1000 gives "event-1000".
	 */
	private DecimalFormat decimalFormat;

	/**
	 * Only written through its setter; sendLogMessages reports "NOT_AVAILABLE" while it is null.
	 */
	private Date lastReachabilityFailedDate;

	private Date lastReachabilitySuccessDate;

	/**
	 * Tracks the bound logging service and attaches the listener that reacts to the result of each
	 * send.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Clearing the reference makes the next getInstance call bind again.
			lorvolorLoggingService = null;

		}

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder binder) {
			// The binder must be a LocalBinder of the logging service, or this cast throws
			// ClassCastException.
			@SuppressWarnings("unchecked")
			LocalBinder<ILorvolorLoggingService> localBinder = (LocalBinder<ILorvolorLoggingService>) binder;

			lorvolorLoggingService = localBinder.getService();

			lorvolorLoggingService
					.setLoggingServiceListener(new ILorvolorLoggingServiceListener() {

						@Override
						public void onSendLogMessageSuccess() {
							// Clears the whole queue, so entries that were just sent are not
							// included in the next send.
							reset();
						}

						@Override
						public void onSendLogMessageFail(LorvolorException pe) {
							// The queued entries are kept, so the next send repeats them together
							// with the failure record added below.
							Log.e(TAG, "Error occurred sending log messages", pe);
							LinkedHashMap<LorvolorLoggingEntryKey, String> customMessage = new LinkedHashMap<LorvolorLoggingEntryKey, String>(
									0);
							// A one-entry map that marks this event as a failed send.
							customMessage.put(
									LorvolorLoggingEntryKey.CUSTOM_MESSAGE_KEY,
									"Sending logs failed");

							// add this message in the logging queue
							addFailedLogMessage(
									LorvolorLoggingEventType.CUSTOM_LOG_EVENT,
									"", pe, customMessage);
						}
					});
		}
	};

	/**
	 * Private: only init creates the instance. The comparator sorts by creation time, oldest
	 * first.
	 */
	private LorvolorLoggingUtility(ContextWrapper contextWrapper) {
		this.contextWrapper = contextWrapper;
		this.logQueue = new PriorityBlockingQueue<LorvolorLoggingUtility.LorvolorLogMessage>(
				20, new Comparator<LorvolorLogMessage>() {

					@Override
					public int compare(LorvolorLogMessage maessage1,
							LorvolorLogMessage message2) {

						// 1 puts message1 after message2; this is also the result when message2 is
						// null.
						int result = 1;
						if (message2 != null) {
							if (maessage1 == null) {
								result = -1;
							} else if ((maessage1.currentTimeInMillis - message2.currentTimeInMillis) <= 0) {
								result = -1;
							}
						}
						return result;
					}
				});

		this.dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss Z",
				Locale.US);

		this.decimalFormat = new DecimalFormat("event'-'000");
	}

	/**
	 * Only the first call has any effect. A queueSize of zero or less throws only when the
	 * instance is being created, for example init(ctx, 0, false) as the first call; after that,
	 * every argument is ignored.
	 */
	public static void init(final ContextWrapper contextWrapper,
			int queueSize, boolean sendDataInBackground) {

		if (lorvolorLoggingUtilityInstance == null) {

			if (queueSize <= 0) {
				throw new IllegalArgumentException(
						"Queue size cannot be negative or zero");
			}

			lorvolorLoggingUtilityInstance = new LorvolorLoggingUtility(
					contextWrapper);

			lorvolorLoggingUtilityInstance.queueSize = queueSize;

			lorvolorLoggingUtilityInstance.sendDataInBackground = sendDataInBackground;
		}
	}

	/**
	 * Throws until init has run. Every call can bind the service, start a send task or start
	 * location updates, so calling it has side effects and is not just a lookup.
	 */
	public static LorvolorLoggingUtility getInstance() {

		if (lorvolorLoggingUtilityInstance == null) {
			throw new UnsupportedOperationException(
					"LorvolorLoggingUtility is not initialized. Call LorvolorLoggingUtility#init() before invoking this method");
		}

		// bind to logging service, if not already bound
		if (lorvolorLoggingUtilityInstance.lorvolorLoggingService == null) {

			// Binding is asynchronous and lorvolorLoggingService stays null until
			// onServiceConnected runs. Until then, sendLogMessages builds the map but sends
			// nothing, and the queue is kept.
			lorvolorLoggingUtilityInstance.contextWrapper.bindService(
					new Intent(lorvolorLoggingUtilityInstance.contextWrapper,
							LorvolorLoggingService.class),
					lorvolorLoggingUtilityInstance.serviceConnection,
					Context.BIND_AUTO_CREATE);
		}

		// start background task to send data, if asked to send data in
		// background
		if (lorvolorLoggingUtilityInstance.sendDataInBackground
				&& ((lorvolorLoggingUtilityInstance.backgroundTask == null) || lorvolorLoggingUtilityInstance.backgroundTask
						.isTaskCompleted())) {

			// The task runs one send pass. Looper.prepare gives the worker thread a message loop
			// before the shared instance builds and hands off the map.
			lorvolorLoggingUtilityInstance.backgroundTask = new BackgroundTask(
					lorvolorLoggingUtilityInstance.contextWrapper, new Runnable() {
						@Override
						public void run() {
							Looper.prepare();
							lorvolorLoggingUtilityInstance.sendLogMessages();
						}
					});

			lorvolorLoggingUtilityInstance.backgroundTask.start();
		}

		// Location updates start only when location logging is on and they are not already
		// running, so repeated calls do not restart them.
		if (lorvolorLoggingUtilityInstance.locationLoggingEnabled
				&& !LorvolorLocationUtility.getInstance()
						.isLocationUpdatesRunning()) {

			LorvolorLocationUtility.getInstance().startLocationUpdationService(
					lorvolorLoggingUtilityInstance.contextWrapper);
		}

		return lorvolorLoggingUtilityInstance;
	}

	/**
	 * Unlike the newer add methods, this one adds no location entries; the message text is stored
	 * under CUSTOM_MESSAGE_KEY.
	 */
	@Deprecated
	public synchronized void addLogMessage(LorvolorLoggingEventType type,
			String message) {

		if (loggingEnabled) {

			// local map to hold network information
			Map<LorvolorLoggingEntryKey, String> networkMap = new LinkedHashMap<LorvolorLoggingEntryKey, String>(
					0);

			// get the active network information
			Map<String, String> networkInfo = DevicePropertyUtil
					.retrieveActiveNetworkInfo(contextWrapper);

			// On a mobile network only the operator name is recorded; on any other network type
			// the SSID and hardware-address entries are recorded instead.
			if (networkInfo != null) {
				if (networkInfo
						.get("ACTIVE_NETWORK_TYPE")
						.equals("ACTIVE_NETWORK_TYPE_MOBILE")) {

					networkMap.put(
							LorvolorLoggingEntryKey.NETWORK_NAME,
							networkInfo
									.get("NETWORK_OPERATOR_NAME"));
				} else {
					networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID,
							networkInfo
									.get("SSID"));

					networkMap.put(LorvolorLoggingEntryKey.MAC_ADDRESS,
							networkInfo
									.get("MAC_ADDRESS"));
				}
			} else {

				// With no active network, NETWORK_NAME and WIFI_SSID both get "UNKNOWN", or
				// "NOT_AVAILABLE" when airplane mode is on.
				String networkStatus = "UNKNOWN";

				if (DevicePropertyUtil.isAirplaneModeOn(contextWrapper)) {
					networkStatus = "NOT_AVAILABLE";
				}

				networkMap.put(LorvolorLoggingEntryKey.NETWORK_NAME,
						networkStatus);

				networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID, networkStatus);
			}

			// holds the message map
			Map<LorvolorLoggingEntryKey, String> messageMap = new LinkedHashMap<LorvolorLoggingEntryKey, String>(
					0);

			messageMap.put(LorvolorLoggingEntryKey.CUSTOM_MESSAGE_KEY, message);

			// create a log message and add it to the queue
			LorvolorLogMessage logMessage = new LorvolorLogMessage(type,
					networkMap, messageMap);

			// With queueSize 3 and three queued messages, the oldest is polled first, so the offer
			// leaves three messages.
			if (logQueue.size() == queueSize) {
				logQueue.poll();
			}

			logQueue.offer(logMessage);

		}
	}

	/**
	 * With a null data map, the entry holds only the date, the network context and the result
	 * type.
	 */
	public synchronized void addSuccessLogMessage(LorvolorLoggingEventType type) {
		addSuccessLogMessage(type, null);
	}

	/**
	 * Converts each enum key to its string entry key and keeps insertion order; a null map stays
	 * null.
	 */
	public synchronized void addSuccessLogMessage(LorvolorLoggingEventType type,
			LinkedHashMap<LorvolorLoggingEntryKey, String> messageDataMap) {

		LinkedHashMap<String, String> eventParameters = null;
		if (messageDataMap != null) {
			eventParameters = new LinkedHashMap<String, String>(0);
			Iterator<LorvolorLoggingEntryKey> iterator = messageDataMap
					.keySet().iterator();
			while (iterator.hasNext()) {
				LorvolorLoggingEntryKey loggingEntryKey = iterator.next();
				eventParameters.put(loggingEntryKey.getEntryKey(),
						messageDataMap.get(loggingEntryKey));
			}
		}

		addSuccessLogMessage(type.getEventType(), eventParameters);
	}

	/**
	 * Builds the same network context as addLogMessage and adds location entries to it, then
	 * queues the line with evictions done as in addLogMessage.
	 */
	public synchronized void addSuccessLogMessage(String type,
			LinkedHashMap<String, String> messageDataMap) {
		if (loggingEnabled) {

			// local map to hold network information
			Map<LorvolorLoggingEntryKey, String> networkMap = new LinkedHashMap<LorvolorLoggingEntryKey, String>(
					0);

			// get the active network information
			Map<String, String> networkInfo = DevicePropertyUtil
					.retrieveActiveNetworkInfo(contextWrapper);

			if (networkInfo != null) {
				if (networkInfo
						.get("ACTIVE_NETWORK_TYPE")
						.equals("ACTIVE_NETWORK_TYPE_MOBILE")) {

					networkMap.put(
							LorvolorLoggingEntryKey.NETWORK_NAME,
							networkInfo
									.get("NETWORK_OPERATOR_NAME"));
				} else {
					networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID,
							networkInfo
									.get("SSID"));

					networkMap.put(LorvolorLoggingEntryKey.MAC_ADDRESS,
							networkInfo
									.get("MAC_ADDRESS"));

					networkMap.put(LorvolorLoggingEntryKey.MAC_ADDRESS,
							networkInfo
									.get("MAC_ADDRESS"));
				}

				// Location entries are added only inside the branch where network info is present,
				// so entries recorded offline carry neither coordinates nor the
				// LOCATION_LOGGING_ENABLED flag.
				if (locationLoggingEnabled) {
					networkMap.put(LorvolorLoggingEntryKey.LOCATION_LOGGING_ENABLED, "yes");
					Location location = null;
					// A failed lookup is only logged at debug level and leaves location null, so
					// the entry falls back to "CANNOT_DETERMINE_LOCATION".
					try {
						location = LorvolorLocationUtility.getInstance()
								.getLocation(contextWrapper);
					} catch (LorvolorClientException pe) {
						Log.d(TAG, "Error Occurred while retrieving location",
								pe);
					}

					if (location != null) {
						networkMap.put(LorvolorLoggingEntryKey.LATITUDE,
								Double.toString(location.getLatitude()));

						networkMap.put(LorvolorLoggingEntryKey.LONGITUDE,
								Double.toString(location.getLongitude()));
						
						Log.d(TAG, "Location Details: Lat:"
								+ location.getLatitude() + " - Lon: "
								+ location.getLongitude() + " - Accuracy: "
								+ location.getAccuracy());
					} else {
						// Both coordinates get the same placeholder, so readers of the log can
						// tell a missing fix from a real value.
						networkMap
								.put(LorvolorLoggingEntryKey.LATITUDE,
										"CANNOT_DETERMINE_LOCATION");

						networkMap
								.put(LorvolorLoggingEntryKey.LONGITUDE,
										"CANNOT_DETERMINE_LOCATION");

						Log.d(TAG,
								"Location Details: Lat:"
										+ "CANNOT_DETERMINE_LOCATION"
										+ " - Lon: "
										+ "CANNOT_DETERMINE_LOCATION"
										+ " - Accuracy: "
										+ "CANNOT_DETERMINE_LOCATION");
					}
				} else {
					networkMap.put(LorvolorLoggingEntryKey.LOCATION_LOGGING_ENABLED, "no");
				}
			} else {

				String networkStatus = "UNKNOWN";

				if (DevicePropertyUtil.isAirplaneModeOn(contextWrapper)) {
					networkStatus = "NOT_AVAILABLE";
				}

				networkMap.put(LorvolorLoggingEntryKey.NETWORK_NAME,
						networkStatus);

				networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID, networkStatus);
			}

			// create a log message and add it to the queue
			LorvolorLogMessage logMessage = new LorvolorLogMessage(type,
					networkMap, messageDataMap);

			// Same eviction as in addLogMessage: the oldest message is removed before offering
			// when the queue is at capacity.
			if (logQueue.size() == queueSize) {
				logQueue.poll();
			}

			logQueue.offer(logMessage);

		}
	}

	/**
	 * Passes a null data map, so only the user message and the exception details become event
	 * parameters.
	 */
	public synchronized void addFailedLogMessage(LorvolorLoggingEventType type,
			String userMessage, LorvolorException exception) {
		addFailedLogMessage(type, userMessage, exception, null);
	}

	/**
	 * Turns enum keys into string entry keys, keeping their order, before delegating to the
	 * string-typed overload.
	 */
	public synchronized void addFailedLogMessage(LorvolorLoggingEventType type,
			String userMessage, LorvolorException exception,
			LinkedHashMap<LorvolorLoggingEntryKey, String> messageDataMap) {

		LinkedHashMap<String, String> eventParameters = null;
		if (messageDataMap != null) {
			eventParameters = new LinkedHashMap<String, String>(0);
			Iterator<LorvolorLoggingEntryKey> iterator = messageDataMap
					.keySet().iterator();
			while (iterator.hasNext()) {
				LorvolorLoggingEntryKey loggingEntryKey = iterator.next();
				eventParameters.put(loggingEntryKey.getEntryKey(),
						messageDataMap.get(loggingEntryKey));
			}
		}

		addFailedLogMessage(type.getEventType(), userMessage, exception,
				eventParameters);
	}

	/**
	 * Event parameters are put in a fixed order: user message first, then error code and
	 * description, then the caller's entries. A caller key that repeats an earlier key replaces
	 * its value but keeps its first position in the LinkedHashMap.
	 */
	public synchronized void addFailedLogMessage(String type,
			String userMessage, Exception exception,
			LinkedHashMap<String, String> messageDataMap) {
		if (loggingEnabled) {

			// local map to hold network information
			Map<LorvolorLoggingEntryKey, String> networkMap = new LinkedHashMap<LorvolorLoggingEntryKey, String>(
					0);

			// get the active network information
			Map<String, String> networkInfo = DevicePropertyUtil
					.retrieveActiveNetworkInfo(contextWrapper);

			if (networkInfo != null) {
				if (networkInfo
						.get("ACTIVE_NETWORK_TYPE")
						.equals("ACTIVE_NETWORK_TYPE_MOBILE")) {

					networkMap.put(
							LorvolorLoggingEntryKey.NETWORK_NAME,
							networkInfo
									.get("NETWORK_OPERATOR_NAME"));
				} else {
					networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID,
							networkInfo
									.get("SSID"));

					networkMap.put(LorvolorLoggingEntryKey.MAC_ADDRESS,
							networkInfo
									.get("MAC_ADDRESS"));

				}

				// As in addSuccessLogMessage, location is consulted only when network info is
				// present.
				if (locationLoggingEnabled) {
					networkMap.put(LorvolorLoggingEntryKey.LOCATION_LOGGING_ENABLED, "yes");
					Location location = null;
					try {
						location = LorvolorLocationUtility.getInstance()
								.getLocation(contextWrapper);
					} catch (LorvolorClientException pe) {
						Log.d(TAG, "Error Occurred while retrieving location",
								pe);
					}

					if (location != null) {
						networkMap
								.put(LorvolorLoggingEntryKey.LATITUDE,
										Double.toString(location.getLatitude()));

						networkMap.put(LorvolorLoggingEntryKey.LONGITUDE,
								Double.toString(location.getLongitude()));

						Log.d(TAG, "Location Details: Lat:"
								+ location.getLatitude() + " - Lon: "
								+ location.getLongitude() + " - Accuracy: "
								+ location.getAccuracy());
					} else {
						networkMap
								.put(LorvolorLoggingEntryKey.LATITUDE,
										"CANNOT_DETERMINE_LOCATION");

						networkMap
								.put(LorvolorLoggingEntryKey.LONGITUDE,
										"CANNOT_DETERMINE_LOCATION");

						Log.d(TAG,
								"Location Details: Lat:"
										+ "CANNOT_DETERMINE_LOCATION"
										+ " - Lon: "
										+ "CANNOT_DETERMINE_LOCATION"
										+ " - Accuracy: "
										+ "CANNOT_DETERMINE_LOCATION");
					}
				} else {
					networkMap.put(LorvolorLoggingEntryKey.LOCATION_LOGGING_ENABLED, "no");
				}
			} else {

				String networkStatus = "UNKNOWN";

				if (DevicePropertyUtil.isAirplaneModeOn(contextWrapper)) {
					networkStatus = "NOT_AVAILABLE";
				}

				networkMap.put(LorvolorLoggingEntryKey.NETWORK_NAME,
						networkStatus);

				networkMap.put(LorvolorLoggingEntryKey.WIFI_SSID, networkStatus);
			}

			// holds the message map
			Map<String, String> errorEventParams = new LinkedHashMap<String, String>(
					0);

			errorEventParams.put(
					LorvolorLoggingEntryKey.EVENT_USER_MESSAGE.getEntryKey(),
					userMessage);

			// For a LorvolorException, a null status code gives an empty error code. The
			// description joins error message, error description and toString(), each separated by
			// a space.
			if (exception != null) {
				StringBuffer errorDescription = new StringBuffer();
				// Any other exception adds no error code entry, and its description is just
				// toString().
				if (exception instanceof LorvolorException) {
					LorvolorException sdlException = (LorvolorException) exception;

					errorEventParams.put(
							LorvolorLoggingEntryKey.EVENT_ERROR_CODE
									.getEntryKey(),
							(sdlException.getStatusCode() != null) ? sdlException
									.getStatusCode().toString() : "");

					if (sdlException.getErrorMessage() != null) {
						errorDescription.append(sdlException.getErrorMessage())
								.append(" ");
					}

					if (sdlException.getErrorDescription() != null) {
						errorDescription.append(
								sdlException.getErrorDescription()).append(" ");
					}
				}

				// toString() always ends the description, so even a LorvolorException with no
				// message or description yields a non-empty text.
				errorDescription.append(exception.toString());

				errorEventParams
						.put(LorvolorLoggingEntryKey.EVENT_ERROR_DESCRIPTION
								.getEntryKey(), errorDescription.toString());
			}

			// Added last, so the caller's extra parameters follow the built-in error fields in the
			// line.
			if (messageDataMap != null) {
				errorEventParams.putAll(messageDataMap);
			}

			// create a log message and add it to the queue
			LorvolorLogMessage logMessage = new LorvolorLogMessage(type,
					networkMap, errorEventParams);

			if (logQueue.size() == queueSize) {
				logQueue.poll();
			}

			logQueue.offer(logMessage);

		}
	}

	/**
	 * Not synchronized like the add and send methods. It runs from the listener after a successful
	 * send and empties the queue.
	 */
	public void reset() {
		if (logQueue != null) {
			logQueue.clear();
		}
	}

	/**
	 * The context argument is ignored; the ContextWrapper given to init is used instead.
	 */
	@Deprecated
	public synchronized void sendLogMessages(ContextWrapper context) {
		sendLogMessages();
	}

	/**
	 * Builds the payload only when logging is enabled and the queue is not empty. The queue itself
	 * is left untouched; only the listener's success callback clears it.
	 */
	public synchronized void sendLogMessages() {

		if (loggingEnabled && !logQueue.isEmpty()) {
			// map to hold log entries
			LinkedHashMap<String, String> logEntiresMap = new LinkedHashMap<String, String>(
					0);

			// add APP_VERSION
			try {

				// If the package lookup fails, the error is logged and the APP_VERSION key is
				// simply left out of the map.
				logEntiresMap.put(LorvolorLoggingEntryKey.APP_VERSION
						.getEntryKey(), AppUtils.getAppVersion(contextWrapper));
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, e.getMessage(), e);
			}

			// add device information
			Map<String, String> deviceInfo = DevicePropertyUtil
					.retrieveDeviceProperties(contextWrapper);

			// Reads fixed keys from the property map that DevicePropertyUtil returns; a missing
			// key is stored as a null value.
			logEntiresMap.put(LorvolorLoggingEntryKey.DEVICE_ID.getEntryKey(),
					deviceInfo.get("MQE8N54N"));

			logEntiresMap.put(LorvolorLoggingEntryKey.OS_VERSION.getEntryKey(),
					deviceInfo.get("VERSION"));

			logEntiresMap.put(
					LorvolorLoggingEntryKey.MANUFACTURER.getEntryKey(),
					deviceInfo.get("GH91REHH"));

			logEntiresMap.put(LorvolorLoggingEntryKey.BRAND.getEntryKey(),
					deviceInfo.get("36GHMK9N"));

			logEntiresMap.put(LorvolorLoggingEntryKey.MODEL.getEntryKey(),
					deviceInfo.get("IKL409WQ"));

			// add system information
			deviceInfo = DevicePropertyUtil
					.retrieveCurrentSystemInfo(contextWrapper);

			logEntiresMap.put(
					LorvolorLoggingEntryKey.RUNNING_PROCESSES.getEntryKey(),
					deviceInfo
							.get("NO_OF_RUNNING_PROCESSES"));

			// Bytes are converted to megabytes with two decimals, rounding half-even: "1572864"
			// gives "1.50 MB". A null or non-numeric value throws, which aborts the send.
			logEntiresMap
					.put(LorvolorLoggingEntryKey.AVAILABLE_MEMORY.getEntryKey(),
							(new BigDecimal(
									deviceInfo
											.get("AVAILABLE_MEMORY")))
									.divide(new BigDecimal(1024 * 1024), 2,
											RoundingMode.HALF_EVEN)
									.toString() + " MB");

			// add last successful and failed date time
			logEntiresMap.put(
					LorvolorLoggingEntryKey.LAST_SUCCESSFUL_HEARTBEAT
							.getEntryKey(),
					(lastReachabilitySuccessDate != null) ? dateFormat
							.format(lastReachabilitySuccessDate)
							: "NOT_AVAILABLE");

			// Both heartbeat dates use the shared date format, or "NOT_AVAILABLE" when unset.
			logEntiresMap.put(
					LorvolorLoggingEntryKey.LAST_FAILED_HEARTBEAT
							.getEntryKey(),
					(lastReachabilityFailedDate != null) ? dateFormat
							.format(lastReachabilityFailedDate) : "NOT_AVAILABLE");

			// add log messages
			int counter = 0;
			// Keys are numbered in the order the iterator visits entries, and
			// PriorityBlockingQueue does not promise that order to be oldest-first.
			for (LorvolorLogMessage poLogMessage : logQueue) {
				logEntiresMap.put(decimalFormat.format(++counter),
						poLogMessage.getEntryValue());
			}

			// send the log entries
			if (lorvolorLoggingService != null) {
				// When the service is not bound yet, the built map is dropped and the queue stays
				// as it is, to be sent again on a later call.
				lorvolorLoggingService.sendLogMessages(logEntiresMap);
			}

			Log.d(TAG, "Sending log messages");
		}
	}

	public boolean isLocationLoggingEnabled() {
		return locationLoggingEnabled;
	}

	/**
	 * The change takes effect right away: location updates are started or stopped through
	 * LorvolorLocationUtility.
	 */
	public void setLocationLoggingEnabled(boolean locationLoggingEnabled) {
		this.locationLoggingEnabled = locationLoggingEnabled;

		if (this.locationLoggingEnabled) {
			LorvolorLocationUtility.getInstance().startLocationUpdationService(
					contextWrapper);
		} else {
			LorvolorLocationUtility.getInstance().stopLocationUpdationService(
					contextWrapper);
		}
	}

	public boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * Turning this off stops new entries and sends but keeps the entries already queued.
	 */
	public void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}

	public int getQueueSize() {
		return queueSize;
	}

	/**
	 * Checked the same way as in init; the new capacity applies to later additions, and messages
	 * already queued are not removed.
	 */
	public void setQueueSize(int queueSize) {
		if (queueSize <= 0) {
			throw new IllegalArgumentException(
					"Queue size cannot be negative or zero");
		}

		this.queueSize = queueSize;
	}

	public Date getLastReachabilityFailedDate() {
		return lastReachabilityFailedDate;
	}

	public void setLastReachabilityFailedDate(Date lastReachabilityFailedDate) {
		this.lastReachabilityFailedDate = lastReachabilityFailedDate;
	}

	public Date getLastReachabilitySuccessDate() {
		return lastReachabilitySuccessDate;
	}

	public void setLastReachabilitySuccessDate(
			Date lastReachabilitySuccessDate) {
		this.lastReachabilitySuccessDate = lastReachabilitySuccessDate;
	}

	/**
	 * An inner class so each message can use the outer dateFormat. Its text is built once, in the
	 * constructor.
	 */
	private class LorvolorLogMessage {

		/**
		 * Separates the fields of one line; each field is written as key:value.
		 */
		private final static char MESSAGE_SEPARATOR_CHAR = '|';

		/**
		 * Key for queue ordering and, with the outer instance, for equals and hashCode.
		 */
		private long currentTimeInMillis;

		private StringBuffer message;

		/**
		 * Used by addLogMessage: the event type is an enum and the data map has enum keys.
		 */
		public LorvolorLogMessage(LorvolorLoggingEventType type,
				Map<LorvolorLoggingEntryKey, String> networkInfo,
				Map<LorvolorLoggingEntryKey, String> messageDataMap) {

			// The date shown in the line and the ordering timestamp come from two separate clock
			// reads, so they can differ by a few milliseconds.
			Date currentDate = Calendar.getInstance(Locale.US).getTime();
			currentTimeInMillis = System.currentTimeMillis();

			// The line always starts with the event date, then network fields, then the result,
			// then data fields, for example "<date key>:<date>|<ssid key>:<ssid>|<result
			// key>:<type>|<data key>:<value>".
			message = new StringBuffer(String.format("%s:%s",
					LorvolorLoggingEntryKey.EVENT_DATE.getEntryKey(),
					dateFormat.format(currentDate)));

			Iterator<LorvolorLoggingEntryKey> iterator = networkInfo.keySet()
					.iterator();
			LorvolorLoggingEntryKey loggingEntyKey;

			while (iterator.hasNext()) {

				loggingEntyKey = iterator.next();

				message.append(MESSAGE_SEPARATOR_CHAR);
				// String.format writes a null value as the text "null".
				message.append(String.format("%s:%s",
						loggingEntyKey.getEntryKey(),
						networkInfo.get(loggingEntyKey)));
			}

			message.append(MESSAGE_SEPARATOR_CHAR);

			message.append(String.format("%s:%s",
					LorvolorLoggingEntryKey.EVENT_RESULT.getEntryKey(),
					type.getEventType()));

			if (messageDataMap != null) {

				iterator = messageDataMap.keySet().iterator();

				while (iterator.hasNext()) {

					loggingEntyKey = iterator.next();

					message.append(MESSAGE_SEPARATOR_CHAR);
					message.append(String.format("%s:%s",
							loggingEntyKey.getEntryKey(),
							messageDataMap.get(loggingEntyKey)));
				}
			}
		}

		/**
		 * Used by the string-typed add methods: the event type and data keys are already plain
		 * strings.
		 */
		public LorvolorLogMessage(String type,
				Map<LorvolorLoggingEntryKey, String> networkInfo,
				Map<String, String> messageDataMap) {

			Date currentDate = Calendar.getInstance(Locale.US).getTime();
			currentTimeInMillis = System.currentTimeMillis();

			message = new StringBuffer(String.format("%s:%s",
					LorvolorLoggingEntryKey.EVENT_DATE.getEntryKey(),
					dateFormat.format(currentDate)));

			Iterator<LorvolorLoggingEntryKey> iterator = networkInfo.keySet()
					.iterator();
			LorvolorLoggingEntryKey loggingEntyKey;

			while (iterator.hasNext()) {

				loggingEntyKey = iterator.next();

				message.append(MESSAGE_SEPARATOR_CHAR);
				message.append(String.format("%s:%s",
						loggingEntyKey.getEntryKey(),
						networkInfo.get(loggingEntyKey)));
			}

			message.append(MESSAGE_SEPARATOR_CHAR);

			// The type string is written as given, with no enum lookup.
			message.append(String.format("%s:%s",
					LorvolorLoggingEntryKey.EVENT_RESULT.getEntryKey(), type));

			if (messageDataMap != null) {

				Iterator<String> iterator2 = messageDataMap.keySet().iterator();
				String key;

				while (iterator2.hasNext()) {

					key = iterator2.next();

					message.append(MESSAGE_SEPARATOR_CHAR);
					message.append(String.format("%s:%s", key,
							messageDataMap.get(key)));
				}
			}
		}

		/**
		 * Returns the line built in the constructor; sendLogMessages stores it under its numbered
		 * event key.
		 */
		public String getEntryValue() {
			return message.toString();
		}

		/**
		 * Built from the outer instance and the timestamp only, so two messages created in the
		 * same millisecond hash alike.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime
					* result
					+ (int) (currentTimeInMillis ^ (currentTimeInMillis >>> 32));
			return result;
		}

		/**
		 * Messages with the same outer instance and the same timestamp are equal, whatever their
		 * text.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof LorvolorLogMessage))
				return false;
			LorvolorLogMessage other = (LorvolorLogMessage) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (currentTimeInMillis != other.currentTimeInMillis)
				return false;
			return true;
		}

		private LorvolorLoggingUtility getOuterType() {
			return LorvolorLoggingUtility.this;
		}
	}
}
