package com.jaltezo.sdk.vision.processor

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Reads the Latin text of a frame (the document's printed lines and MRZ) with ML Kit's text
 * recognition; the client is opened at the first frame.
 */
class TextRecognizer : MLProcessorBase<Text>() {
    private val recognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }

    override fun detect(image: InputImage): Task<Text> = detectWith { recognizer.process(image) }
}
