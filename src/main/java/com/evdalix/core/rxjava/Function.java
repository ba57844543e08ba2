package com.evdalix.core.rxjava;

/**
 * base_lib描述: function.
 */
public interface Function {
}
