package com.jaltezo.sdk.vision.processor

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * The selfie step's face detector, timed per frame by MLProcessorBase. Contours place the face in
 * the ring overlay; classification gives the eye-open and smile scores the actions check.
 */
class LatencyTracker : MLProcessorBase<List<Face>>() {
    private val detector by lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .build()
        )
    }

    override fun detect(image: InputImage): Task<List<Face>> = detectWith { detector.process(image) }
}
