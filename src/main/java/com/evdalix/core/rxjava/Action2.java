/*
 * Callback that takes two typed arguments and returns no value.
 */
package com.evdalix.core.rxjava;

/**
 * 带有两个参数的实现操作接口
 */

public interface Action2<T1, T2> extends Action {

    void call(T1 t1, T2 t2);
}
