package com.evdalix.common.model;

/**
 * 实体基类
 */
public class BaseBean {
}
