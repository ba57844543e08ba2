/*
 * Write-only request body for collecting a topic. All four fields, the two ids included, are
 * Strings set through setters, so numeric ids have to be turned into text before they are set.
 */
package com.evdalix.common.model;

/**
 * 收藏专题的请求体
 */
public class SpecialCollect {
    private String collectorId;
    private String topicId;
    private String type;
    private String status;

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
