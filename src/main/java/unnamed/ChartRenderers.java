/*
 * Bundles ten indicator drawers, all built around one anti-aliased fill Paint and the same config,
 * with the current position and coordinates they draw at. A caller first stores state through
 * update, then calls the draw methods, and each of them passes the stored values on. Every draw
 * method does nothing when the field it checks is null, and because the fields are public they can
 * be swapped or cleared at any time. Nothing resets the state between frames.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ChartRenderers {

    public FillDrawer fillDrawer;
    public DotIndicatorDrawer dotDrawer;
    public MarkerRendererBase markerRenderer;
    public TrendRendererBase trendRenderer;
    public BaseDrawer baseDrawer;
    public LegendRendererBase legendRenderer;
    public AreaRendererBase areaRenderer;
    public CircleMarkerRenderer circleMarkerRenderer;
    public WormDrawer wormDrawer;
    public CircleDrawer circleDrawer;

    /**
     * Position and coordinates keep the last values given to update; before the first call they
     * are 0.
     */
    public int position;
    public int coordX;
    public int coordY;

    public ChartRenderers(IndicatorConfig config) {
        // This single Paint object goes to every drawer, so a colour or style one drawer sets
        // stays in effect for the next unless that drawer sets its own.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        fillDrawer = new FillDrawer(paint, config);
        dotDrawer = new DotIndicatorDrawer(paint, config);
        circleMarkerRenderer = new CircleMarkerRenderer(paint, config);
        baseDrawer = new BaseDrawer(paint, config);
        legendRenderer = new LegendRendererBase(paint, config);
        areaRenderer = new AreaRendererBase(paint, config);
        wormDrawer = new WormDrawer(paint, config);
        markerRenderer = new MarkerRendererBase(paint, config);
        circleDrawer = new CircleDrawer(paint, config);
        trendRenderer = new TrendRendererBase(paint, config);
    }

    /**
     * Draws the fill indicator at the current position and coordinates.
     * Only runs while the dot drawer is set.
     *
     * @param canvas        canvas to draw on
     * @param isInteractive passed on to the fill drawer
     */
    public void drawFill(Canvas canvas, boolean isInteractive) {
        if (dotDrawer != null) {
            fillDrawer.drawAnimatedCircle(canvas, position, isInteractive, coordX, coordY);
        }
    }

    /**
     * Draws the dot indicator at the current position and coordinates.
     *
     * @param canvas            canvas to draw on
     * @param rendererIndicator indicator to draw
     */
    public void drawDot(Canvas canvas, Indicator rendererIndicator) {
        if (dotDrawer != null) {
            dotDrawer.drawDot(canvas, rendererIndicator, position, coordX, coordY);
        }
    }

    /**
     * Marker, legend, worm and base drawers get only the coordinates; area, circle marker, trend,
     * circle, dot and fill also get the position.
     */
    public void drawMarker(Canvas canvas, Indicator eventEntryModel) {
        if (markerRenderer != null) {
            markerRenderer.draw(canvas, eventEntryModel, coordX, coordY);
        }
    }

    public void drawArea(Canvas canvas, Indicator eventEntryModel) {
        if (areaRenderer != null) {
            areaRenderer.draw(canvas, eventEntryModel, position, coordX, coordY);
        }
    }

    public void drawCircleMarker(Canvas canvas, Indicator eventEntryModel) {
        if (circleMarkerRenderer != null) {
            circleMarkerRenderer.drawMarker(canvas, eventEntryModel, position, coordX, coordY);
        }
    }

    public void drawTrend(Canvas canvas, Indicator eventEntryModel) {
        if (trendRenderer != null) {
            trendRenderer.draw(canvas, eventEntryModel, position, coordX, coordY);
        }
    }

    public void drawLegend(Canvas canvas, Indicator eventEntryModel) {
        if (legendRenderer != null) {
            legendRenderer.draw(canvas, eventEntryModel, coordX, coordY);
        }
    }

    public void drawCircle(Canvas canvas, Indicator eventEntryModel) {
        if (circleDrawer != null) {
            circleDrawer.draw(canvas, eventEntryModel, position, coordX, coordY);
        }
    }

    /**
     * Draws the worm indicator at the current coordinates.
     *
     * @param canvas            canvas to draw on
     * @param rendererIndicator indicator to draw
     */
    public void drawWorm(Canvas canvas, Indicator rendererIndicator) {
        if (wormDrawer != null) {
            wormDrawer.drawItem(canvas, rendererIndicator, coordX, coordY);
        }
    }

    public void drawBase(Canvas canvas, Indicator eventEntryModel) {
        if (baseDrawer != null) {
            baseDrawer.draw(canvas, eventEntryModel, coordX, coordY);
        }
    }

    /**
     * Values are stored without checks and stay in effect for every later draw call until update
     * runs again.
     */
    public void update(int position, int coordinateX, int coordinateY) {
        this.position = position;
        this.coordX = coordinateX;
        this.coordY = coordinateY;
    }
}
