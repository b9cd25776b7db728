// Stand-in for ML Kit image labelling's labeller client (the image-labeling library is not served).
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/** Labels an image with its model's labels and their confidences. */
public interface ImageLabeler {
    Task<java.util.List<ImageLabel>> process(InputImage image);
}
