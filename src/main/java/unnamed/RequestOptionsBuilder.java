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

/**
 * Each override only narrows the return type, so chained calls stay typed as
 * RequestOptionsBuilder. The casts throw ClassCastException if a base call ever returns an object
 * of another class, and a chain fails at that step rather than later.
 */
public final class RequestOptionsBuilder extends RequestOptions implements Cloneable {
    @Override
    public RequestOptionsBuilder downsample(DownsampleStrategy arg1) {
        return (RequestOptionsBuilder)super.downsample(arg1);
    }

    @Override
    public RequestOptionsBuilder error(int arg1) {
        return (RequestOptionsBuilder)super.error(arg1);
    }

    @Override
    public RequestOptionsBuilder fitCenter() {
        return (RequestOptionsBuilder)super.fitCenter();
    }

    @Override
    public RequestOptionsBuilder optionalCenterCrop() {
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
    public RequestOptionsBuilder override(int arg1) {
        return (RequestOptionsBuilder)super.override(arg1);
    }

    @Override
    public RequestOptionsBuilder override(int arg1, int arg2) {
        return (RequestOptionsBuilder)super.override(arg1, arg2);
    }

    @Override
    public RequestOptionsBuilder placeholder(int arg1) {
        return (RequestOptionsBuilder)super.placeholder(arg1);
    }

    @Override
    public RequestOptionsBuilder priority(Priority arg1) {
        return (RequestOptionsBuilder)super.priority(arg1);
    }

    /**
     * Y ties the option's type to its value, so a mismatched pair fails to compile instead of
     * being stored.
     */
    @Override
    public <Y> RequestOptionsBuilder set(Option<Y> arg1, Y arg2) {
        return (RequestOptionsBuilder)super.set(arg1, arg2);
    }

    @Override
    public RequestOptionsBuilder signature(Key arg1) {
        return (RequestOptionsBuilder)super.signature(arg1);
    }

    @Override
    public RequestOptionsBuilder sizeMultiplier(float arg1) {
        return (RequestOptionsBuilder)super.sizeMultiplier(arg1);
    }

    @Override
    public RequestOptionsBuilder skipMemoryCache(boolean arg1) {
        return (RequestOptionsBuilder)super.skipMemoryCache(arg1);
    }

    @Override
    public RequestOptionsBuilder theme(Resources.Theme arg1) {
        return (RequestOptionsBuilder)super.theme(arg1);
    }

    @Override
    public RequestOptionsBuilder transform(Transformation<Bitmap> arg1) {
        return (RequestOptionsBuilder)super.transform(arg1);
    }

    @Override
    public RequestOptionsBuilder useAnimationPool(boolean arg1) {
        return (RequestOptionsBuilder)super.useAnimationPool(arg1);
    }

    /**
     * Takes any BaseImageOptions, but the result is cast back to this class like every other
     * override here.
     */
    @Override
    public RequestOptionsBuilder apply(BaseRequestOptions<?> arg1) {
        return (RequestOptionsBuilder)super.apply(arg1);
    }

    @Override
    public RequestOptionsBuilder centerCrop() {
        return (RequestOptionsBuilder)super.centerCrop();
    }

    @Override
    public RequestOptionsBuilder centerInside() {
        return (RequestOptionsBuilder)super.centerInside();
    }

    /**
     * The cast succeeds only if super.clone() yields a RequestOptionsBuilder. Callers then get a
     * separate builder to chain on.
     */
    @Override
    public RequestOptionsBuilder clone() {
        return (RequestOptionsBuilder)super.clone();
    }

    @Override
    public RequestOptionsBuilder decode(Class<?> arg1) {
        return (RequestOptionsBuilder)super.decode(arg1);
    }

    @Override
    public RequestOptionsBuilder diskCacheStrategy(DiskCacheStrategy arg1) {
        return (RequestOptionsBuilder)super.diskCacheStrategy(arg1);
    }

    @Override
    public RequestOptionsBuilder dontAnimate() {
        return (RequestOptionsBuilder)super.dontAnimate();
    }
}
