/*
 * Adapts the GMS vision LargestFaceFocusingProcessor to this package's Detector, Tracker and Face
 * types, logging each call through XmsLog before forwarding it. An instance either boxes an
 * existing GMS processor, and then receiveDetections and selectFocus forward straight to it, or it
 * creates its own GImpl subclass. GImpl's overrides call back into this object, so overrides in
 * subclasses of this class receive the GMS callbacks. The wrapper flag picks between those two
 * routes, and the Builder only ever produces boxed instances.
 */
package org.norvevik.g.vision.face;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;
import org.norvevik.g.vision.Detector;
import org.norvevik.g.vision.FocusingProcessor;
import org.norvevik.g.vision.Tracker;

public class LargestFaceFocusingProcessor extends FocusingProcessor<Face> {

    /**
     * True for objects that box an existing GMS processor. The detector/tracker constructor clears
     * it once its GImpl is installed, so the two public methods then reach the GMS base logic
     * through the CallSuper methods.
     */
    private boolean wrapper = true;

    public LargestFaceFocusingProcessor(XBox box) {
        super(box);
    }

    public static LargestFaceFocusingProcessor dynamicCast(Object o) {
        // Returns o unchanged when it already is this type. Otherwise an XGettable is unwrapped
        // and its GMS instance boxed, and the cast throws if that instance is not a GMS
        // LargestFaceFocusingProcessor. Null returns null, and any other object throws
        // ClassCastException.
        return o instanceof LargestFaceFocusingProcessor ? (LargestFaceFocusingProcessor)o : (o instanceof XGettable ? new LargestFaceFocusingProcessor(new XBox(((com.google.android.gms.vision.face.LargestFaceFocusingProcessor)((XGettable)o).getGInstance()))) : (LargestFaceFocusingProcessor)o);
    }

    public static boolean isInstance(Object o) {
        // False for null and for anything that is not XGettable; otherwise the class of the held
        // GMS instance is checked, not that of o itself.
        return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.face.LargestFaceFocusingProcessor;
    }

    /**
     * Notifies the processor of a new set of detections.
     */
    @Override
    public void receiveDetections(Detector.Detections<Face> detections) {
        // With wrapper false, forwarding to the GMS instance would reach GImpl.receiveDetections,
        // which calls this method again and recurses without end. receiveDetectionsCallSuper
        // instead runs the GMS base implementation. Null detections are passed on as null.
        if (this.wrapper) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance()).receiveDetections(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance()).receiveDetections(((com.google.android.gms.vision.Detector.Detections) ((detections) == null ? null : (detections.getGInstance()))));
        } else {
            XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance())).receiveDetectionsCallSuper(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
            ((GImpl) ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance())).receiveDetectionsCallSuper(((com.google.android.gms.vision.Detector.Detections) ((detections) == null ? null : (detections.getGInstance()))));
        }
    }
    
    /**
     * Given a new set of detections, determines the item to focus on and returns its ID.
     */
    @Override
    public int selectFocus(Detector.Detections<Face> detections) {
        // Routed like receiveDetections: the boxed GMS processor computes the focus ID when
        // wrapper is true, and the GMS base selectFocus computes it when this object owns a GImpl.
        if (this.wrapper) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance()).selectFocus(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
            return ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance()).selectFocus(((com.google.android.gms.vision.Detector.Detections) ((detections) == null ? null : (detections.getGInstance()))));
        } else {
            XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance())).selectFocusCallSuper(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
            return ((GImpl) ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor) this.getGInstance())).selectFocusCallSuper(((com.google.android.gms.vision.Detector.Detections) ((detections) == null ? null : (detections.getGInstance()))));
        }
    }

    public LargestFaceFocusingProcessor(Detector<Face> detector, Tracker<Face> tracker) {
        // GImpl is an inner class that needs this as its enclosing instance, and this is not yet
        // usable inside the super call. So the base gets a null box, and the instance is set on
        // the next line.
        super((XBox)null);
        this.setGInstance(new GImpl(((com.google.android.gms.vision.Detector) (detector == null ? null : (detector.getGInstance()))), ((com.google.android.gms.vision.Tracker) (tracker == null ? null : tracker.getGInstance()))));
        // Must come after setGInstance; from here on, the public methods route to the CallSuper
        // methods instead of forwarding.
        this.wrapper = false;
    }

    /**
     * Builder for configuring and creating associated face processor.
     */
    public static class Builder extends XObject {

        public Builder(XBox box) {
            super(box);
        }

        public static Builder dynamicCast(Object o) {
            // A plain cast with no XGettable unwrapping, unlike the outer dynamicCast. Null
            // returns null, and any non-Builder throws ClassCastException.
            return (Builder)o;
        }

        public static boolean isInstance(Object o) {
            return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder;
        }

        /**
         * Constructor for building a face processor to track a single (dominant/focused) face.
         */
        public Builder(Detector<Face> detector, Tracker<Face> tracker) {
            super((XBox)null);
            this.setGInstance(new com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder(((com.google.android.gms.vision.Detector) (detector == null ? null : (detector.getGInstance()))), ((com.google.android.gms.vision.Tracker) (tracker == null ? null : tracker.getGInstance()))));
        }

        public LargestFaceFocusingProcessor build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.face.LargestFaceFocusingProcessor processor = ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder) this.getGInstance()).build();
            // The built GMS processor is boxed, so the result has wrapper true and forwards its
            // calls. A null result stays null.
            return processor == null ? null : new LargestFaceFocusingProcessor(new XBox(processor));
        }

        public Builder setMaxGapFrames(int maxGapFrames) {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder) this.getGInstance()).setMaxGapFrames(param0)");
            com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder builder = ((com.google.android.gms.vision.face.LargestFaceFocusingProcessor.Builder) this.getGInstance()).setMaxGapFrames(maxGapFrames);
            // Returns a new Builder around the builder that the GMS call returns, not this.
            return builder == null ? null : new Builder(new XBox(builder));
        }
    }

    /**
     * Non-static so that its overrides can reach the enclosing wrapper. GMS code calls these
     * overrides, they hand each call to the wrapper, and the wrapper hands it back through the
     * CallSuper methods.
     */
    public class GImpl extends com.google.android.gms.vision.face.LargestFaceFocusingProcessor {

        public GImpl(com.google.android.gms.vision.Detector<com.google.android.gms.vision.face.Face> detector, com.google.android.gms.vision.Tracker<com.google.android.gms.vision.face.Face> tracker) {
            super(detector, tracker);
        }

        @Override
        public void receiveDetections(com.google.android.gms.vision.Detector.Detections<com.google.android.gms.vision.face.Face> detections) {
            // Each callback boxes the GMS detections in a new Detections object; null stays null.
            LargestFaceFocusingProcessor.this.receiveDetections((((detections) == null) ? null : new Detector.Detections<Face>(new XBox(detections))));
        }

        public void receiveDetectionsCallSuper(com.google.android.gms.vision.Detector.Detections<com.google.android.gms.vision.face.Face> detections) {
            super.receiveDetections(detections);
        }

        @Override
        public int selectFocus(com.google.android.gms.vision.Detector.Detections<com.google.android.gms.vision.face.Face> detections) {
            return LargestFaceFocusingProcessor.this.selectFocus((((detections) == null) ? null : new Detector.Detections<Face>(new XBox(detections))));
        }

        public int selectFocusCallSuper(com.google.android.gms.vision.Detector.Detections<com.google.android.gms.vision.face.Face> detections) {
            return super.selectFocus(detections);
        }
    }
}
