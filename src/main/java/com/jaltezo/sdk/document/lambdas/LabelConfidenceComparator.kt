package com.jaltezo.sdk.document.lambdas

import com.google.mlkit.vision.label.ImageLabel

/** Orders quality labels from the most to the least confident. */
internal class LabelConfidenceComparator : Comparator<ImageLabel> {
    override fun compare(first: ImageLabel, second: ImageLabel): Int =
        second.confidence.compareTo(first.confidence)
}
