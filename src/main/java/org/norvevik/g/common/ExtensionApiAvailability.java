package org.norvevik.g.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps GoogleApiAvailability: whether Google Play services can be used, and the dialog that lets
 * the user fix it.
 */
public class ExtensionApiAvailability extends XObject {
    public ExtensionApiAvailability(XBox box) {
        super(box);
    }

    public static ExtensionApiAvailability getInstance() {
        XmsLog.d("XMSRouter", "com.google.android.gms.common.GoogleApiAvailability.getInstance()");
        return new ExtensionApiAvailability(new XBox(com.google.android.gms.common.GoogleApiAvailability.getInstance()));
    }

    private com.google.android.gms.common.GoogleApiAvailability gmsInstance() {
        return (com.google.android.gms.common.GoogleApiAvailability) getGInstance();
    }

    /**
     * A ConnectionResult status code; ConnectionResult.getSUCCESS() when services can be used.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.GoogleApiAvailability) this.getGInstance()).isGooglePlayServicesAvailable(param0)");
        return gmsInstance().isGooglePlayServicesAvailable(context);
    }

    public boolean isUserResolvableError(int errorCode) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.GoogleApiAvailability) this.getGInstance()).isUserResolvableError(param0)");
        return gmsInstance().isUserResolvableError(errorCode);
    }

    /**
     * Null when the error has no resolution dialog.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.GoogleApiAvailability) this.getGInstance()).getErrorDialog(param0, param1, param2, param3)");
        return gmsInstance().getErrorDialog(activity, errorCode, requestCode, cancelListener);
    }
}
