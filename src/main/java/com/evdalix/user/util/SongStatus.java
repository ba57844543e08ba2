/*
 * String codes for song review states; works requests pass one as a filter.
 */
package com.evdalix.user.util;

public class SongStatus {

    public static String UNDER_REVIEW = "under_review";
    public static String REJECTED = "rejected";
    public static String PASSED = "passed";
    public static String PUBLISHED = "published";
}
