// Stand-in for ML Kit image labelling's entry point (the image-labeling library is not served).
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

/**
 * Hands out labellers on a custom model. This build carries no model runtime, so each labeller's
 * process() fails its task as a labeller whose model cannot be loaded does.
 */
public final class ImageLabeling {
    private ImageLabeling() {
    }

    public static ImageLabeler getClient(CustomImageLabelerOptions options) {
        return image -> Tasks.forException(new MlKitException(
                "No image labelling engine in this build for " + options.getLocalModel().getAssetFilePath(),
                MlKitException.UNAVAILABLE));
    }
}
