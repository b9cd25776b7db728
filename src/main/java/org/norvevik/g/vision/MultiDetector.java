/*
 * Wraps a Google Mobile Vision MultiDetector and its Builder behind this package's Detector type,
 * keeping the library object in an XBox. Every method logs the call, unwraps each argument to its
 * held library object with getGInstance, and forwards to the held object. Any library object that
 * comes back is put in a fresh wrapper. A null argument is forwarded as null, and a null library
 * result is returned as null rather than as an empty wrapper.
 */
package org.norvevik.g.vision;

import android.util.SparseArray;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class MultiDetector extends Detector<Object> {
    public static class Builder extends XObject {
        public static Builder dynamicCast(Object obj) {
            return (Builder) obj;
        }

        /**
         * Checks the held object rather than the wrapper, so null or any object that is not
         * XGettable gives false.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.MultiDetector.Builder;
        }

        /**
         * Adopts an existing library builder; add uses this to wrap the builder the library hands
         * back.
         */
        public Builder(XBox box) {
            super(box);
        }

        /**
         * super(null) leaves the box empty, so the library builder has to be set right away,
         * before any other method reads getGInstance.
         */
        public Builder() {
            super(null);
            setGInstance(new com.google.android.gms.vision.MultiDetector.Builder());
        }

        /**
         * Returns a new Builder around whatever builder the library add returns, not this object,
         * and returns null if the library returns null; a null detector is passed to the library
         * as null.
         */
        public Builder add(Detector<? extends Object> detector) {
            Builder builder = null;
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector.Builder) this.getGInstance()).add(((com.google.android.gms.vision.Detector) ((param0) == null ? null : (param0.getGInstance()))))");
            com.google.android.gms.vision.MultiDetector.Builder gBuilder = ((com.google.android.gms.vision.MultiDetector.Builder) getGInstance()).add((com.google.android.gms.vision.Detector) (detector == null ? null : detector.getGInstance()));
            if (gBuilder != null) {
                builder = new Builder(new XBox(gBuilder));
            }
            return builder;
        }

        /**
         * A null library result gives null here instead of a MultiDetector with an empty box.
         */
        public MultiDetector build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.MultiDetector gDetector = ((com.google.android.gms.vision.MultiDetector.Builder) getGInstance()).build();
            MultiDetector multiDetector = null;
            if (gDetector != null) {
                multiDetector = new MultiDetector(new XBox(gDetector));
            }
            return multiDetector;
        }
    }

    /**
     * The tests run in order: an existing MultiDetector is returned unchanged, so it is not
     * rewrapped. Any other XGettable is rewrapped, and its held object must be a library
     * MultiDetector or the cast throws ClassCastException. Anything else falls to a plain cast,
     * which returns null for null and throws for other types.
     */
    public static MultiDetector dynamicCast(Object obj) {
        if (obj instanceof MultiDetector) {
            return (MultiDetector) obj;
        }
        if (obj instanceof XGettable) {
            return new MultiDetector(new XBox(((com.google.android.gms.vision.MultiDetector) ((XGettable) obj).getGInstance())));
        }
        return (MultiDetector) obj;
    }

    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.MultiDetector;
    }

    public MultiDetector(XBox box) {
        super(box);
    }

    @Override
    public SparseArray<Object> detect(Frame frame) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) ((param0) == null ? null : (param0.getGInstance()))))");
        return ((com.google.android.gms.vision.MultiDetector) getGInstance()).detect((com.google.android.gms.vision.Frame) (frame == null ? null : frame.getGInstance()));
    }

    @Override
    public boolean isOperational() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector) this.getGInstance()).isOperational()");
        return ((com.google.android.gms.vision.MultiDetector) getGInstance()).isOperational();
    }

    @Override
    public void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector) this.getGInstance()).release()");
        ((com.google.android.gms.vision.MultiDetector) getGInstance()).release();
    }

    @Override
    public void setProcessor(org.norvevik.g.vision.Detector.Processor<Object> processor) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiDetector) this.getGInstance()).setProcessor(((param0) == null ? null : (param0.getGInstanceProcessor())))");
        ((com.google.android.gms.vision.MultiDetector) getGInstance()).setProcessor(processor == null ? null : processor.getGInstanceProcessor());
    }
}
