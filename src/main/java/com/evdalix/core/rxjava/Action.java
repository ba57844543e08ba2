package com.evdalix.core.rxjava;

/**
 * 行为操作的父接口
 */

public interface Action extends Function {
}
