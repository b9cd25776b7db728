// Stand-in for ML Kit face detection's entry point (the face-detection library is not served).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

/**
 * Hands out face detectors. This build carries no face detection engine, so each detector's
 * process() fails its task as a device without the face model does; the SDK's capture screens
 * then fall back to manual capture.
 */
public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return image -> Tasks.forException(
                new MlKitException("No face detection engine in this build", MlKitException.UNAVAILABLE));
    }
}
