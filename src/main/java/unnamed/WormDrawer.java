/*
 * Draws one item of a worm-style indicator: first a circle in the unselected color at (position,
 * coordinateY), then the worm as a rounded rectangle in the selected color spanning rectStart to
 * rectEnd. Items that are not a WormValue are skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.draw.data.Orientation;

public class WormDrawer extends BaseDrawer {

    public WormDrawer(Paint paint, IndicatorConfig indicatorConfig) {
        super(paint, indicatorConfig);
    }

    @Override
    public void drawItem(
            Canvas canvas,
            Indicator worm,
            int position,
            int coordinateY) {

        if (!(worm instanceof WormValue)) {
            return;
        }

        WormValue wormValue = (WormValue) worm;
        int rectStart = wormValue.getRectStart();
        int rectEnd = wormValue.getRectEnd();
        int selectedRadius = wormValue.getHeight() / 2;
        int unselectedRadius = indicatorConfig.getWidth();
        int selectedColor = indicatorConfig.getSelectedColor();
        int unselectedColor = indicatorConfig.getUnselectedColor();

        // When horizontal, the worm runs along x from rectStart to rectEnd, with its height
        // centered on coordinateY. For example, height 10 at y 50 gives top 45 and bottom 55. When
        // vertical, it runs along y and is centered on position in x.
        if (indicatorConfig.getOrientation() == Orientation.HORIZONTAL) {
            rectF.left = rectStart;
            rectF.right = rectEnd;
            rectF.top = coordinateY - selectedRadius;
            rectF.bottom = coordinateY + selectedRadius;
        } else {
            rectF.left = position - selectedRadius;
            rectF.right = position + selectedRadius;
            rectF.top = rectStart;
            rectF.bottom = rectEnd;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(position, coordinateY, unselectedRadius, paint);

        paint.setColor(selectedColor);
        // The corner radius is the config width, the same value used as the circle radius.
        canvas.drawRoundRect(rectF, unselectedRadius, unselectedRadius, paint);
    }
}
