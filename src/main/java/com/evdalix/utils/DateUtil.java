/*
 * Date picking helpers bound to one activity: builds a picker preset to today, formats the
 * picker's zero-based month as yyyy-MM-dd, and turns millisecond timestamps into the same form.
 */
package com.evdalix.utils;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择工具
 */
public class DateUtil {

    private final Activity mActivity;

    public DateUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 创建日期选择框, preset to today. The caller shows it.
     */
    public DatePickerDialog showDateDialog(DatePickerDialog.OnDateSetListener listener) {
        // A fresh calendar reads the current date in the default time zone.
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(mActivity, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 格式化为 "yyyy-MM-dd". The month is zero-based, as the date picker delivers it.
     */
    public String getFormatDate2(int year, int month, int dayOfMonth) {
        // Month 11 and day 3 give the tail -12-03.
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    public static String timeStamp2Date(String timeStamp) {
        // Long.parseLong throws NumberFormatException on a non-numeric timeStamp.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(Long.parseLong(timeStamp)));
    }
}
