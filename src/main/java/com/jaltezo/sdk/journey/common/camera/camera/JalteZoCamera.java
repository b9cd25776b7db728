/*
 * Abstracts a camera source so a device camera and a mock can be swapped. start binds a preview
 * surface and returns the camera, frames go to a registered callback, and takePicture hands a
 * Bitmap to its callback.
 */
package com.jaltezo.sdk.journey.common.camera.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.jaltezo.sdk.data.models.CameraFrame;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface JalteZoCamera {
   @NotNull
   JalteZoCamera start(@Nullable SurfaceHolder previewSurface);

   void takePicture(@NotNull Function1<? super Bitmap, Unit> callback);

   void focusOn(@NotNull PointF pointF);

   void stop();

   void setFacing(int facing);

   void setPreviewSize(@Nullable Size previewSize);

   @Nullable
   Size getPreviewSize();

   void release();

   void setCameraFrameCallback(@NotNull Function1<? super CameraFrame, Unit> callback);
}
