/*
 * Draws one indicator dot as a circle for a given position, taking colours, radius and orientation
 * from the shared config and the dot's offset from a ColorIndicator value. Only the position the
 * config singles out keeps the selected colour; all others are painted with the unselected colour.
 * The currently selected position uses the value's reverse offset, and orientation decides whether
 * that offset becomes the x or the y coordinate.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.draw.data.Orientation;

public class CircleDrawer extends BaseDrawer{

    public CircleDrawer(Paint paint, IndicatorConfig indicatorConfig) {
        super(paint, indicatorConfig);
    }

    public void draw(Canvas canvas, Indicator value, int position, int coordinateX, int coordinateY) {
        // Any other indicator type draws nothing.
        if(!(value instanceof ColorIndicator)) return;

        ColorIndicator colorIndicatorValue = (ColorIndicator) value;
        int selectedColor = config.getSelectedColor();
        int unselectedColor = config.getUnselectedColor();
        int radius = config.getRadius();

        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getSelectingPosition();
        int lastSelectedPosition = config.getLastSelectedPosition();

        int colorValue;
        // Interactive mode picks the selected-colour dot by selectingPosition, otherwise by
        // lastSelectedPosition; for example, with lastSelectedPosition 2 and selectedPosition 3,
        // dot 3 gets the reverse value and the unselected colour.
        if(config.isInteractiveAnimation()) {
            colorValue = colorIndicatorValue.getValue();
            if(position == selectingPosition) {
                colorValue = colorIndicatorValue.getValue();
            } else {
                if(position == selectedPosition) {
                    colorValue = colorIndicatorValue.getReverseValue();
                }
                selectedColor = unselectedColor;
            }
        } else {
            colorValue = colorIndicatorValue.getValue();
            if (position == lastSelectedPosition) {
                colorValue = colorIndicatorValue.getValue();
            } else {
                if (position == selectedPosition) {
                    colorValue = colorIndicatorValue.getReverseValue();
                }
                selectedColor = unselectedColor;
            }
        }

        paint.setColor(selectedColor);

        if(config.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(colorValue, coordinateY, radius, paint);
        } else {
            canvas.drawCircle(coordinateX, colorValue, radius, paint);
        }

    }
}
