// Stand-in for ML Kit image labelling's result type (the image-labeling library is not served).
package com.google.mlkit.vision.label;

/** A label of an image: its text, the model's confidence (0-1) and its index in the model's label list. */
public class ImageLabel {

    private final String text;
    private final float confidence;
    private final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return text + "#" + index + "=" + confidence;
    }
}
