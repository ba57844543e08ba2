package com.evdalix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class DateTimeUtils {

    public static final String DateFormat_Hm = "HH:mm";
    public static final String DateFormat_yMd = "yyyy-MM-dd";
    public static final String DateFormat_yMdHms = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式化时间戳
     *
     * @param time   毫秒时间戳的字符串形式, 或服务端的 {@link #DateFormat_yMdHms} 时间
     * @param format 格式, e.g. {@link #DateFormat_Hm}
     */
    public static String formatTime(String time, String format) {
        return formatTime(time.matches("\\d+") ? Long.parseLong(time) : parseTime(time, DateFormat_yMdHms), format);
    }

    /**
     * 格式化时间戳
     *
     * @param time   毫秒时间戳
     * @param format 格式, e.g. {@link #DateFormat_yMd}
     */
    public static String formatTime(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 按格式解析时间, 返回毫秒时间戳. A value that does not match the format gives 0.
     */
    public static long parseTime(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 秒数格式化为 "mm:ss", e.g. 245 gives "04:05"
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
