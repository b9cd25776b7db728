/*
 * Drives per-frame callbacks for animations on one thread. The first addCallback posts
 * frameRunnable to the frame scheduler. On each frame FrameDispatcher stamps the time, runs every
 * due callback through doAnimationFrame, and posts the runnable again while any callbacks remain.
 * Removal nulls a slot and sets mListDirty, and cleanUpCallbacks compacts the list after each
 * pass. On API 33 and above the handler also tracks the animator duration scale through a listener
 * that is registered with the first callback and unregistered when the list empties.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public class AnimationHandler {
   /**
    * One handler per thread; getInstance creates it lazily the first time it is called on that
    * thread.
    */
   public static final ThreadLocal<AnimationHandler> sAnimatorHandler = new ThreadLocal<>();
   /**
    * Holds delayed callbacks only: each maps to the uptime in milliseconds until which it is
    * skipped.
    */
   public final SimpleArrayMap<FrameCallback, Long> mStartTimes = new SimpleArrayMap<>();
   /**
    * May hold null slots between removeCallback and the next cleanUpCallbacks.
    */
   public final ArrayList<FrameCallback> mAnimationCallbacks = new ArrayList<>();
   public final FrameDispatcher mFrameDispatcher = new FrameDispatcher();
   public final Runnable frameRunnable = () -> doFrame();
   public FrameCallbackScheduler mFrameTimer;
   public DurationScaleRegistry mDurationScaleRegistry;
   public long mCurrentFrameTime = 0L;
   public boolean mListDirty = false;
   public float mDurationScale = 1.0F;

   public static AnimationHandler getInstance() {
      if (sAnimatorHandler.get() == null) {
         // The default timer binds to the calling thread's Choreographer and Looper.
         sAnimatorHandler.set(new AnimationHandler(new AnimationHandler.ChoreographerFrameTimer()));
      }

      return sAnimatorHandler.get();
   }

   public AnimationHandler(FrameCallbackScheduler timer) {
      this.mFrameTimer = timer;
   }

   public void addCallback(FrameCallback callback, long delay) {
      // An empty list means no frame is pending, so the first callback restarts the frame chain;
      // adding to a non-empty list relies on the frame already posted.
      if (this.mAnimationCallbacks.size() == 0) {
         this.mFrameTimer.postFrameCallback(this.frameRunnable);
         if (Build.VERSION.SDK_INT >= 33) {
            this.mDurationScale = ValueAnimator.getDurationScale();
            if (this.mDurationScaleRegistry == null) {
               this.mDurationScaleRegistry = new ValueAnimatorDurationScaleRegistry();
            }

            this.mDurationScaleRegistry.register();
         }
      }

      if (!this.mAnimationCallbacks.contains(callback)) {
         this.mAnimationCallbacks.add(callback);
      }

      // A delay of zero or less stores nothing, so the callback runs on the next frame, and any
      // existing start time is left as is. Example: delay 200 at uptime 5000 stores 5200.
      if (delay > 0L) {
         this.mStartTimes.put(callback, SystemClock.uptimeMillis() + delay);
      }

   }

   public void removeCallback(FrameCallback callback) {
      this.mStartTimes.remove(callback);
      int id = this.mAnimationCallbacks.indexOf(callback);
      if (id >= 0) {
         // The slot is nulled rather than removed so that a doAnimationFrame loop in progress
         // keeps valid indexes; cleanUpCallbacks compacts the list later.
         this.mAnimationCallbacks.set(id, null);
         this.mListDirty = true;
      }

   }

   public final void doFrame() {
      this.mFrameDispatcher.dispatch();
   }

   public void doAnimationFrame(long frameTime) {
      long currentTime = SystemClock.uptimeMillis();

      // Size is read again on each pass, so callbacks appended during the loop run in this same
      // frame; the callbacks' boolean results are not used.
      for(int i = 0; i < this.mAnimationCallbacks.size(); ++i) {
         FrameCallback callback = this.mAnimationCallbacks.get(i);
         if (callback != null && this.isCallbackDue(callback, currentTime)) {
            callback.doFrame(frameTime);
         }
      }

      this.cleanUpCallbacks();
   }

   public final boolean isCallbackDue(FrameCallback callback, long currentTime) {
      Long startTime = this.mStartTimes.get(callback);
      if (startTime == null) {
         return true;
      } else if (startTime < currentTime) {
         this.mStartTimes.remove(callback);
         return true;
      } else {
         return false;
      }
   }

   public float getDurationScale() {
      return this.mDurationScale;
   }

   public boolean isAnimationThread() {
      return this.mFrameTimer.isCurrentThread();
   }

   public final void cleanUpCallbacks() {
      if (this.mListDirty) {
         // Walks backwards so each remove shifts only entries already visited.
         for(int i = this.mAnimationCallbacks.size() - 1; i >= 0; --i) {
            if (this.mAnimationCallbacks.get(i) == null) {
               this.mAnimationCallbacks.remove(i);
            }
         }

         // On API 33 and above the registry exists here, because addCallback created it before any
         // callback could be added.
         if (this.mAnimationCallbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
            this.mDurationScaleRegistry.unregister();
         }

         this.mListDirty = false;
      }

   }

   public interface DurationScaleRegistry {
      boolean register();

      boolean unregister();
   }

   public class ValueAnimatorDurationScaleRegistry implements DurationScaleRegistry {
      public ValueAnimator.DurationScaleChangeListener mListener;

      public boolean register() {
         if (this.mListener == null) {
            // A second call keeps the existing listener and reports success.
            this.mListener = scale -> onDurationScaleChanged(scale);
            return ValueAnimator.registerDurationScaleChangeListener(this.mListener);
         } else {
            return true;
         }
      }

      public boolean unregister() {
         boolean registry = ValueAnimator.unregisterDurationScaleChangeListener(this.mListener);
         this.mListener = null;
         return registry;
      }

      public final void onDurationScaleChanged(float scale) {
         AnimationHandler.this.mDurationScale = scale;
      }
   }

   public static final class ChoreographerFrameTimer implements FrameCallbackScheduler {
      public final Choreographer mChoreographer;
      public final Looper mLooper;

      public ChoreographerFrameTimer() {
         this.mChoreographer = Choreographer.getInstance();
         this.mLooper = Looper.myLooper();
      }

      /**
       * The frame time in nanoseconds is discarded; dispatch reads its own uptime instead.
       */
      public static void doFrame(Runnable r, long frameTimeNanos) {
         r.run();
      }

      @Override
      public void postFrameCallback(Runnable r) {
         this.mChoreographer.postFrameCallback(frameTimeNanos -> doFrame(r, frameTimeNanos));
      }

      @Override
      public boolean isCurrentThread() {
         return Thread.currentThread() == this.mLooper.getThread();
      }
   }

   public class FrameDispatcher {
      public void dispatch() {
         AnimationHandler.this.mCurrentFrameTime = SystemClock.uptimeMillis();
         AnimationHandler.this.doAnimationFrame(AnimationHandler.this.mCurrentFrameTime);
         if (AnimationHandler.this.mAnimationCallbacks.size() > 0) {
            AnimationHandler.this.mFrameTimer.postFrameCallback(AnimationHandler.this.frameRunnable);
         }

      }
   }

   public interface FrameCallback {
      boolean doFrame(long frameTime);
   }
}
