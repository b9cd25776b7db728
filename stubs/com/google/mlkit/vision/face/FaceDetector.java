// Stand-in for ML Kit face detection's detector client (the face-detection library is not served).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/** Finds the faces of an image. */
public interface FaceDetector {
    Task<java.util.List<Face>> process(InputImage image);
}
