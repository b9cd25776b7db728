// Stand-in for ML Kit custom image labelling's options (the image-labeling-custom library is not served).
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;

/**
 * A labeller on a custom model: the model, and how many labels it returns at most (the stand-in
 * labeller has no engine to read that).
 */
public class CustomImageLabelerOptions {
    private final LocalModel localModel;

    private CustomImageLabelerOptions(LocalModel localModel) {
        this.localModel = localModel;
    }

    public LocalModel getLocalModel() {
        return localModel;
    }

    public static class Builder {
        private final LocalModel localModel;

        public Builder(LocalModel localModel) {
            this.localModel = localModel;
        }

        public Builder setMaxResultCount(int maxResultCount) {
            return this;
        }

        public CustomImageLabelerOptions build() {
            return new CustomImageLabelerOptions(localModel);
        }
    }
}
