package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

public interface EncodableResourceProvider<T> extends FileChecker<ResourceWrapper<T>> {
    /**
     * Chooses the Glide encode strategy for the given options.
     */
    EncodeStrategy getEncodeStrategy(EncodeOptions options);
}
