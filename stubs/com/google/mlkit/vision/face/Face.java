// Stand-in for ML Kit face detection's result type (the face-detection library is not served).
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A detected face: its box, its contours and the classifier scores (null when not computed). */
public class Face {

    private final Rect boundingBox;
    private final List<FaceContour> contours;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Float smilingProbability;

    public Face(Rect boundingBox, List<FaceContour> contours, Float leftEyeOpenProbability,
            Float rightEyeOpenProbability, Float smilingProbability) {
        this.boundingBox = new Rect(boundingBox);
        this.contours = contours == null ? Collections.<FaceContour>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(contours));
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
    }

    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }

    public List<FaceContour> getAllContours() {
        return contours;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }
}
