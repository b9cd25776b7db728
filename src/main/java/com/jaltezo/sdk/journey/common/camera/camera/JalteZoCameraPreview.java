/*
 * Hosts a SurfaceView that shows a JalteZoCamera's preview and sizes it to fill this view.
 * Starting needs two conditions that can arrive in either order: start() supplies the camera, and
 * SurfaceCallback reports that the surface exists; startIfReady starts the camera only once both
 * hold. onLayout then center-crops the surface to the preview's aspect ratio, and release tears
 * down the camera and the surface.
 */
package com.jaltezo.sdk.journey.common.camera.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

public class JalteZoCameraPreview extends ViewGroup {
   private static final String TAG = "MIDemoApp:Preview";
   private final Context context;
   /**
    * Set by start and cleared once the camera starts, so a later surfaceCreated does not start it
    * a second time.
    */
   private boolean startRequested;
   private boolean surfaceAvailable;
   private SurfaceView surfaceView;
   private JalteZoCamera JalteZoCamera;
   private JalteZoCameraPreview.CameraPreviewListener cameraPreviewCallback;
   private JalteZoCameraPreview.SurfaceCallback surfaceCallback;

   public JalteZoCameraPreview(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.startRequested = false;
      this.surfaceAvailable = false;
      this.surfaceView = new SurfaceView(context);
      this.surfaceCallback = new JalteZoCameraPreview.SurfaceCallback();
      SurfaceHolder holder = this.surfaceView.getHolder();
      holder.addCallback(this.surfaceCallback);
   }

   public void setCameraPreviewCallback(JalteZoCameraPreview.CameraPreviewListener listener) {
      this.cameraPreviewCallback = listener;
   }

   private boolean isPortraitMode() {
      int orientation = this.context.getResources().getConfiguration().orientation;
      // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any other value,
      // such as undefined, is treated as not portrait.
      if (orientation == 2) {
         return false;
      } else if (orientation == 1) {
         return true;
      } else {
         Log.d("MIDemoApp:Preview", "isPortraitMode returning false by default");
         return false;
      }
   }

   public void start(JalteZoCamera JalteZoCamera) {
      this.JalteZoCamera = JalteZoCamera;
      // Removes and re-adds the single SurfaceView, so repeated start calls do not stack copies of
      // it.
      this.removeAllViews();
      this.addView(this.surfaceView);
      if (this.JalteZoCamera != null) {
         this.startRequested = true;
         this.startIfReady();
      }

   }

   public void stop() {
      if (this.JalteZoCamera != null) {
         this.JalteZoCamera.stop();
      }

   }

   /**
    * After release, surfaceView and surfaceCallback are null, so this preview cannot be started
    * again.
    */
   public void release() {
      if (this.JalteZoCamera != null) {
         this.JalteZoCamera.release();
         this.JalteZoCamera = null;
      }

      SurfaceHolder holder = this.surfaceView.getHolder();
      holder.removeCallback(this.surfaceCallback);
      this.surfaceCallback = null;
      holder = this.surfaceView.getHolder();
      Surface surface = holder.getSurface();
      surface.release();
      this.removeView(this.surfaceView);
      this.surfaceView = null;

   }

   private void startIfReady() {
      if (this.startRequested && this.surfaceAvailable) {
         // Reached only when both flags are true; requestLayout makes onLayout use the camera's
         // preview size instead of the 320x240 default.
         this.JalteZoCamera.start(this.surfaceView.getHolder());
         this.requestLayout();
         this.startRequested = false;
      }

   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int previewWidth;
      int previewHeight;
      Size mPreviewSize;
      if (this.JalteZoCamera != null && (mPreviewSize = this.JalteZoCamera.getPreviewSize()) != null) {
         previewWidth = mPreviewSize.getWidth();
         previewHeight = mPreviewSize.getHeight();
      } else {
         previewWidth = 320;
         previewHeight = 240;
      }

      // The preview size is reported in landscape; swap it outside portrait mode.
      int layoutWidth = previewWidth;
      int layoutHeight = previewHeight;
      if (!this.isPortraitMode()) {
         layoutWidth = previewHeight;
         layoutHeight = previewWidth;
      }

      // Center-crops: the surface extends past the view on one axis and is shifted by half the
      // excess. Example: a 1280x720 preview in portrait gives previewRatio 0.5625; in a 1080x2400
      // view viewRatio is 0.45, so excessWidth is 0.5625*2400-1080 = 270, excessLength is 135, and
      // the surface spans -135 to 1215 horizontally.
      float previewRatio = (float)layoutHeight / layoutWidth;
      int viewLayoutWidth = r - l;
      int viewLayoutHeight = b - t;
      float viewRatio = (float)viewLayoutWidth / (float)viewLayoutHeight;
      int excessLength;
      if (previewRatio > viewRatio) {
         Log.d("SurfaceLayout", previewRatio + ">" + viewRatio);
         float excessWidth = previewRatio * (float)viewLayoutHeight - (float)viewLayoutWidth;
         // The cast applies before the division, so an excess of 271.8 becomes 271 and then 135.
         excessLength = (int)excessWidth / 2;

         this.surfaceView.layout(-excessLength, 0, viewLayoutWidth + excessLength, viewLayoutHeight);
      } else {
         Log.d("SurfaceLayout", previewRatio + "<=" + viewRatio);
         float excessHeight = (float)viewLayoutWidth / previewRatio - (float)viewLayoutHeight;
         excessLength = (int)excessHeight / 2;
         this.surfaceView.layout(0, -excessLength, viewLayoutWidth, viewLayoutHeight + excessLength);
      }
   }

   public static interface CameraPreviewListener {
   }

   public class SurfaceCallback implements SurfaceHolder.Callback {
      @Override
      public void surfaceCreated(SurfaceHolder surface) {
         JalteZoCameraPreview.this.surfaceAvailable = true;

         try {
            // Exceptions from starting the camera are logged, so surface creation does not crash
            // the app.
            JalteZoCameraPreview.this.startIfReady();
         } catch (Exception e) {
            Log.e("MIDemoApp:Preview", "Could not start camera source.", e);
         }

      }

      @Override
      public void surfaceDestroyed(SurfaceHolder surface) {
         // Clearing the flag makes a later start wait for a new surfaceCreated.
         JalteZoCameraPreview.this.surfaceAvailable = false;
      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      }
   }
}
