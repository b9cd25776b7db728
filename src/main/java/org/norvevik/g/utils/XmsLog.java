package org.norvevik.g.utils;

import android.util.Log;

/**
 * Log of the calls the wrappers route to GMS. GlobalEnvSetting.init installs the sink; without one
 * (null) lines go to logcat, and only when the tag is enabled for DEBUG
 * ({@code adb shell setprop log.tag.XMSRouter DEBUG}), since every wrapped call logs.
 */
public final class XmsLog {
    public interface XmsLogInterface {
        void d(String tag, String msg);
    }

    private static volatile XmsLogInterface sink;

    private XmsLog() {
    }

    public static void newInstance(XmsLogInterface logInterface) {
        sink = logInterface;
    }

    public static void d(String tag, String msg) {
        XmsLogInterface current = sink;
        if (current != null) {
            current.d(tag, msg);
        } else if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
