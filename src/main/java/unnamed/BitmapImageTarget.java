/*
 * Glide target that shows a loaded Bitmap in its ImageView; setResource writes the bitmap directly
 * with setImageBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Target for setting an ImageView with a Bitmap.
 */
public class BitmapImageTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
