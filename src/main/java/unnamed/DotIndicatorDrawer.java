/*
 * Draws one indicator dot as a filled circle of configured radius. The dot takes the indicator's
 * range start or end as its color when its position matches a config marker, and otherwise uses
 * the unselected color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 点状指示器绘制实现
 */
public class DotIndicatorDrawer extends BaseDrawer {

    public DotIndicatorDrawer(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    public void drawDot(Canvas canvas, Indicator indicator, int position, int x, int y) {
        // Only range-type indicators carry the two colors, so any other indicator draws nothing.
        if (!(indicator instanceof MutableIntRange)) {
            return;
        }

        int selectedPosition = config.getSelectedWidth();
        int selectingPosition = config.getSelectedHeight();
        int lastPosition = config.getCornerRadius();

        float radius = config.getWidth();
        int unselectedColor = config.getUnselectedColor();

        // Interactive mode checks the second marker first. For example, position 2 with both
        // markers at 2 takes getStart, because the first matching branch wins.
        if (config.isInteractive()) {
            MutableIntRange dotIndicator = (MutableIntRange) indicator;
            if (position == selectingPosition) {
                unselectedColor = dotIndicator.getStart();
            } else if (position == selectedPosition) {
                unselectedColor = dotIndicator.getEnd();
            }
        } else {
            MutableIntRange colorIndicator = (MutableIntRange) indicator;
            if (position == selectedPosition) {
                unselectedColor = colorIndicator.getStart();
            } else if (position == lastPosition) {
                unselectedColor = colorIndicator.getEnd();
            }
        }

        // The shared paint keeps this color after the call returns.
        mPaint.setColor(unselectedColor);
        canvas.drawCircle(x, y, radius, mPaint);
    }
}
