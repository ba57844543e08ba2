/*
 * Callback that takes one argument of type T and returns nothing.
 */
package com.evdalix.core.rxjava;

/**
 * 带有一个参数的实现操作接口
 */

public interface Action1<T> extends Action {

    void call(T t);
}
