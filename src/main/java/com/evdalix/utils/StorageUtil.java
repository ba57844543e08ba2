/*
 * Reports whether external storage is mounted and builds folder paths under the external storage
 * root.
 */
package com.evdalix.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.evdalix.core.ApplicationContextHolder;

import java.io.File;

/**
 * @Description 外存储信息
 *
 */

public class StorageUtil {

    // 判断SatorageCard是否存在，
    public static boolean isMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡默认路径
     */
    public static String getAppSdRootPath(String location) {
        // When location is null or empty, the folder is named after the package. For example "abc"
        // gives "<external root>/abc/", and the result always ends with a separator.
        Context context = ApplicationContextHolder.getContext();
        String rootName = location;
        if (TextUtils.isEmpty(location)) {
            rootName = context.getPackageName();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + rootName + File.separator;
    }

}
