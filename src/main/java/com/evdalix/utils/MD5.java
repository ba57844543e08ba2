package com.evdalix.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要, as 32 hex characters of the UTF-8 bytes
 */
public class MD5 {

    /**
     * 大写的MD5
     */
    public static String getMD5Code(String info) {
        return getMD5Code(info, false);
    }

    /**
     * @param lowerCase true gives lower-case hex (usable as a DiskLruCache key), false upper-case
     */
    public static String getMD5Code(String info, boolean lowerCase) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] digest = md5.digest(info.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format(lowerCase ? "%02x" : "%02X", b & 0xff));
        }
        return sb.toString();
    }
}
