/*
 * Defines the contract a camera screen offers the journey. SingleLiveEvent streams report
 * permission outcomes, frames and captured bitmaps, while command methods start or stop frame
 * processing, capture a still, set the resolution, switch lens and focus. Callers observe the
 * events and drive the camera only through these calls.
 */
package com.jaltezo.sdk.journey.common.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.jaltezo.common.data.models.JalteZoSDKPreferredImageResolution;
import com.jaltezo.common.events.SingleLiveEvent;
import com.jaltezo.sdk.data.models.CameraFrame;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface JalteZoSDKCameraView {
   @NotNull
   SingleLiveEvent<Boolean> isCameraPermissionGranted();

   @NotNull
   SingleLiveEvent<Boolean> isCameraPermissionDenied();

   @NotNull
   SingleLiveEvent<Boolean> getAlreadyHasCameraPermission();

   @NotNull
   SingleLiveEvent<CameraFrame> getFrameEvent();

   @NotNull
   SingleLiveEvent<Bitmap> getCaptureEvent();

   void startFrameProcessor();

   void stopFrameProcessor();

   void stopFrameProcessorThenRestartJourney();

   void captureImage();

   void setPreferredImageResolution(@NotNull JalteZoSDKPreferredImageResolution resolution);

   void switchCamera(@NotNull JalteZoSDKCameraView.CameraSide side);

   void focusOn(@NotNull PointF point);

   /**
    * Selects the lens that switchCamera moves to.
    */
   public static enum CameraSide {
      BACK,
      FRONT;

      private static final EnumEntries<JalteZoSDKCameraView.CameraSide> ENTRIES = EnumEntriesKt.enumEntries(values());

      @NotNull
      public static EnumEntries<JalteZoSDKCameraView.CameraSide> getEntries() {
         return ENTRIES;
      }
   }
}
