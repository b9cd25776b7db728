package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A Glide drawable resource for a {@link Drawable}; recycling it does nothing.
 */
public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    /**
     * Returns a {@link Resource} for the given {@link Drawable} or null if the given
     * {@link Drawable} is null.
     */
    public static Resource<Drawable> of(Drawable drawable) {
        return drawable != null ? new DrawableResource(drawable) : null;
    }
    public DrawableResource(Drawable drawable) {
        super(drawable);
    }
    @Override
    public void recycle() { }
    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime class, not Drawable itself.
        return (Class<Drawable>) drawable.getClass();
    }
    @Override
    public int getSize() {
        // Assumes 4 bytes per pixel, e.g. 10x20 gives 800. An unknown size (-1) can give a
        // negative product, so the result is clamped to at least 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

}
