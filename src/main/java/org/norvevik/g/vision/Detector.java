package org.norvevik.g.vision;

import android.util.SparseArray;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS Detector: finds items (faces, barcodes, text blocks) in a frame. Each concrete
 * detector casts its G instance to its own GMS type; the calls here go to the GMS base class.
 */
public abstract class Detector<XT> extends XObject {
    public Detector(XBox box) {
        super(box);
    }

    public abstract SparseArray<XT> detect(Frame frame);

    public boolean isOperational() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Detector) this.getGInstance()).isOperational()");
        return ((com.google.android.gms.vision.Detector) this.getGInstance()).isOperational();
    }

    public void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Detector) this.getGInstance()).release()");
        ((com.google.android.gms.vision.Detector) this.getGInstance()).release();
    }

    public boolean setFocus(int id) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Detector) this.getGInstance()).setFocus(param0)");
        return ((com.google.android.gms.vision.Detector) this.getGInstance()).setFocus(id);
    }

    /**
     * The processor is handed over in its GMS form, so GMS calls that object directly.
     */
    public void setProcessor(Processor<XT> processor) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.Detector) this.getGInstance()).setProcessor(((param0) == null ? null : (param0.getGInstanceProcessor())))");
        ((com.google.android.gms.vision.Detector) this.getGInstance()).setProcessor(processor == null ? null : processor.getGInstanceProcessor());
    }

    /**
     * Wraps the GMS detections of one frame.
     */
    public static class Detections<XT> extends XObject {
        public Detections(XBox box) {
            super(box);
        }
    }

    public interface Processor<XT> extends XInterface {

        /**
         * A wrapper that holds a GMS processor is unwrapped; any other implementation gets a new
         * GMS adapter that hands the detections back to it, wrapped.
         */
        public static com.google.android.gms.vision.Detector.Processor toGInstanceProcessor(final Processor processor) {
            if (processor instanceof XGettable) {
                return (com.google.android.gms.vision.Detector.Processor) ((XGettable) processor).getGInstance();
            }
            return new com.google.android.gms.vision.Detector.Processor() {
                public void release() {
                    processor.release();
                }

                public void receiveDetections(com.google.android.gms.vision.Detector.Detections detections) {
                    processor.receiveDetections(detections == null ? null : new Detections(new XBox(detections)));
                }
            };
        }

        public static Object toZInstanceProcessor(Processor processor) {
            return processor.getGInstanceProcessor();
        }

        default com.google.android.gms.vision.Detector.Processor getGInstanceProcessor() {
            return toGInstanceProcessor(this);
        }

        default Object getZInstanceProcessor() {
            return toZInstanceProcessor(this);
        }

        void receiveDetections(Detections<XT> detections);

        void release();
    }
}
