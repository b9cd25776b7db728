/*
 * Installs the given logging interface through XmsLog.newInstance, ignoring the context, and
 * reports a fixed setup in which isHms always returns false and useHms always throws.
 */
package org.norvevik.g.utils;

import android.content.Context;

public class GlobalEnvSetting {
    public static void init(Context applicationContext, XmsLog.XmsLogInterface xmsLogInterface) {
        XmsLog.newInstance(xmsLogInterface);
    }

    @Deprecated
    public static void useHms() {
        throw new RuntimeException("Not supported");
    }

    public static boolean isHms() {
        return false;
    }

    @Deprecated
    public static void useGms() {

    }
}
