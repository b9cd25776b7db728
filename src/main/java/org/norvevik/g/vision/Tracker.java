/*
 * Lets callers either wrap an existing Google Mobile Vision Tracker or subclass Tracker to receive
 * tracking callbacks. The wrapper flag chooses the mode. Built from an XBox, each callback is
 * forwarded to the held library tracker. The no-argument constructor instead installs a GImpl
 * whose overrides route library callbacks back into this object, so subclass overrides run. In
 * that mode the default methods call GImpl's CallSuper methods, which reach the library base
 * implementation directly; going through the overridden methods would bounce between GImpl and
 * this class without end.
 */
package org.norvevik.g.vision;

import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class Tracker<XT> extends XObject {
    public static Tracker dynamicCast(Object obj) {
        return (Tracker) obj;
    }

    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.Tracker;
    }

    /**
     * An inner class rather than a static one, so each GImpl reaches the Tracker that created it
     * through Tracker.this.
     */
    public class GImpl<T> extends com.google.android.gms.vision.Tracker<T> {
        @Override
        public void onDone() {
            Tracker.this.onDone();
        }

        public void onDoneCallSuper() {
            super.onDone();
        }

        @Override
        public void onMissing(com.google.android.gms.vision.Detector.Detections<T> detections) {
            // Library detections are wrapped in Detector.Detections before the callback runs; null
            // stays null.
            Tracker.this.onMissing(detections == null ? null : new Detector.Detections<>(new XBox(detections)));
        }

        public void onMissingCallSuper(com.google.android.gms.vision.Detector.Detections<T> detections) {
            super.onMissing(detections);
        }

        @Override
        public void onNewItem(int i, T t) {
            // Dispatched by reflection: onNewItem is looked up by name with int and Object
            // parameter types, the erased form of onNewItem(int, XT). The id is boxed for the
            // call, and the item is passed exactly as the library delivered it.
            Utils.invokeMethod(Tracker.this, "onNewItem", new Object[]{Integer.valueOf(i), t}, new Class[]{Integer.TYPE, Object.class}, false);
        }

        public void onNewItemCallSuper(int i, T t) {
            super.onNewItem(i, t);
        }

        @Override
        public void onUpdate(com.google.android.gms.vision.Detector.Detections<T> detections, T t) {
            // Looked up by name with Detector.Detections and Object parameter types, and the
            // library's detections and item are passed exactly as received.
            Utils.invokeMethod(Tracker.this, "onUpdate", new Object[]{detections, t}, new Class[]{Detector.Detections.class, Object.class}, false);
        }

        public void onUpdateCallSuper(com.google.android.gms.vision.Detector.Detections<T> detections, T t) {
            super.onUpdate(detections, t);
        }
    }

    public Tracker(XBox xBox) {
        super(xBox);
    }

    public Tracker() {
        super(null);
        // Hands the library a GImpl bound to this object, so library callbacks on it reach this
        // Tracker's methods.
        setGInstance(new GImpl());
        // Field initializers run after super returns and before the rest of this body, so wrapper
        // is first set to true and this line switches to the GImpl mode. The XBox constructor
        // leaves it true.
        this.wrapper = false;
    }

    // true when wrapping an existing GMS tracker, false when backed by this instance's own GImpl
    private boolean wrapper = true;

    public void onDone() {
        // Forwarding to getGInstance().onDone() in the GImpl mode would call GImpl.onDone and come
        // straight back here, which is why that mode uses onDoneCallSuper instead.
        if (this.wrapper) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Tracker) this.getGInstance()).onDone()");
            ((com.google.android.gms.vision.Tracker) getGInstance()).onDone();
            return;
        }
        XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.Tracker) this.getGInstance())).onDoneCallSuper()");
        ((GImpl) ((com.google.android.gms.vision.Tracker) getGInstance())).onDoneCallSuper();
    }

    public void onMissing(Detector.Detections<XT> detections) {
        if (this.wrapper) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Tracker) this.getGInstance()).onMissing(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.vision.Tracker) getGInstance()).onMissing((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()));
            return;
        }
        XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.Tracker) this.getGInstance())).onMissingCallSuper(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
        ((GImpl) ((com.google.android.gms.vision.Tracker) getGInstance())).onMissingCallSuper((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()));
    }

    /**
     * In both modes the item is converted with getInstanceInInterface before the library sees it.
     * Only the target differs: the held tracker's onNewItem, or the library base method through
     * GImpl.
     */
    public void onNewItem(int i, XT t) {
        if (this.wrapper) {
            Object instanceInInterface = Utils.getInstanceInInterface(t, false);
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Tracker) this.getGInstance()).onNewItem(param0, gObj1)");
            ((com.google.android.gms.vision.Tracker) getGInstance()).onNewItem(i, instanceInInterface);
            return;
        }
        Object instanceInInterface = Utils.getInstanceInInterface(t, false);
        XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.Tracker) this.getGInstance())).onNewItemCallSuper(param0, gObj1)");
        ((GImpl) ((com.google.android.gms.vision.Tracker) getGInstance())).onNewItemCallSuper(i, instanceInInterface);
    }

    /**
     * Detections are reduced to their held library object, with null forwarded as null, and the
     * item is converted the same way as in onNewItem before either branch calls the library.
     */
    public void onUpdate(Detector.Detections<XT> detections, XT item) {
        if (this.wrapper) {
            Object instanceInInterface = Utils.getInstanceInInterface(item, false);
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Tracker) this.getGInstance()).onUpdate(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))), gObj1)");
            ((com.google.android.gms.vision.Tracker) getGInstance()).onUpdate((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()), instanceInInterface);
            return;
        }
        Object instanceInInterface = Utils.getInstanceInInterface(item, false);
        XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.Tracker) this.getGInstance())).onUpdateCallSuper(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))), gObj1)");
        ((GImpl) ((com.google.android.gms.vision.Tracker) getGInstance())).onUpdateCallSuper((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()), instanceInInterface);
    }
}
