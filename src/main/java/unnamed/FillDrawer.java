/*
 * Draws one page-indicator circle at the given coordinates, choosing its radius, color and paint
 * from the shared indicator settings. For the fill animation, unselected circles use a separate
 * stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.type.AnimationType;

public class FillDrawer extends BaseDrawer {

    public Paint strokePaint;

    public FillDrawer(Paint paint, IndicatorConfig indicatorConfig) {
        super(paint, indicatorConfig);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(indicatorConfig.getStroke());
    }

    public void drawAnimatedCircle(Canvas canvas, int position, boolean isLeftSide, int coordinateX, int coordinateY) {
        float radius = indicator.getRadius();
        int radiusStroke = indicator.getStroke();
        float scaleFactor = indicator.getScaleFactor();
        int selectedColor = indicator.getSelectedColor();
        int normalColor = indicator.getUnselectedColor();
        int selectedPosition = indicator.getSelectedPosition();
        AnimationType animationType = indicator.getAnimationType();

        // Scales the radius for SCALE on the right side or for SCALE_DOWN on the left; for
        // example, radius 6 with scaleFactor 0.7 gives 4.2.
        if ((animationType == AnimationType.SCALE && !isLeftSide) || (animationType == AnimationType.SCALE_DOWN && isLeftSide)) {
            radius *= scaleFactor;
        }

        int color = (position == selectedPosition) ? selectedColor : normalColor;
        Paint paint = this.paint;

        // with the fill animation only the outline of unselected circles is drawn
        if (animationType == AnimationType.FILL && position != selectedPosition) {
            // strokePaint is a field reused across calls, so its width and color are set again on
            // every call before drawing.
            paint = strokePaint;
            paint.setStrokeWidth(radiusStroke);
        }
        paint.setColor(color);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);
    }
}
