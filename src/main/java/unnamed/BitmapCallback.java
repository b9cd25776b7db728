/*
 * Callback with one method, which receives a Bitmap from whoever produces it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
