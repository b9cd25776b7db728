package unnamed;

/** The widgets' configs kept on the device (table widget_data). */
public interface WidgetDataDao {
    void clear();

    void insertAll(WidgetEntity... widgets);
}
