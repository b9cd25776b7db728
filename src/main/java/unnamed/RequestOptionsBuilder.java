/*
 * Glide RequestOptions subclass in which each overridden option method calls the superclass and
 * casts the result back to RequestOptionsBuilder, so chained calls keep this type. The casts rely
 * on the superclass returning this object or a clone of it, and clone is overridden so clones also
 * keep the subtype.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RequestOptionsBuilder extends RequestOptions implements Cloneable {
    @Override
    public RequestOptionsBuilder downsample(DownsampleStrategy strategy) {
        // The downsample strategy decides how a source larger than the target is reduced while
        // decoding.
        return (RequestOptionsBuilder)super.downsample(strategy);
    }

    @Override
    public RequestOptionsBuilder error(int resourceId) {
        // Sets the drawable resource shown when a load fails.
        return (RequestOptionsBuilder)super.error(resourceId);
    }

    @Override
    public RequestOptionsBuilder fitCenter() {
        return (RequestOptionsBuilder)super.fitCenter();
    }

    @Override
    public RequestOptionsBuilder optionalCenterCrop() {
        // The optional variants apply the transformation without making it required, so resources
        // that can't be transformed still load.
        return (RequestOptionsBuilder)super.optionalCenterCrop();
    }

    @Override
    public RequestOptionsBuilder optionalCenterInside() {
        return (RequestOptionsBuilder)super.optionalCenterInside();
    }

    @Override
    public RequestOptionsBuilder optionalCircleCrop() {
        return (RequestOptionsBuilder)super.optionalCircleCrop();
    }

    @Override
    public RequestOptionsBuilder optionalFitCenter() {
        return (RequestOptionsBuilder)super.optionalFitCenter();
    }

    @Override
    public RequestOptionsBuilder override(int size) {
        // The single-argument form uses the same value for both width and height.
        return (RequestOptionsBuilder)super.override(size);
    }

    @Override
    public RequestOptionsBuilder override(int width, int height) {
        return (RequestOptionsBuilder)super.override(width, height);
    }

    @Override
    public RequestOptionsBuilder placeholder(int resourceId) {
        // Sets the drawable resource shown while a load is in progress.
        return (RequestOptionsBuilder)super.placeholder(resourceId);
    }

    @Override
    public RequestOptionsBuilder priority(Priority priority) {
        return (RequestOptionsBuilder)super.priority(priority);
    }

    @Override
    public <Y> RequestOptionsBuilder set(Option<Y> option, Y value) {
        // Stores a typed option value that is passed along to the decoders.
        return (RequestOptionsBuilder)super.set(option, value);
    }

    @Override
    public RequestOptionsBuilder signature(Key signature) {
        // The signature becomes part of the cache key, so changing it makes cached entries stale.
        return (RequestOptionsBuilder)super.signature(signature);
    }

    @Override
    public RequestOptionsBuilder sizeMultiplier(float sizeMultiplier) {
        // Loads at this fraction of the target size. Glide rejects values outside 0 to 1.
        return (RequestOptionsBuilder)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptionsBuilder skipMemoryCache(boolean skip) {
        return (RequestOptionsBuilder)super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptionsBuilder theme(Resources.Theme theme) {
        return (RequestOptionsBuilder)super.theme(theme);
    }

    @Override
    public RequestOptionsBuilder transform(Transformation<Bitmap> transformation) {
        // Sets a single Bitmap transformation for this request.
        return (RequestOptionsBuilder)super.transform(transformation);
    }

    @Override
    public RequestOptionsBuilder useAnimationPool(boolean useAnimationPool) {
        return (RequestOptionsBuilder)super.useAnimationPool(useAnimationPool);
    }

    @Override
    public RequestOptionsBuilder apply(BaseRequestOptions<?> other) {
        // Merges the options that were explicitly set on other into this object, overwriting its
        // values where other has set them.
        return (RequestOptionsBuilder)super.apply(other);
    }

    @Override
    public RequestOptionsBuilder centerCrop() {
        return (RequestOptionsBuilder)super.centerCrop();
    }

    @Override
    public RequestOptionsBuilder centerInside() {
        return (RequestOptionsBuilder)super.centerInside();
    }

    @Override
    public RequestOptionsBuilder clone() {
        // Keeps clones typed as the subclass, which the casts in the other methods depend on.
        return (RequestOptionsBuilder)super.clone();
    }

    @Override
    public RequestOptionsBuilder decode(Class<?> resourceClass) {
        return (RequestOptionsBuilder)super.decode(resourceClass);
    }

    @Override
    public RequestOptionsBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestOptionsBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptionsBuilder dontAnimate() {
        // Turns off transition animations for this request.
        return (RequestOptionsBuilder)super.dontAnimate();
    }
}
