package com.lorvolor.android.core.enums;

/**
 * Enum of all keys used while creating log event entries.
 */
public enum LorvolorLoggingEntryKey {

    /*
        Device Network Details
     */

    //wifi & cell
    NETWORK_NAME("network"),
    //wifi specific
    MAC_ADDRESS("macAddress"),
    WIFI_SSID("ssid"),
    /**
     * IMEI and DEVICE_ID both produce "deviceId", so a log entry cannot tell which constant wrote
     * it.
     */
    @Deprecated
    IMEI("deviceId"),
    DEVICE_ID("deviceId"),

    /*
        Device Specs
     */
    OS_VERSION("deviceOS"),
    AVAILABLE_MEMORY("deviceAvailableMemory"),
    RUNNING_PROCESSES("deviceNumberOfProcesses"),
    MANUFACTURER("deviceManufacturer"),
    BRAND("deviceBrand"),
    MODEL("deviceModel"),

    /*
        General Event Details
     */
    LAST_SUCCESSFUL_HEARTBEAT("lastSuccessfulHeartbeat"),
    LAST_FAILED_HEARTBEAT("lastFailedHeartbeat"),
    APP_VERSION("appVersion"),
    EVENT_DATE("date"),
    EVENT_RESULT("result"),
    EVENT_USER_MESSAGE("userMsg"),
    EVENT_ERROR_CODE("errCode"),
    EVENT_ERROR_DESCRIPTION("errDesc"),

    /*
        Scan Event Details
     */

    SCAN_EVENT_TOKEN("token"),

    /*
        Transaction Event Details
     */

    TRANSACTION_EVENT_REF_ID("txRefId"),
    TRANSACTION_EVENT_TX_TYPE("txType"),
    TRANSACTION_EVENT_MERCHANT_NAME("apName"),
    TRANSACTION_EVENT_STORE_LOCATION_NAME("alName"),
    TRANSACTION_EVENT_PAYMENT_TOTAL("total"),

    /*
        Receipts Event Details
     */

    RECEIPTS_EVENT_COUNT("numberOfReceipts"),

    /*
        Device status check event details
     */

    DEVICE_STATUS_CHECK_EVENT_ACTIVE("active"),
    DEVICE_STATUS_CHECK_EVENT_REGISTERED("registered"),

    /*
        Custom message key, used for LorvolorLoggingEventType.CUSTOM_LOG_EVENT
     */

    CUSTOM_MESSAGE_KEY("custom_message"),

    LATITUDE("latitude"),
    LONGITUDE("longitude"),

    ROUNDTRIP_DURATION("duration"),

	LOCATION_LOGGING_ENABLED("locSrvsOn"),

    DEVICE_ROOTED("isModifiedOS"),
    /**
     * The lone semicolon ends the constant list, so new keys can be added above it without editing
     * the previous line.
     */
    ;

    /**
     * Only this string goes into log entries, never the constant name. Changing it changes the
     * logged key.
     */
    private String entryKey;

    private LorvolorLoggingEntryKey(String entryKey) {
        this.entryKey = entryKey;
    }

    public String getEntryKey() {
        return entryKey;
    }
}
