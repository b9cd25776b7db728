package com.jaltezo.sdk.vision.processor

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions

/**
 * Finds the objects of a frame with ML Kit's object detection. Stream mode keeps an object's
 * tracking id from frame to frame, which SmartCaptureProcessor needs to call a document stable.
 */
class ObjectDetector : MLProcessorBase<List<DetectedObject>>() {
    private val detector by lazy {
        ObjectDetection.getClient(
            ObjectDetectorOptions.Builder()
                .setDetectorMode(ObjectDetectorOptions.STREAM_MODE)
                .build()
        )
    }

    override fun detect(image: InputImage): Task<List<DetectedObject>> = detectWith { detector.process(image) }
}
