package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/** The user attributes kept on the device (table attributes). */
public final class AttributeDaoImpl implements RecordStore {
    public final RoomDatabase database;

    public AttributeDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public StoredItem find(String id) {
        List<StoredItem> items = findAll(java.util.Collections.singletonList(id));
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public List<StoredItem> findAll(List<String> ids) {
        StringBuilder sql = SqlUtils.newStringBuilder().append("SELECT attributeName, attribute_value FROM attributes WHERE attributeName IN (");
        SqlUtils.appendPlaceholders(sql, ids.size());
        sql.append(")");
        List<StoredItem> items = new ArrayList<>();
        try (Cursor cursor = database.query(sql.toString(), ids.toArray())) {
            while (cursor.moveToNext()) {
                StoredItem item = new StoredItem();
                item.id = cursor.getString(0);
                item.hash = cursor.getString(1);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void save(String id, String hash) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO attributes (attributeName, attribute_value) VALUES (?, ?)", new Object[]{id, hash});
    }

    @Override
    public void delete(StoredItem... items) {
        for (StoredItem item : items) {
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM attributes WHERE attributeName = ?", new Object[]{item.id});
        }
    }
}
