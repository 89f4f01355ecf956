package com.lorbetro.tqtyh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the screens. Dates of the server are "yyyy-MM-dd".
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A countdown in seconds as "mm:ss"; 125 gives "02:05".
     */
    public static String GetMinutes(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "2024-05-12" gives "05-12"; a text that is no such date comes back as it is.
     */
    public static String StringToDate(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(parsed);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getDateToStringMill(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, "周一" to "周日"; a text that is no such date comes back as
     * it is.
     */
    public static String getWeek(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
