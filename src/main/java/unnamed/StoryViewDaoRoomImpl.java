package unnamed;

import androidx.room.RoomDatabase;

public final class StoryViewDaoRoomImpl implements StoryViewDao {
    public final RoomDatabase database;

    public StoryViewDaoRoomImpl(RoomDatabase database) {
        this.database = database;
    }
}
