// Stand-in for the Appboy (Braze) SDK's activity callbacks that open/close sessions and attach in-app messages.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

/**
 * Opens a session when an activity starts and closes it when it stops; the resumed activity is the
 * one in-app messages are attached to.
 */
public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

    private final boolean sessionHandling;
    private final boolean registerInAppMessageManager;

    public AppboyLifecycleCallbackListener(boolean sessionHandlingEnabled, boolean registerInAppMessageManager) {
        this.sessionHandling = sessionHandlingEnabled;
        this.registerInAppMessageManager = registerInAppMessageManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (sessionHandling) {
            Appboy.getInstance(activity).openSession();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (sessionHandling) {
            Appboy.getInstance(activity).closeSession();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (registerInAppMessageManager) {
            AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (registerInAppMessageManager) {
            AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
