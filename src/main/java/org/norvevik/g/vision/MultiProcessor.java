/*
 * Wraps the Google Mobile Vision MultiProcessor, its Builder and its Factory, so code written
 * against this package's types can drive per-item tracking. A Factory given to Builder is first
 * turned into a library factory, and build wraps the resulting library processor in a
 * MultiProcessor that forwards each call to it. A factory takes one of two forms. XImpl wraps an
 * existing library factory; any other implementation is bridged by an adapter that calls its
 * create method by reflection whenever the library asks for a tracker. Trackers handed to callers
 * are Tracker wrappers around library trackers.
 */
package org.norvevik.g.vision;

import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class MultiProcessor<XT> extends XObject implements Detector.Processor<XT> {
    /**
     * An existing MultiProcessor is returned unchanged. Another XGettable is rewrapped, and the
     * cast throws unless it holds a library MultiProcessor. Anything else goes through a plain
     * cast, where null stays null.
     */
    public static MultiProcessor dynamicCast(Object obj) {
        if (obj instanceof MultiProcessor) {
            return (MultiProcessor) obj;
        }
        if (obj instanceof XGettable) {
            return new MultiProcessor(new XBox(((com.google.android.gms.vision.MultiProcessor) ((XGettable) obj).getGInstance())));
        }
        return (MultiProcessor) obj;
    }

    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.MultiProcessor;
    }

    @Override
    public com.google.android.gms.vision.Detector.Processor getGInstanceProcessor() {
        return Detector.Processor.toGInstanceProcessor(this);
    }

    @Override
    public Object getZInstanceProcessor() {
        return Detector.Processor.toZInstanceProcessor(this);
    }

    public MultiProcessor(XBox box) {
        super(box);
    }

    @Override
    public void receiveDetections(Detector.Detections<XT> detections) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiProcessor) this.getGInstance()).receiveDetections(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
        ((com.google.android.gms.vision.MultiProcessor) getGInstance()).receiveDetections((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()));
    }

    @Override
    public void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiProcessor) this.getGInstance()).release()");
        ((com.google.android.gms.vision.MultiProcessor) getGInstance()).release();
    }

    public interface Factory<XT> extends XInterface {
        <T> com.google.android.gms.vision.MultiProcessor.Factory<T> getGInstanceFactory();

        Object getZInstanceFactory();

        /**
         * An XGettable factory already holds a library factory, so that object is returned as is.
         * Any other factory gets a new adapter on every call, so two calls produce two distinct
         * library factories.
         */
        static com.google.android.gms.vision.MultiProcessor.Factory toGInstanceFactory(Factory factory) {
            if (factory instanceof XGettable) {
                return (com.google.android.gms.vision.MultiProcessor.Factory) ((XGettable) factory).getGInstance();
            }
            // Bridges GMS calls back to the XMS factory through reflection
            return new com.google.android.gms.vision.MultiProcessor.Factory() {
                @Override
                public com.google.android.gms.vision.Tracker create(Object obj) {
                    // create is looked up by name with one Object parameter, the erased form of
                    // create(XT). The reflective result goes through handleInvokeBridgeReturnValue
                    // and is then cast to the library Tracker, so a result that does not end up as
                    // one throws ClassCastException.
                    return (com.google.android.gms.vision.Tracker) Utils.handleInvokeBridgeReturnValue(Utils.invokeMethod(factory, "create", new Object[]{obj}, new Class[]{Object.class}, false), false);
                }
            };
        }

        /**
         * Yields the same library form as getGInstanceFactory, so both accessors agree for every
         * factory.
         */
        static Object toZInstanceFactory(Factory factory) {
            return factory.getGInstanceFactory();
        }

        static Factory dynamicCast(Object obj) {
            return (Factory) obj;
        }

        /**
         * Null and objects that are not XInterface are rejected. An XGettable counts only when its
         * held object is a library factory; any other XInterface counts only when it implements
         * Factory itself.
         */
        static boolean isInstance(Object obj) {
            if (!(obj instanceof XInterface)) {
                return false;
            }
            if (obj instanceof XGettable) {
                return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.MultiProcessor.Factory;
            }
            return obj instanceof Factory;
        }

        Tracker<XT> create(XT item);

        /**
         * Wraps an existing library factory held in its XBox.
         */
        class XImpl<XT> extends XObject implements Factory<XT> {
            public XImpl(XBox box) {
                super(box);
            }

            @Override
            public Tracker<XT> create(XT item) {
                Tracker<XT> tracker = null;
                Object instanceInInterface = Utils.getInstanceInInterface(item, false);
                XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiProcessor.Factory) this.getGInstance()).create(gObj0)");
                com.google.android.gms.vision.Tracker gTracker = ((com.google.android.gms.vision.MultiProcessor.Factory) getGInstance()).create(instanceInInterface);
                if (gTracker != null) {
                    tracker = new Tracker<>(new XBox(gTracker));
                }
                return tracker;
            }

            @Override
            public com.google.android.gms.vision.MultiProcessor.Factory getGInstanceFactory() {
                return Factory.toGInstanceFactory(this);
            }

            @Override
            public Object getZInstanceFactory() {
                return Factory.toZInstanceFactory(this);
            }
        }
    }

    public static class Builder<XT> extends XObject {
        public static Builder dynamicCast(Object obj) {
            return (Builder) obj;
        }

        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.vision.MultiProcessor.Builder;
        }

        public Builder(XBox box) {
            super(box);
        }

        /**
         * A null factory is passed to the library builder as null, so the library decides what
         * happens then.
         */
        public Builder(Factory<XT> factory) {
            super(null);
            setGInstance(new com.google.android.gms.vision.MultiProcessor.Builder(factory == null ? null : factory.getGInstanceFactory()));
        }

        /**
         * A null library result gives null here instead of an empty wrapper.
         */
        public MultiProcessor<XT> build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiProcessor.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.MultiProcessor gProcessor = ((com.google.android.gms.vision.MultiProcessor.Builder) getGInstance()).build();
            MultiProcessor<XT> multiProcessor = null;
            if (gProcessor != null) {
                multiProcessor = new MultiProcessor<>(new XBox(gProcessor));
            }
            return multiProcessor;
        }

        /**
         * Returns a new Builder around whatever builder the library returns, not this object; null
         * if the library returns null.
         */
        public Builder<XT> setMaxGapFrames(int maxGapFrames) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.MultiProcessor.Builder) this.getGInstance()).setMaxGapFrames(param0)");
            com.google.android.gms.vision.MultiProcessor.Builder gBuilder = ((com.google.android.gms.vision.MultiProcessor.Builder) getGInstance()).setMaxGapFrames(maxGapFrames);
            Builder<XT> builder = null;
            if (gBuilder != null) {
                builder = new Builder<>(new XBox(gBuilder));
            }
            return builder;
        }
    }
}
