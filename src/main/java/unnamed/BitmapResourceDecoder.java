/*
 * Lets Glide use an already decoded Bitmap as a decode source. decode wraps the input reference in
 * a BitmapResource without scaling it, and handles accepts every input.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        // The wrapped bitmap is not released here
        @Override
        public void recycle() {
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return this.bitmap;
        }

        @Override
        public int getSize() {
            // The size reported to Glide is the bitmap's byte size as computed by
            // Util.getBitmapByteSize.
            return Util.getBitmapByteSize(this.bitmap);
        }
    }

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) {
        // Width, height and options are ignored, so a requested target size has no effect here.
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(Bitmap source, Options options) {
        return true;
    }
}
