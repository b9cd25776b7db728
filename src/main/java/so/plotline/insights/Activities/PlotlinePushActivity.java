/*
 * Transparent trampoline activity driven by a "bundle" intent extra that either opens a
 * notification's deep link or asks for the notification permission, then closes with no animation.
 * The deep link takes precedence over the permission request. On the permission path the activity
 * can stay open while the system dialog is shown. It finishes in onRequestPermissionsResult, which
 * matches the reply by request code 1 and stores the outcome through PushPermissionHelper.
 */
package so.plotline.insights.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.CampaignTracker;
import unnamed.PushPermissionHelper;
import unnamed.ThemeIds;

public class PlotlinePushActivity extends AppCompatActivity {
    /**
     * Passing zero for both animations suppresses the close transition, so the transparent
     * activity disappears without a visible flash.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent theme is set before super.onCreate so that it is in effect when the
        // window is created.
        setTheme(ThemeIds.plotline_activity_transparent);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Without the extra there is nothing to act on, so the activity closes immediately.
        if (bundle == null) {
            finish();
            return;
        }

        String deepLink = bundle.getString("deepLink");
        boolean isEnableNotification = bundle.getBoolean("requestPermission");
        if (deepLink != null) {
            handleDeepLink(deepLink, bundle);
        } else if (isEnableNotification) {
            requestNotificationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code that requestNotificationPermission uses. An empty
        // grantResults array, which happens when the request is interrupted, is stored as not
        // granted.
        if (requestCode == 1) {
            PushPermissionHelper.savePermissionState(this,
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);

            PushPermissionHelper.getInstance().getPushConfig();
        }

        // The activity finishes whatever the request code is.
        finish();
    }

    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions only the current push permission state is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permission == PackageManager.PERMISSION_DENIED) {
                // The activity stays open here and closes in onRequestPermissionsResult once the
                // dialog returns. The helper counts each request made.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                PushPermissionHelper.incrementPermissionCount(this);
            } else {
                PushPermissionHelper.checkPushPermission(this);
                finish();
            }
        } else {
            PushPermissionHelper.checkPushPermission(this);
            finish();
        }
    }

    public final void handleDeepLink(String deepLink, Bundle bundle) {
        // The campaign handling runs only for bundles flagged isPlotline. The notificationId value
        // is passed to the tracker as the experiment id, together with the "click" event name.
        if (bundle.getBoolean("isPlotline")) {
            String experimentId = bundle.getString("notificationId");
            String campaignId = bundle.getString("campaignId");

            PushPermissionHelper.getInstance().handleCustomData(bundle);

            CampaignTracker.trackEvent(this, experimentId, campaignId, "click");
        }

        // An empty link reopens the host app. Any other string is handed to the system as an
        // ACTION_VIEW URI. FLAG_ACTIVITY_NEW_TASK lets the target open in its own task.
        if (deepLink.isEmpty()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }

        finish();
    }
}
