/*
 * Fronts a chart by forwarding attribute parsing, measuring, drawing, touch handling, listener and
 * data-source calls to helper objects. The constructor builds one IndicatorConfig and gives that
 * same instance to the data renderer and the style parser, so parsed attributes reach drawing. The
 * measurer reads the model field on each measure call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

public class ChartRenderer {
  public ChartDataRenderer renderer;
  public ChartMeasurer measurer;
  public ChartStyleParser styleParser;
  public IndicatorConfig model;

  public ChartRenderer() {
    IndicatorConfig indicatorConfig = new IndicatorConfig();
    this.model = indicatorConfig;
    this.renderer = new ChartDataRenderer(indicatorConfig);
    this.measurer = new ChartMeasurer();
    this.styleParser = new ChartStyleParser(this.model);
  }

  /**
   * Creates a config only if the field has become null. The renderer and parser keep the instance
   * they were built with.
   */
  public IndicatorConfig getModel() {
    if (this.model == null) {
      this.model = new IndicatorConfig();
    }
    return this.model;
  }

  public void applyAttributes(Context context, AttributeSet attributeSet) {
    this.styleParser.parseAttributes(context, attributeSet);
  }

  /**
   * Returns the pair the measurer computes from the current model and both measure specs.
   */
  public Pair<Integer, Integer> measure(int widthMeasureSpec, int heightMeasureSpec) {
    return this.measurer.measure(this.model, widthMeasureSpec, heightMeasureSpec);
  }

  public void setListener(ChartDataRenderer.ChartListener listener) {
    this.renderer.setListener(listener);
  }

  public void draw(Canvas canvas) {
    this.renderer.draw(canvas);
  }

  public void onTouchEvent(MotionEvent event) {
    this.renderer.onTouchEvent(event);
  }

  public void setDataSource(Indicator model) {
    this.renderer.setDataSource(model);
  }
}
