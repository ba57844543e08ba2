/*
 * Read-only message item; publishTime is kept as a String and is not parsed here.
 */
package com.evdalix.common.model;

/**
 * 我的消息
 */
public class Message {
    private String content;
    private String publishTime;

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
