/*
 * Full-size overlay that covers the view in overlayColor and cuts a transparent hole around
 * highlightRect, padded on every side. The overlay is drawn once into an offscreen bitmap by
 * renderOverlay, and each dispatchDraw after that only copies the bitmap. The dirty flag, set on
 * every layout, makes the next draw rebuild the bitmap so it matches the new size and position.
 * highlightRect is in window coordinates and is shifted by the view's own window position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("ViewConstructor")
public class SpotlightOverlayView extends View {

    public static final int OVERLAY_ALPHA = PlotlineResources.plotline_overlay_alpha;

    public final float padding;
    public final int shape;
    public final int overlayColor;
    public final float cornerRadius;

    public Bitmap bitmap;
    public RectF highlightRect;
    public boolean dirty = true;

    public SpotlightOverlayView(Context context,
                                RectF highlightRect,
                                int shape,
                                float padding,
                                int overlayColor,
                                float cornerRadius) {
        super(context);
        this.highlightRect = highlightRect;
        this.padding = padding;
        this.shape = shape;
        this.overlayColor = overlayColor;
        this.cornerRadius = cornerRadius;
    }

    public final void renderOverlay() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // Before measuring, the size is 0 and Bitmap.createBitmap would throw; returning here
        // leaves dirty true so the next draw tries again.
        if (w <= 0 || h <= 0) return;

        // The old bitmap is recycled before it is replaced, so its pixel memory is released right
        // away.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RectF overlayRect = new RectF(0, 0, w, h);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(overlayColor);
        paint.setAntiAlias(true);
        paint.setAlpha(Color.alpha(overlayColor));

        canvas.drawRect(overlayRect, paint);

        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT gives source × (1 − destination alpha), and the source is transparent, so every
        // pixel inside the shape becomes fully transparent instead of being painted over.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // highlight position relative to this view
        RectF viewRect = UiUtils.getViewRectInWindow(this);
        // Example: highlight left 120 and view left 20 in the window give left 100; with padding 8
        // the cutout starts at 92.
        float left = highlightRect.left - viewRect.left;
        float top = highlightRect.top - viewRect.top;
        RectF cutoutRect = new RectF(
                left - padding,
                top - padding,
                left + highlightRect.width() + padding,
                top + highlightRect.height() + padding
        );

        // 1 = rectangle, 2 = rounded rectangle, anything else = oval
        switch (shape) {
            case 1:
                canvas.drawRect(cutoutRect, paint);
                break;

            case 2:
                canvas.drawRoundRect(cutoutRect, cornerRadius, cornerRadius, paint);
                break;

            default:
                canvas.drawOval(cutoutRect, paint);
                break;
        }

        // Cleared only after a full render, so an early return above keeps forcing renders.
        dirty = false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A rebuild happens after a layout, or when the bitmap is missing or was recycled;
        // otherwise the cached bitmap is drawn as it is.
        if (dirty || bitmap == null || bitmap.isRecycled()) {
            renderOverlay();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dirty = true; // re-render overlay on the next draw
    }
}
