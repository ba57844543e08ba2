/*
 * Read-only pair of a day label and its received vote count.
 */
package com.evdalix.user.entity;

/**
 * 某一天收到的票数
 */
public class VoteCount {
    private String monthDay;
    private int count;

    public String getMonthDay() {
        return monthDay;
    }

    public int getCount() {
        return count;
    }
}
