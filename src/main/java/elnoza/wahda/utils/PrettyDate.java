/*
 * Turns millisecond timestamps into short localized texts. Today's times become "now", minutes ago
 * or a clock time; older ones become a yesterday text, a full date or a day count, plus an online
 * or last-seen text. Templates come from resources through the context stored by init, with "$"
 * replaced by the number or time, so init must run before any other method.
 */
package elnoza.wahda.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import elnoza.wahda.R;

public class PrettyDate {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * -1 marks a user who is online. Any other value is shown as its HH:mm time of day in the
     * default time zone, without a date.
     */
    public static String toPrettyLastSeen(Long timestamp) {
        if(timestamp == -1)
            return mContext.getString(R.string.pdu_online);

        StringBuilder lastSeenStringBuilder = new StringBuilder();

        lastSeenStringBuilder.append(mContext.getString(R.string.pdu_last_seen));
        lastSeenStringBuilder = new StringBuilder(lastSeenStringBuilder.toString().replace("$", new SimpleDateFormat("HH:mm").format(new Date(timestamp))));

        return lastSeenStringBuilder.toString();
    }

    public static String toPretty(Long timestamp) {
        if(timestamp == null)
            return "";

        Calendar nowCalendar = Calendar.getInstance();

        if(isToday(timestamp)) {
            // A timestamp in the future gives a negative diff. For example, -59000 ms becomes
            // -59 s and then 0 minutes; any count up to 0 shows "now".
            Long diff = nowCalendar.getTimeInMillis() - timestamp;
            Long secondsPassed = diff / DateUtils.SECOND_IN_MILLIS;
            Long minutesPassed = secondsPassed / 60;

            if(minutesPassed <= 0)
                return getLocalizedSecondsString();

            // For a diff of 125000 ms, 125 s gives 2 minutes, so the minutes template gets "2". A
            // diff of 3700000 ms gives 61 minutes and falls through to the clock time.
            if(minutesPassed < 60) {
                return getLocalizedMinuteString(minutesPassed);
            } else {
                return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
            }
        }

        // A timestamp from yesterday lands in today once one day is added. Older ones get the full
        // date and time.
        if(isToday(timestamp + DateUtils.DAY_IN_MILLIS)) {
            return getLocalizedYesterdayString(timestamp);
        }

        return getLocalizedDateTimeString(timestamp);
    }

    /**
     * Gives the same texts as toPretty for today. Any other day, past or future, becomes a count
     * of calendar days such as "3d".
     */
    public static String toPrettyDays(Long timestamp) {
        if(timestamp == null)
            return "";

        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(timestamp);

        if(isToday(timestamp)) {
            Long diff = nowCalendar.getTimeInMillis() - timestamp;
            Long secondsPassed = diff / DateUtils.SECOND_IN_MILLIS;
            Long minutesPassed = secondsPassed / 60;

            if(minutesPassed <= 0)
                return getLocalizedSecondsString();

            if(minutesPassed < 60) {
                return getLocalizedMinuteString(minutesPassed);
            } else {
                return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
            }
        }

        // Calendar days in the device's time zone. For example, 22:00 yesterday seen at 09:00
        // today is 1.
        int daysDiff = daysBetween(dateCalendar.getTime(), nowCalendar.getTime());

        return getLocalizedDaysString(daysDiff);
    }

    private static String getLocalizedSecondsString() {
        StringBuilder msgSendStringBuilder = new StringBuilder();

        msgSendStringBuilder.append(mContext.getString(R.string.pdu_now));

        return msgSendStringBuilder.toString();
    }

    private static String getLocalizedDateTimeString(Long timestamp) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(timestamp));
    }

    private static String getLocalizedYesterdayString(Long timestamp) {
        StringBuilder msgSendStringBuilder = new StringBuilder();

        msgSendStringBuilder.append(mContext.getString(R.string.pdu_yesterday));
        msgSendStringBuilder = new StringBuilder(msgSendStringBuilder.toString().replace("$", new SimpleDateFormat("HH:mm").format(new Date(timestamp))));

        return msgSendStringBuilder.toString();
    }

    private static String getLocalizedMinuteString(Long minutesPassed) {
        StringBuilder msgSendStringBuilder = new StringBuilder();

        msgSendStringBuilder.append(mContext.getString(R.string.pdu_minutes_ago));
        msgSendStringBuilder = new StringBuilder(msgSendStringBuilder.toString().replace("$", minutesPassed.toString()));

        return msgSendStringBuilder.toString();
    }

    private static String getLocalizedDaysString(int daysDiff) {
        StringBuilder msgSendStringBuilder = new StringBuilder();

        // A zero count shows the "now" text instead of "0d".
        if(daysDiff == 0)
            return mContext.getString(R.string.pdu_now);

        msgSendStringBuilder.append(daysDiff).append("d");

        return msgSendStringBuilder.toString();
    }

    private static boolean isToday(long when) {
        return DateUtils.isToday(when);
    }

    /**
     * Shifts each instant by the zone offset in effect at it and divides by one day, giving local
     * day numbers; the result is their difference. In UTC+2, 23:30 UTC becomes 01:30 local and
     * counts as the next day.
     */
    private static int daysBetween(Date day1, Date day2){
        TimeZone zone = TimeZone.getDefault();
        return (int) ((day2.getTime() + zone.getOffset(day2.getTime())) / DateUtils.DAY_IN_MILLIS
                - (day1.getTime() + zone.getOffset(day1.getTime())) / DateUtils.DAY_IN_MILLIS);
    }
}
