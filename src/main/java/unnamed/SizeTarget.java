/*
 * Glide Target with a size fixed at construction, leaving load and lifecycle callbacks to
 * subclasses. getSize answers at once with the stored width and height, so no size callback is
 * kept and removeCallback has nothing to do. The current Request is only held in a field for Glide
 * to set and read back.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class SizeTarget<T> implements Target<T> {
    public final int targetWidth;
    public final int targetHeight;
    public Request request;

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(this.targetWidth, this.targetHeight);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }
    public SizeTarget() {
        // Integer.MIN_VALUE is the value Glide uses for Target.SIZE_ORIGINAL, so this default asks
        // for the resource's original size.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizeTarget(int targetWidth, int targetHeight) {
        // Each side must be positive or SIZE_ORIGINAL; otherwise construction fails, and the
        // message shows both values.
        if (Util.isValidDimensions(targetWidth, targetHeight)) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + targetWidth + " and height: " + targetHeight);
        }
    }
}
