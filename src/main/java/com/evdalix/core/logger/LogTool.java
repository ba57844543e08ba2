package com.evdalix.core.logger;

/**
 * base_lib描述: 日志工具.
 */

public interface LogTool {

    /**
     * 暴露 d 打印
     */
    void d(String tag, String msg);

    /**
     * 暴露 e 打印
     */
    void e(String tag, String msg);

    /**
     * 暴露 i 打印
     */
    void i(String tag, String msg);

    /**
     * 暴露 v 打印
     */
    void v(String tag, String msg);

    /**
     * 暴露 w 打印
     */
    void w(String tag, String msg);

    /**
     * 暴露 wtf 打印
     */
    void wtf(String tag, String msg);
}
