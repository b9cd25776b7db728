/*
 * Tracks push notification permission and push tokens for the insights library. The stored
 * permission flag is compared with the system's current answer, and only a change is written,
 * reported as an attribute and passed to PushTokenRegistry. setPushToken and registerDevice
 * register a token and then run that same check. Other helpers open the system notification
 * settings, start the library's permission activity and keep a running counter in PreferenceStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Activities.PlotlinePushActivity;

public class PushPermissionHelper {
    public static PushPermissionHelper instance;

    public static void checkPushPermission(final Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        savePermissionState(context, areNotificationsEnabled);
    }

    public static PushPermissionHelper getInstance() {
        PushPermissionHelper pushPermissionHelper;
        pushPermissionHelper = instance;
        if (pushPermissionHelper == null) {
            pushPermissionHelper = new PushPermissionHelper();
            instance = pushPermissionHelper;
        }
        return pushPermissionHelper;
    }

    public static void incrementPermissionCount(Context context) {
        try {
            // The stored count is a string that defaults to "0"; e.g. "2" becomes 3. A non-numeric
            // value throws, is caught below, and nothing is written.
            int parseInt = Integer.parseInt(PreferenceStore.read(context, "pushPermissionCount", "0")) + 1;
            so.plotline.insights.Plotline.setAttributes(new JSONObject().put("pushPermissionCount", parseInt));
            // The attribute is sent before the local write, so if sending throws, the stored count
            // stays unchanged.
            PreferenceStore.write(context, "pushPermissionCount", String.valueOf(parseInt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // From Android O the package goes in the platform's package extra. Older versions get the
        // package name and the uid under separate keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
    }

    public static void requestPushPermission(Activity activity) {
        if (activity != null) {
            // The flag travels inside a nested Bundle under the "bundle" extra rather than as a
            // top-level extra.
            Intent intent = new Intent(activity, (Class<?>) PlotlinePushActivity.class);
            activity.overridePendingTransition(0, 0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("requestPermission", true);
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
        }
    }

    public static void registerDevice(Context context, String token) {
        so.plotline.insights.Plotline.getInstance().getKeyValueStore().setPushToken(token);
        // The token is set in the library's store first, then registered with provider tag "fcm",
        // which also re-checks permission.
        getInstance().setPushToken(context, token, "fcm");
    }

    public static void savePermissionState(Context context, boolean granted) {
        try {
            // A missing value reads as "", which parses to false. So the first call with false
            // writes nothing, while the first call with true writes and reports.
            if (Boolean.parseBoolean(PreferenceStore.read(context, "isPushPermissionGranted", "")) != granted) {
                PreferenceStore.write(context, "isPushPermissionGranted", String.valueOf(granted));
                so.plotline.insights.Plotline.setAttributes(new JSONObject().put("isPushPermissionGranted", granted));
                // The registry is told only when the stored flag actually changes.
                PushTokenRegistry.onPermissionChanged(granted);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PushConfig getPushConfig() {
        getInstance().getClass();
        return null;
    }

    public void handleCustomData(Bundle bundle) {
        try {
            new JSONObject(bundle.getString("customData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPushToken(Context context, String token, String provider) {
        PushTokenRegistry.register(context, token, provider);
        // The permission check follows registration, so the stored flag reflects the system state
        // at the time of registration.
        checkPushPermission(context);
    }
}
