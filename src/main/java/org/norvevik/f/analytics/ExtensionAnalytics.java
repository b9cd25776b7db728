package org.norvevik.f.analytics;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps FirebaseAnalytics.
 */
public final class ExtensionAnalytics extends XObject {
    public ExtensionAnalytics(XBox box) {
        super(box);
    }

    public static ExtensionAnalytics getInstance(Context context) {
        XmsLog.d("XMSRouter", "com.google.firebase.analytics.FirebaseAnalytics.getInstance(param0)");
        return new ExtensionAnalytics(new XBox(com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)));
    }

    private com.google.firebase.analytics.FirebaseAnalytics gmsInstance() {
        return (com.google.firebase.analytics.FirebaseAnalytics) getGInstance();
    }

    /**
     * The app instance id, or null when analytics storage is denied.
     */
    public Task<String> getAppInstanceId() {
        XmsLog.d("XMSRouter", "((com.google.firebase.analytics.FirebaseAnalytics) this.getGInstance()).getAppInstanceId()");
        return new Task<>(new XBox(gmsInstance().getAppInstanceId()));
    }

    public void setUserProperty(String name, String value) {
        XmsLog.d("XMSRouter", "((com.google.firebase.analytics.FirebaseAnalytics) this.getGInstance()).setUserProperty(param0, param1)");
        gmsInstance().setUserProperty(name, value);
    }

    public void logEvent(String name, Bundle params) {
        XmsLog.d("XMSRouter", "((com.google.firebase.analytics.FirebaseAnalytics) this.getGInstance()).logEvent(param0, param1)");
        gmsInstance().logEvent(name, params);
    }
}
