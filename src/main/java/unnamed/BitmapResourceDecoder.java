package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.util.Util;

/**
 * Passes bitmaps through unchanged: every source is accepted and wrapped as-is, ignoring requested
 * width, height and options.
 */
public final class BitmapResourceDecoder implements g52<Bitmap, Bitmap> {

    public static final class BitmapResource implements b52<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        // The wrapped bitmap is not released here
        @Override
        public void a() {
        }

        @Override
        public Class<Bitmap> b() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return this.bitmap;
        }

        @Override
        public int getSize() {
            return Util.getBitmapByteSize(this.bitmap);
        }
    }

    @Override
    public b52<Bitmap> b(Bitmap source, int width, int height, rn1 options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean a(Bitmap source, rn1 options) {
        return true;
    }
}
