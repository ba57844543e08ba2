package com.evdalix.common.model;

/**
 * 搜索类型, name() 作为请求路径的一部分发送
 */
public enum SearchType {
    all //全部
}
