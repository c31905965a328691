/*
 * Splits a slash-separated server timestamp whose sixth part is a time zone ID. It returns the
 * time as text or as a Date, either as written or converted for the device's default zone. The
 * constructor splits the input once and keeps the first five parts and the zone. getTime and
 * getTimeAsString parse the kept text with the shared pattern on every call. The conversion reads
 * the parsed wall-clock fields as server-zone time.
 */
package com.lorvolor.android.core.domain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PDDate {

    private String serverTimeString;
    private String timeZone;
    private final String REGEX = "/";
    private final String FORMAT_PATTERN = "MM/dd/yyyy/HH/mm";

    /**
     * Input shaped month/day/year/hour/minute/zone keeps the first five parts, rejoined with "/",
     * and the sixth as the zone, and drops any extra parts. Fewer than six parts throws
     * ArrayIndexOutOfBoundsException. Null or empty input leaves both fields null.
     */
    public PDDate(String serverTime) {
        if(serverTime != null && serverTime.length() > 0) {
            String[] serverTimeData = serverTime.split(REGEX);
            this.timeZone = serverTimeData[5];
            this.serverTimeString = serverTimeData[0] + REGEX +serverTimeData[1] + REGEX +serverTimeData[2]
                    + REGEX + serverTimeData[3] + REGEX + serverTimeData[4];
        }
    }

    /**
     * With conversion, the text is parsed, shifted and reformatted with the same pattern. Without
     * it, the stored text is returned unparsed, so no ParseException can occur and the result is
     * null for empty input.
     */
    public String getTimeAsString(boolean convertToLocalDeviceTime) throws ParseException {

        String timeString;
        if(convertToLocalDeviceTime) {
            SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_PATTERN);
            timeString = formatter.format(convertServerTimeToDeviceLocaleTime(getTime(false), this.getTimeZone()));
        }else {
            timeString = serverTimeString;
        }
        return timeString;
    }

    public Date getTime(boolean convertToLocalDeviceTime) throws ParseException {
        Date serverTime = getServerTimeAsDate();
        return convertToLocalDeviceTime ? convertServerTimeToDeviceLocaleTime(serverTime, this.getTimeZone()) : serverTime;
    }

    /**
     * Parses in the device's default zone, so the Date holds the server's wall-clock fields but
     * not yet the server's instant.
     */
    private Date getServerTimeAsDate() throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_PATTERN);
        return formatter.parse(this.serverTimeString);
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Converts the server date/time value to device locale date/time
     * @return
     */
    private Date convertServerTimeToDeviceLocaleTime(Date serverTime, String serverTimeZone) {

        /* Get calendar _using the server time_ & timezone */
        Calendar tempCalendar = new GregorianCalendar();
        tempCalendar.setTime(serverTime);

        // Copies the wall-clock fields into a calendar in the server zone so they are read as
        // server time. TimeZone.getTimeZone falls back to GMT for an unrecognized ID.
        Calendar serverCalendar = new GregorianCalendar(TimeZone.getTimeZone(serverTimeZone));
        // Set the time elements on the Calendar
        serverCalendar.set(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DAY_OF_MONTH), tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE));

        TimeZone tZone = DateFormat.getTimeInstance().getTimeZone();
        Calendar localCalendar = new GregorianCalendar(tZone);
        // A Date carries no zone, so the result is the server-side instant, and formatting it on
        // the device shows the device's local time.
        localCalendar.setTimeInMillis(serverCalendar.getTimeInMillis());
        Date localTime = localCalendar.getTime();
        return localTime;
    }
}
