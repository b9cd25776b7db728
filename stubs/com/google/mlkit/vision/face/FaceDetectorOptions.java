// Stand-in for ML Kit face detection's options (the face-detection library is not served).
package com.google.mlkit.vision.face;

/**
 * What a face detector computes besides the face's box: contours, classification scores. The
 * stand-in detector has no engine to read them.
 */
public class FaceDetectorOptions {
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    public static class Builder {
        public Builder setContourMode(int contourMode) {
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
