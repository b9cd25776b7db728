/*
 * Plain holder pairing a rectangle with a timestamp and a label.
 */
package unnamed;

import android.graphics.RectF;

public class ImageRegion {
    public Long timestamp;
    public RectF bounds;
    public String label;
}
