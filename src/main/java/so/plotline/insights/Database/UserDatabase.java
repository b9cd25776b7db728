/*
 * Abstract Room database declaring six DAO accessors over the app's stored events, attributes,
 * widget data, init data and story views. UserDatabase_Impl supplies the concrete schema and DAO
 * instances.
 */
package so.plotline.insights.Database;

import androidx.room.RoomDatabase;

import unnamed.CreditItemSource;
import unnamed.InitDataDao;
import unnamed.RecordStore;
import unnamed.StoryDao;
import unnamed.StoryViewDao;
import unnamed.WidgetDataDao;

public abstract class UserDatabase extends RoomDatabase {

    public abstract RecordStore getAttributeDao();

    public abstract InitDataDao getInitDataDao();

    public abstract StoryViewDao getStoryViewDao();

    public abstract CreditItemSource getStoredEventDao();

    public abstract StoryDao getEventDao();

    public abstract WidgetDataDao getWidgetDataDao();

}
