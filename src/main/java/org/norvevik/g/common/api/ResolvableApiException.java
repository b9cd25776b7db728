package org.norvevik.g.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS ResolvableApiException: a failure (such as location settings that are off) that the
 * user can fix through the resolution it carries. The GMS exception is also the cause.
 */
public class ResolvableApiException extends Exception implements XGettable {
    private final com.google.android.gms.common.api.ResolvableApiException gInstance;

    public ResolvableApiException(XBox box) {
        this((com.google.android.gms.common.api.ResolvableApiException) box.getGInstance());
    }

    private ResolvableApiException(com.google.android.gms.common.api.ResolvableApiException gInstance) {
        super(gInstance == null ? null : gInstance.getMessage(), gInstance);
        this.gInstance = gInstance;
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    public int getStatusCode() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.api.ResolvableApiException) this.getGInstance()).getStatusCode()");
        return gInstance.getStatusCode();
    }

    public PendingIntent getResolution() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.api.ResolvableApiException) this.getGInstance()).getResolution()");
        return gInstance.getResolution();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.api.ResolvableApiException) this.getGInstance()).startResolutionForResult(param0, param1)");
        gInstance.startResolutionForResult(activity, requestCode);
    }
}
