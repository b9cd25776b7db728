/*
 * Implements the ResourceDecoder contract so that a Drawable source needs no real decoding.
 * handles accepts every input, and decode ignores width, height and options and only wraps the
 * source.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

// Passes drawables through as drawable resources.
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(Drawable source, Options options) {
        return true;
    }

    @Override
    public Resource<Drawable> decode(Drawable source, int width, int height,
                                     Options options) {
        return DrawableResource.of(source);
    }
}
