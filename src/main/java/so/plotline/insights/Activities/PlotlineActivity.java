/*
 * Deep-link entry activity that reads a "token" query parameter from the URI it was started with.
 * With a token it opts the SDK in, sets the SDK's current screen to that token, starts the host
 * app's launch activity and closes. Without a token it closes at once.
 */
package so.plotline.insights.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import so.plotline.insights.PlotlineSdk;

import unnamed.LayoutIds;

public class PlotlineActivity extends Activity{
    /**
     * Returns null both when the activity has no data URI and when the URI lacks a token
     * parameter, and onCreate treats the two cases the same way.
     */
    public String extractToken(Uri data){
        return data != null ? data.getQueryParameter("token") : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_plotline);

        Intent intent = getIntent();
        Uri data = intent.getData();

        String token = extractToken(data);

        if (token == null) {
            finish();
        } else {
            PlotlineSdk plotlineSdk = PlotlineSdk.getInstance();
            plotlineSdk.setOptInStatus(true);
            plotlineSdk.setCurrentScreen(token);

            // Resolves the launch activity of the app that hosts this SDK by using the
            // application's own package name.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            startActivity(launchIntent);

            finish();
        }
    }
}
