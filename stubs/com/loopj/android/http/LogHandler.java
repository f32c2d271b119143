// Stand-in for android-async-http's LogHandler (com.loopj.android.http): writes to
// android.util.Log.
package com.loopj.android.http;

import android.util.Log;

public class LogHandler {
    public void logWithThrowable(int logLevel, String tag, String msg, Throwable t) {
        Log.println(logLevel, tag, msg + '\n' + Log.getStackTraceString(t));
    }
}
