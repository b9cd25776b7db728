package org.norvevik.g.vision;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS FocusingProcessor: follows the one item that selectFocus picks from each set of
 * detections.
 */
public abstract class FocusingProcessor<XT> extends XObject implements Detector.Processor<XT> {
    public FocusingProcessor(XBox box) {
        super(box);
    }

    @Override
    public void receiveDetections(Detector.Detections<XT> detections) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.FocusingProcessor) this.getGInstance()).receiveDetections(((com.google.android.gms.vision.Detector.Detections) ((param0) == null ? null : (param0.getGInstance()))))");
        ((com.google.android.gms.vision.FocusingProcessor) this.getGInstance()).receiveDetections((com.google.android.gms.vision.Detector.Detections) (detections == null ? null : detections.getGInstance()));
    }

    @Override
    public void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.FocusingProcessor) this.getGInstance()).release()");
        ((com.google.android.gms.vision.FocusingProcessor) this.getGInstance()).release();
    }

    public abstract int selectFocus(Detector.Detections<XT> detections);
}
