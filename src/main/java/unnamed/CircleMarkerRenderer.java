/*
 * Draws one circle marker at a given position. Radius and color come from the config or from a
 * DimensionHolder indicator, depending on how the position compares with three config values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleMarkerRenderer extends BaseDrawer{
    public CircleMarkerRenderer(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    public void drawMarker(Canvas canvas, Indicator value, int position, int x, int y) {
        // Any value that is not a DimensionHolder draws nothing.
        if(!(value instanceof DimensionHolder))
            return;
        DimensionHolder indicator = (DimensionHolder)value;
        float radius = config.getWidth();
        int color = config.getUnselectedColor();

        int selectedPosition = config.getSelectedWidth();
        int selectingPosition = config.getSelectedHeight();
        int unselectedPosition = config.getCornerRadius();

        // Interactive mode compares the position against getSelectedHeight, then getSelectedWidth;
        // otherwise it compares against getSelectedWidth, then getCornerRadius. In both modes the
        // first match gets the indicator width and selected color, and the second gets its height
        // and unselected color. Every other position keeps the config width and unselected color.
        if(config.isInteractive()){
            if(position == selectingPosition){
                radius = indicator.getWidth();
                color = indicator.getSelectedColor();
            }
            else if(position == selectedPosition){
                radius = indicator.getHeight();
                color = indicator.getUnselectedColor();
            }
        }
        else {
            if(position == selectedPosition){
                radius = indicator.getWidth();
                color = indicator.getSelectedColor();
            }
            else if(position == unselectedPosition){
                radius = indicator.getHeight();
                color = indicator.getUnselectedColor();
            }
        }
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
