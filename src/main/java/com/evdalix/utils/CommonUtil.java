package com.evdalix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 手机号: 11位数字, 以1开头
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^\\d+$");

    /**
     * 判断是否为手机号. A null or empty value is not a phone number.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 判断是否全为数字. A null or empty value is not numeric.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC_PATTERN.matcher(str).matches();
    }

    /**
     * 数字格式化: below unit the number is shown as it is; from unit on it is divided by unit,
     * cut (not rounded) to one decimal and followed by the suffix, e.g. (12345, 10000, "W") gives
     * "1.2W" and (10000, 10000, "W") gives "1W".
     */
    public static String formatNumber(int number, int unit, String suffix) {
        if (number < unit) {
            return String.valueOf(number);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format((double) number / unit) + suffix;
    }

    /**
     * 获取版本名. Returns "" when the package cannot be found.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
