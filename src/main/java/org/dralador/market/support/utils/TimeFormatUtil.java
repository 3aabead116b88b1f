/*
 * Formats and parses times with SimpleDateFormat in the default locale. It also turns a past
 * timestamp into a short Chinese relative label.
 */
package org.dralador.market.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatTime(String pattern, long millis) {
        // Creates a new formatter on each call, using the device's time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * millis is a number in text; text that is no number gives "".
     */
    public static String formatTime(String pattern, String millis) {
        try {
            // trim allows surrounding spaces. NumberFormatException and a null millis both surface
            // as RuntimeExceptions and are caught.
            return formatTime(pattern, Long.parseLong(millis.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Milliseconds of the time written in text after pattern; 0 when it can't be read.
     */
    public static long parseTime(String pattern, String text) {
        try {
            // ParseException covers text the pattern can't read. RuntimeException covers a null
            // text or a pattern SimpleDateFormat rejects.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * "刚刚" under a minute, then minutes, hours and days ago; a week or more gives the date.
     */
    public static String getRelativeTime(long millis) {
        // A time in the future gives a negative diff, and so "刚刚".
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, so 59.9 minutes gives 59.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // 90 minutes ago gives "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // At seven days or more, only the date is shown, with no time of day.
        return formatTime("yyyy-MM-dd", millis);
    }
}
