/*
 * Holds one search hot word; key has a getter but no setter, so it is read only.
 */
package com.evdalix.common.model;

/**
 * 搜索热词
 */
public class HotKey {
    private String key;

    public String getKey() {
        return key;
    }
}
