// Stand-in for the Appboy (Braze) SDK's in-app message manager: holds the app's listener and the current activity.
package com.appboy.ui.inappmessage;

import android.app.Activity;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import java.lang.ref.WeakReference;

public class AppboyInAppMessageManager {

    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private volatile IInAppMessageManagerListener customListener;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customListener = listener;
    }

    public IInAppMessageManagerListener getCustomInAppMessageManagerListener() {
        return customListener;
    }

    public synchronized void registerInAppMessageManager(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public synchronized void unregisterInAppMessageManager(Activity activity) {
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
        }
    }

    /** The resumed activity messages would be shown on, or null. */
    public synchronized Activity getActivity() {
        return activity.get();
    }
}
