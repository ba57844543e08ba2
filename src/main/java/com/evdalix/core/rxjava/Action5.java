/*
 * Callback that takes five typed arguments and returns no value.
 */
package com.evdalix.core.rxjava;

/**
 * 带有五个参数的实现操作接口
 */

public interface Action5<T1, T2, T3, T4, T5> extends Action {

    void call(T1 t1, T2 t2, T3 t3, T4 t4,T5 t5);
}
