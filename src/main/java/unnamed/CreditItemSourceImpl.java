package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The events kept on the device (table stored_events): title is the event's name, subtitle its
 * properties and count its id.
 */
public final class CreditItemSourceImpl implements CreditItemSource {
    public final RoomDatabase database;

    public CreditItemSourceImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<CacheEntryInfo> getItems(int limit) {
        List<CacheEntryInfo> items = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT eventId, eventName, eventProperties, timestamp FROM stored_events ORDER BY eventId LIMIT ?", new Object[]{limit})) {
            while (cursor.moveToNext()) {
                CacheEntryInfo item = new CacheEntryInfo();
                item.count = cursor.getInt(0);
                item.title = cursor.getString(1);
                item.subtitle = cursor.getString(2);
                item.timestamp = cursor.isNull(3) ? null : cursor.getLong(3);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        for (Integer id : ids) {
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM stored_events WHERE eventId = ?", new Object[]{id});
        }
    }

    @Override
    public void insertItems(CacheEntryInfo... entries) {
        for (CacheEntryInfo entry : entries) {
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO stored_events (eventName, eventProperties, timestamp) VALUES (?, ?, ?)",
                    new Object[]{entry.title, entry.subtitle, entry.timestamp});
        }
    }
}
