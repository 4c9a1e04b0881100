/*
 * Sends d at FINE and e at SEVERE to one java.util.logging logger named PinView, so that name's
 * logging configuration governs both.
 */
package com.chaos.view;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志：调试信息低于默认级别，默认不输出
 */
public class LogUtil {
    private static final Logger LOGGER = Logger.getLogger("PinView");

    private LogUtil() {
    }

    public static void d(String msg) {
        LOGGER.log(Level.FINE, msg);
    }

    public static void e(String msg) {
        LOGGER.log(Level.SEVERE, msg);
    }
}
