package unnamed;

/** Hears a widget's events. */
public interface PlotlineWidgetListener {
}
