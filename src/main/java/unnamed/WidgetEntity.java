package unnamed;

/** A widget's configs as JSON, by the id of the element that holds it (table widget_data). */
public class WidgetEntity {
    public String widgetId;
    public String json;
    public Long timestamp;
}
