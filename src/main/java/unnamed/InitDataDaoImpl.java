package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

public final class InitDataDaoImpl implements InitDataDao {
    public final RoomDatabase database;

    public InitDataDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void deleteAll() {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM init_data");
    }

    @Override
    public void insert(CachedInitData data) {
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO init_data (initData, lastInitTime, ttl) VALUES (?, ?, ?)",
                new Object[]{data.data, data.cachedAt, data.cacheTtl});
    }

    @Override
    public CachedInitData getLatest() {
        try (Cursor cursor = database.query("SELECT initData, lastInitTime, ttl FROM init_data ORDER BY id DESC LIMIT 1", null)) {
            if (!cursor.moveToFirst()) return null;
            CachedInitData data = new CachedInitData();
            data.data = cursor.getString(0);
            data.cachedAt = cursor.getLong(1);
            data.cacheTtl = cursor.getLong(2);
            return data;
        }
    }
}
