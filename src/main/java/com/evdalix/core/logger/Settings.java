/*
 * Mutable logging settings with chainable setters. The method count starts at 2 and is clamped at
 * 0, so methodCount(-3) stores 0. The level starts at FULL.
 */
package com.evdalix.core.logger;

/**
 * base_lib描述: 日志设置.
 */
public final class Settings {

    private int methodCount = 2;
    private int logLevel = LogLevel.FULL;

    public Settings methodCount(int methodCount) {
        this.methodCount = Math.max(methodCount, 0);
        return this;
    }

    public Settings logLevel(@LogLevel int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
