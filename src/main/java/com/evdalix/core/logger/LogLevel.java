package com.evdalix.core.logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * base_lib描述: 日志等级.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface LogLevel {

    /**
     * full logs printed
     */
    int FULL = 0;

    /**
     * no log printed
     */
    int NONE = 1;
}
