package unnamed;

import androidx.room.RoomDatabase;

public final class WidgetDataDaoImpl implements WidgetDataDao {
    public final RoomDatabase database;

    public WidgetDataDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void clear() {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM widget_data");
    }

    @Override
    public void insertAll(WidgetEntity... widgets) {
        for (WidgetEntity widget : widgets) {
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT OR REPLACE INTO widget_data (clientElementId, widgetData, lastUpdated) VALUES (?, ?, ?)",
                    new Object[]{widget.widgetId, widget.json, widget.timestamp});
        }
    }
}
