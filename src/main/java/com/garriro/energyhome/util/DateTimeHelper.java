package com.garriro.energyhome.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeHelper {
    /**
     * Server dates come as "yyyy-MM-dd HH:mm:ss", sometimes shorter.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Reformats a server date into pattern. Null gives "", and a date that cannot be read is
     * returned as it came.
     */
    public static String formatStringTime(String dateTime, String pattern) {
        if (dateTime == null) {
            return "";
        }
        for (String serverPattern : SERVER_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(serverPattern).parse(dateTime);
                return new SimpleDateFormat(pattern).format(date);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return dateTime;
    }

    public static String getNowDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Both months are zero-padded "yyyy-MM". True when begin is not after end.
     */
    public static boolean compareMonthDate(String begin, String end) {
        return begin.compareTo(end) <= 0;
    }

    /**
     * A duration in seconds as "mm:ss", or "H:mm:ss" from one hour up.
     */
    public static String videoTime(long seconds) {
        if (seconds >= 3600) {
            return String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The same for a duration sent as a string of seconds. Null or "" gives "00:00", and any
     * other non-number is shown as it came.
     */
    public static String videoTime(String seconds) {
        if (seconds == null || "".equals(seconds)) {
            return videoTime(0);
        }
        if (!seconds.matches("\\d+")) {
            return seconds;
        }
        return videoTime(Long.parseLong(seconds));
    }
}
