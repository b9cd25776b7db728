package com.jaltezo.sdk.vision.processor

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.LocalModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabel
import com.google.mlkit.vision.label.ImageLabeler
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions

/**
 * Grades a document crop with the quality model in the app's assets (modelAssetPath): one label
 * per grade (Good, Blur, Glare, Low Brightness, Over Exposure, NonID), at most maxResultCount.
 */
class DocumentQualityLabeler(
    private val modelAssetPath: String,
    private val maxResultCount: Int
) : MLProcessorBase<List<ImageLabel>>() {
    private var labeler: ImageLabeler? = null

    /** Opens the labeller on the model once; later calls keep the open one. */
    fun prepare() {
        if (labeler != null) return
        val model = LocalModel.Builder().setAssetFilePath(modelAssetPath).build()
        labeler = ImageLabeling.getClient(
            CustomImageLabelerOptions.Builder(model).setMaxResultCount(maxResultCount).build()
        )
    }

    override fun detect(image: InputImage): Task<List<ImageLabel>> = detectWith {
        prepare()
        labeler!!.process(image)
    }
}
