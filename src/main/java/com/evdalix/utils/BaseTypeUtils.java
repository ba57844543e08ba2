/*
 * Null-safe emptiness check for arrays of any element type.
 */
package com.evdalix.utils;

/**
 * 基础类型工具
 */
public class BaseTypeUtils {

    /**
     * 数组为null或长度为0
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
