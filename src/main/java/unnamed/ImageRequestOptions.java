/*
 * Request options for image loads, with static factories that each start from fresh options and
 * set one thing: a signature key, a decode class or a disk cache strategy. getSharedOptions builds
 * one locked instance with the default transformation on first use and returns that same instance
 * on later calls.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {

    public static ImageRequestOptions signatureOf(CacheKey signature) {
        return (new ImageRequestOptions()).signature(signature);
    }

    public static ImageRequestOptions sharedOptions;

    public static ImageRequestOptions decodeTypeOf(Class<?> clazz) {
        return (new ImageRequestOptions()).decode(clazz);
    }

    public static ImageRequestOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return (new ImageRequestOptions()).diskCacheStrategy(diskCacheStrategy);
    }

    public static ImageRequestOptions getSharedOptions() {
        if (sharedOptions == null) {
            sharedOptions = new ImageRequestOptions().applyDefaultTransformation().lock();
        }

        return sharedOptions;
    }

    @Override
    public boolean equals(Object o) {
        // Also requires the other object to be an ImageRequestOptions, so another
        // BaseRequestOptions subclass with equal settings is not equal.
        return o instanceof ImageRequestOptions && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
