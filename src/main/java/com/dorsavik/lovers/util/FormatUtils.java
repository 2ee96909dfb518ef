package com.dorsavik.lovers.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phone number check and date texts; every date method takes ms since the epoch.
 */
public class FormatUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * An 11-digit mainland mobile number starting 13 to 19.
     */
    public static boolean verifyPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** "yyyy-MM-dd" */
    public static String transformToDateY_M_D(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** "HH:mm:ss" */
    public static String transformToDateHMS(long ms) {
        return format("HH:mm:ss", ms);
    }

    /** "yyyy/MM/dd" */
    public static String transformToDateYMD(long ms) {
        return format("yyyy/MM/dd", ms);
    }

    /** "yyyy年MM月dd日" */
    public static String transformToDateChineseYMD(long ms) {
        return format("yyyy年MM月dd日", ms);
    }

    /** "周一" ... "周日" */
    public static String transformToDateChineseW(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String transformToDateYMDHMSS(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String transformToDateYMDHM(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
