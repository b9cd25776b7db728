package org.norvevik.g.common;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS ConnectionResult; its status codes are read through the static getters.
 */
public class ConnectionResult extends XObject {
    public ConnectionResult(XBox box) {
        super(box);
    }

    public static int getSUCCESS() {
        XmsLog.d("XMSRouter", "com.google.android.gms.common.ConnectionResult.SUCCESS");
        return com.google.android.gms.common.ConnectionResult.SUCCESS;
    }
}
