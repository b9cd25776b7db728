// Stand-in for ML Kit face detection's contour type (the face-detection library is not served).
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One outline of a face (face oval, an eye, a lip…) as points in image coordinates. */
public class FaceContour {

    private final int faceContourType;
    private final List<PointF> points;

    public FaceContour(int faceContourType, List<PointF> points) {
        this.faceContourType = faceContourType;
        this.points = points == null ? Collections.<PointF>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(points));
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
