/*
 * Draws a set of Graphic objects over the camera preview. Producers add, remove and clear
 * graphics, while onDraw paints them in list order; one lock object guards the list for every
 * change and for the drawing loop. Each Graphic keeps a reference to its overlay so it can request
 * redraws and reach the application context, and onMeasure records the measured size for
 * getParentWidth and getParentHeight.
 */
package com.jaltezo.sdk.journey.common.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JalteZoSDKGraphicOverlay extends View {
   @NotNull
   private final Object lock = new Object();
   private int parentWidth;
   private int parentHeight;
   @NotNull
   private List<Graphic> graphics = new ArrayList<>();

   public final int getParentWidth() {
      return this.parentWidth;
   }

   public final void setParentWidth(int parentWidth) {
      this.parentWidth = parentWidth;
   }

   public final int getParentHeight() {
      return this.parentHeight;
   }

   public final void setParentHeight(int parentHeight) {
      this.parentHeight = parentHeight;
   }

   @Override
   public void onDraw(@NotNull Canvas canvas) {
      super.onDraw(canvas);
      // Held for the whole loop, so an add or remove on another thread cannot change the list
      // while it is being iterated.
      synchronized (this.lock) {
         for (JalteZoSDKGraphicOverlay.Graphic graphic : this.graphics) {
            graphic.draw(canvas);
         }
      }
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Takes the size straight from the measure specs, e.g. an exact 1080-pixel width spec gives
      // parentWidth 1080, before the superclass sets the measured dimensions.
      this.parentWidth = MeasureSpec.getSize(widthMeasureSpec);
      this.parentHeight = MeasureSpec.getSize(heightMeasureSpec);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public final void clear() {
      synchronized (this.lock) {
         this.graphics.clear();
      }
      // postInvalidate can be called from any thread, and it runs after the lock is released so
      // the redraw does not wait on it.
      this.postInvalidate();
   }

   /**
    * Unlike clear and remove, add requests no redraw; the new graphic appears on the next draw,
    * which a Graphic can trigger with postInvalidate.
    */
   public final void add(@NotNull JalteZoSDKGraphicOverlay.Graphic graphic) {
      synchronized (this.lock) {
         this.graphics.add(graphic);
      }
   }

   public final void remove(@NotNull JalteZoSDKGraphicOverlay.Graphic graphic) {
      synchronized (this.lock) {
         this.graphics.remove(graphic);
      }
      this.postInvalidate();
   }

   public final int graphicsCount() {
      return this.graphics.size();
   }

   public JalteZoSDKGraphicOverlay(@Nullable Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

      /**
       * Base for one drawable element; subclasses implement draw, which onDraw calls with the
       * overlay's canvas while holding the lock.
       */
      public abstract static class Graphic {
      @NotNull
      private List<String> debugTextLines;
      @Nullable
      private TextPaint debugTextPaint;
      @Nullable
      private Bitmap debugPreviewBitmap;
      @NotNull
      private final JalteZoSDKGraphicOverlay overlay;

      @Nullable
      public final Bitmap getDebugPreviewBitmap() {
         return this.debugPreviewBitmap;
      }

      public final void setDebugPreviewBitmap(@Nullable Bitmap debugPreviewBitmap) {
         this.debugPreviewBitmap = debugPreviewBitmap;
      }

      public abstract void draw(@Nullable Canvas canvas);
      @NotNull
      public final Context applicationContext() {
         return this.overlay.getContext().getApplicationContext();
      }

      public final void drawDebugElements(@NotNull Canvas c) {
      }

      public final void postInvalidate() {
         this.overlay.postInvalidate();
      }

      /**
       * Replaces one of the debug lines and redraws; an index of 3 or more is ignored, e.g. index
       * 5 changes nothing.
       */
      public final void updateDebugTextLines(int index, @NotNull String lineValue) {
         if (index < this.debugTextLines.size()) {
            this.debugTextLines.set(index, lineValue);
            this.postInvalidate();
         }

      }

      public final void updateDebugPreviewImage(@Nullable Bitmap debugPreviewBitmap) {
         this.debugPreviewBitmap = debugPreviewBitmap;
      }

      public Graphic(@NotNull JalteZoSDKGraphicOverlay overlay) {
         super();
         this.overlay = overlay;
         // Starts with three empty lines, which sets how many debug lines updateDebugTextLines can
         // change.
         this.debugTextLines = new ArrayList<>(Arrays.asList("", "", ""));
         this.debugTextPaint = new TextPaint();
         this.debugTextPaint.setColor(Color.WHITE);
         Paint textPaint = this.debugTextPaint;
         if (textPaint != null) {
            textPaint.setTextSize(40.0F);
         }
      }
   }
}
