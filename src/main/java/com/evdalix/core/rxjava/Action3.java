/*
 * Callback that takes three typed arguments and returns no value.
 */
package com.evdalix.core.rxjava;

/**
 * 带有三个参数的实现操作接口
 */

public interface Action3<T1, T2, T3> extends Action {

    void call(T1 t1, T2 t2, T3  t3);
}
