package app.billing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the backend's dates ("yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" alone, in the backend's
 * Western Indonesia time) in the device's time zone and language.
 */
public final class DateUtils {

    public static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("Asia/Jakarta");

    /** A backend date and time as "5 March 2024 14:30", a date alone as "5 March 2024". */
    public static String formatDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        try {
            if (serverDate.length() > 10) {
                Date date = toLocalTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDate));
                return new SimpleDateFormat("d MMMM yyyy HH:mm", Locale.getDefault()).format(date);
            }
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(serverDate);
            return new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /** The clock time for today's messages, the date for older ones. */
    public static String formatTime(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        try {
            Date date = toLocalTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDate));
            if (android.text.format.DateUtils.isToday(date.getTime())) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            }
            return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /** Moves a date read as backend wall-clock time to the same instant's wall-clock time on the device. */
    public static Date toLocalTime(Date serverTime) {
        long time = serverTime.getTime();
        int shift = TimeZone.getDefault().getOffset(time) - SERVER_TIME_ZONE.getOffset(time);
        return new Date(time + shift);
    }
}
