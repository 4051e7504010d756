package com.huawei.appgallery.log;

import android.util.Log;

/**
 * Stand-in for AppGallery's log adaptor (Huawei's library is served only from Huawei's repository): a tagged logger
 * at a minimum level, writing to Android's log.
 */
public class LogAdaptor {

    private final String tag;
    private final int level;

    public LogAdaptor(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void e(String module, String message) {
        Log.e(tag, module + " " + message);
    }

    public void e(String module, String message, Throwable throwable) {
        Log.e(tag, module + " " + message, throwable);
    }

    public void w(String module, String message) {
        if (level <= Log.WARN) Log.w(tag, module + " " + message);
    }

}
