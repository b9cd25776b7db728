/*
 * Lifecycle observer that acts only on ON_DESTROY of the activity it was built with. The three
 * reflected fields and the state flag are static, so every instance shares them. The first destroy
 * looks the fields up, and every later destroy reuses that result. The served view is read and the
 * next served view is cleared while holding the monitor of the manager's mH object; if any
 * reflective step fails, the method returns without changing anything.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import java.lang.reflect.Field;
import androidx.lifecycle.LifecycleOwner;

/**
 * On destroy, clears the input method manager's next served view when its served view is detached.
 */
public final class InputMethodLeakFix implements androidx.lifecycle.LifecycleEventObserver
{
	// 0: not looked up yet, 1: fields available, 2: lookup failed
	public static int state;

    public static Field mHField;

    public static Field mNextServedViewField;

    public static Field mServedViewField;

    public Activity activity;

    public InputMethodLeakFix(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint({"SoonBlockedPrivateApi"})
    public static void initReflection() {
        try {
            // Set to failed before the lookup, so any missing field leaves the state at 2 and the
            // lookup is never retried.
            state = 2;
            Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
            mServedViewField = declaredField;
            declaredField.setAccessible(true);
            Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
            mNextServedViewField = declaredField2;
            declaredField2.setAccessible(true);
            Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
            mHField = declaredField3;
            declaredField3.setAccessible(true);
            state = 1;
        } catch (NoSuchFieldException unused) {
            // state stays 2
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        // The lookup runs at most once per process, because state moves to 1 or 2 and never back
        // to 0.
        if (state == 0) {
            initReflection();
        }
        if (state == 1) {
            // "input_method" is the name of the input method system service.
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
            Object lock;
            try {
                lock = mHField.get(inputMethodManager);
                if (lock == null) {
                    return;
                }
            } catch (IllegalAccessException unused) {
                return;
            }
            // Both the read of the served view and the write of the next served view happen under
            // the same monitor.
            synchronized (lock) {
                View view;
                try {
                    view = (View) mServedViewField.get(inputMethodManager);
                } catch (IllegalAccessException unused) {
                    return;
                } catch (ClassCastException unused2) {
                    return;
                }
                if (view == null) {
                    return;
                }
                // A view that is still attached is in use, so nothing is cleared.
                if (view.isAttachedToWindow()) {
                    return;
                }
                try {
                    mNextServedViewField.set(inputMethodManager, null);
                } catch (IllegalAccessException unused) {
                    return;
                }
            }
            inputMethodManager.isActive();
        }
    }
}
