/*
 * Picks the camera implementation: a mock camera for test runs, otherwise a device camera built
 * with the preferred resolution.
 */
package com.jaltezo.sdk.journey.common.camera.camera;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution;

import org.jetbrains.annotations.NotNull;

public final class JalteZoCameraFactory {
   @NotNull
   public static final JalteZoCameraFactory INSTANCE = new JalteZoCameraFactory();

   @NotNull
   public final JalteZoCamera create(@NotNull Activity activity, @NotNull JalteZoSDKPreferredImageResolution preferredResolution) {
      boolean runningInTestHarness = false;
      boolean testingActivityPresent = false;

      // The mock camera is used under a test harness or when the testing activity is on the classpath.
      try {
         // Only the class's presence matters; loading succeeds when that testing class is on the
         // classpath, and the caught exception leaves the flag false.
         Class.forName("com.jaltezo.sdk.testing.ui.initiate.InitiateActivity");
         testingActivityPresent = true;
      } catch (ClassNotFoundException e) {
      }

      if (testingActivityPresent) {
         return new JalteZoMockCamera(activity);
      } else {
         // From API 29 (Q) the user test harness check is used; older versions fall back to
         // isRunningInTestHarness.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runningInTestHarness = ActivityManager.isRunningInUserTestHarness();
         } else {
            runningInTestHarness = ActivityManager.isRunningInTestHarness();
         }

         return runningInTestHarness ?
                         new JalteZoMockCamera(activity) :
                 new JalteZoAndroidCamera(activity, preferredResolution);
      }
   }

   private JalteZoCameraFactory() {
   }
}
