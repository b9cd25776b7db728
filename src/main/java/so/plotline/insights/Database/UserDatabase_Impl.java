/*
 * Concrete Room database behind UserDatabase. Through createOpenHelper it gives Room a delegate
 * that creates, drops and validates six tables and passes create and open events to the registered
 * callbacks. On open, the delegate stores the SQLite handle and sets up the invalidation tracker
 * before any callback runs. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO accessor builds its implementation once, on first use, under a lock
 * on this instance and caches it in a volatile field.
 */
package so.plotline.insights.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AttributeDaoImpl;
import unnamed.CreditItemSource;
import unnamed.CreditItemSourceImpl;
import unnamed.InitDataDao;
import unnamed.InitDataDaoImpl;
import unnamed.RecordStore;
import unnamed.StoryDao;
import unnamed.StoryViewDao;
import unnamed.StoryViewDaoImpl;
import unnamed.StoryViewDaoRoomImpl;
import unnamed.WidgetDataDao;
import unnamed.WidgetDataDaoImpl;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * The DAO fields are null until the first call to the matching getter. They are volatile so
     * that the unlocked null check in each getter sees an instance that was fully built under the
     * lock.
     */
    public volatile RecordStore _attributeDao;

    public volatile InitDataDao _initDataDao;

    public volatile StoryViewDao _storyViewDao;

    public volatile CreditItemSource _storedEventDao;

    public volatile StoryDao _eventDao;

    public volatile WidgetDataDao _widgetDataDao;

    // Static accessors through which the open-helper delegate reaches the database state.
    public static SupportSQLiteDatabase setSupportDatabase(UserDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Writes into RoomDatabase's mDatabase field, so that later work on this instance uses the
        // handle opened by the helper. It returns that same handle.
        impl.mDatabase = database;
        return database;
    }

    /**
     * Each callback accessor below returns the same mCallbacks list, which is null when no
     * callbacks were registered. That is why callers check for null before taking the size.
     */
    public static List getCallbacks(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void runInternalInit(UserDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Sets up the invalidation tracker on the opened database. onOpen must call this before
        // user callbacks run so that table-change tracking is ready.
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpen(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForPreMigrate(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForPostMigrate(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForDowngrade(UserDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 6. The two strings at the end of this call are the
        // identity hash and the legacy hash that Room checks against room_master_table when it
        // opens the file. The first one is also written by createAllTables, so any change to a
        // table definition must update both places and validateMigration together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every CREATE uses IF NOT EXISTS, so running this on a file that already holds
                // some of the tables does not fail. Each column list must match the TableInfo
                // built in validateMigration exactly, or validation throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eventName` TEXT NOT NULL, `count` INTEGER, `first_used` INTEGER, `last_used` INTEGER, `timestamps` TEXT, `properties` TEXT, PRIMARY KEY(`eventName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attributes` (`attributeName` TEXT NOT NULL, `attribute_value` TEXT, PRIMARY KEY(`attributeName`))");
                // events, attributes, widget_data and storyview are keyed by a text id, so each of
                // these tables holds at most one row per name or id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`clientElementId` TEXT NOT NULL, `widgetData` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`clientElementId`))");
                // init_data and stored_events use AUTOINCREMENT integer keys, so every insert gets
                // a new id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `init_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initData` TEXT, `lastInitTime` INTEGER, `ttl` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `storyview` (`storyId` TEXT NOT NULL, `last_viewed_slide_index` INTEGER, `lastUpdated` INTEGER, PRIMARY KEY(`storyId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stored_events` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `eventProperties` TEXT, `timestamp` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 means INSERT OR REPLACE overwrites the single master row rather
                // than adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a116ace0a906de2493090886c77e5b3a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the six data tables are dropped. room_master_table survives, and its hash
                // row is rewritten when createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `events`");
                _db.execSQL("DROP TABLE IF EXISTS `attributes`");
                _db.execSQL("DROP TABLE IF EXISTS `widget_data`");
                _db.execSQL("DROP TABLE IF EXISTS `init_data`");
                _db.execSQL("DROP TABLE IF EXISTS `storyview`");
                _db.execSQL("DROP TABLE IF EXISTS `stored_events`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Passes the first-creation event to each registered callback in list order. The
                // count is read once, before the loop starts.
                if (UserDatabase_Impl.getCallbacks(UserDatabase_Impl.this) != null) {
                    int _size = UserDatabase_Impl.getCallbacksForCreate(UserDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.getCallbacksForOpen(UserDatabase_Impl.this).get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The order matters: the handle must be stored and the tracker initialised before
                // the open callbacks run, so a callback that queries through this database sees a
                // ready instance.
                UserDatabase_Impl.setSupportDatabase(UserDatabase_Impl.this, _db);
                UserDatabase_Impl.runInternalInit(UserDatabase_Impl.this, _db);
                if (UserDatabase_Impl.getCallbacksForPreMigrate(UserDatabase_Impl.this) != null) {
                    int _size = UserDatabase_Impl.getCallbacksForPostMigrate(UserDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) UserDatabase_Impl.getCallbacksForDowngrade(UserDatabase_Impl.this).get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers left in the file. This schema declares no FTS
                // tables, because createInvalidationTracker passes an empty shadow-table map.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each block builds the expected TableInfo for one table and compares it with the
                // schema read from the live file. Any difference throws IllegalStateException with
                // both descriptions, which aborts the open. In each Column, the boolean is notNull
                // and the final int is the column's position in the primary key: eventName is
                // ("TEXT", notNull, 1), while count is ("INTEGER", nullable, 0).
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(6);
                _columnsEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 1));
                _columnsEvents.put("count", new TableInfo.Column("count", "INTEGER", false, 0));
                _columnsEvents.put("first_used", new TableInfo.Column("first_used", "INTEGER", false, 0));
                _columnsEvents.put("last_used", new TableInfo.Column("last_used", "INTEGER", false, 0));
                _columnsEvents.put("timestamps", new TableInfo.Column("timestamps", "TEXT", false, 0));
                _columnsEvents.put("properties", new TableInfo.Column("properties", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final TableInfo _existingEvents = TableInfo.read(_db, "events");
                // TableInfo equality covers the column set, the foreign keys and the indices. A
                // single renamed column or a changed NOT NULL flag is therefore enough to fail.
                if (! _infoEvents.equals(_existingEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle events(so.plotline.insights.Database.Event).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                final HashMap<String, TableInfo.Column> _columnsAttributes = new HashMap<String, TableInfo.Column>(2);
                // attributeName is the only non-null column and the sole key. attribute_value may
                // be null.
                _columnsAttributes.put("attributeName", new TableInfo.Column("attributeName", "TEXT", true, 1));
                _columnsAttributes.put("attribute_value", new TableInfo.Column("attribute_value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttributes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttributes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttributes = new TableInfo("attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
                final TableInfo _existingAttributes = TableInfo.read(_db, "attributes");
                if (! _infoAttributes.equals(_existingAttributes)) {
                    throw new IllegalStateException("Migration didn't properly handle attributes(so.plotline.insights.Database.Attribute).\n"
                            + " Expected:\n" + _infoAttributes + "\n"
                            + " Found:\n" + _existingAttributes);
                }
                final HashMap<String, TableInfo.Column> _columnsWidgetData = new HashMap<String, TableInfo.Column>(3);
                // This must stay aligned with the widget_data CREATE statement: three columns,
                // with clientElementId as a non-null TEXT key.
                _columnsWidgetData.put("clientElementId", new TableInfo.Column("clientElementId", "TEXT", true, 1));
                _columnsWidgetData.put("widgetData", new TableInfo.Column("widgetData", "TEXT", false, 0));
                _columnsWidgetData.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgetData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidgetData = new TableInfo("widget_data", _columnsWidgetData, _foreignKeysWidgetData, _indicesWidgetData);
                final TableInfo _existingWidgetData = TableInfo.read(_db, "widget_data");
                if (! _infoWidgetData.equals(_existingWidgetData)) {
                    throw new IllegalStateException("Migration didn't properly handle widget_data(so.plotline.insights.Database.WidgetData).\n"
                            + " Expected:\n" + _infoWidgetData + "\n"
                            + " Found:\n" + _existingWidgetData);
                }
                final HashMap<String, TableInfo.Column> _columnsInitData = new HashMap<String, TableInfo.Column>(4);
                // id is declared notNull with key position 1, matching "INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL" in createAllTables.
                _columnsInitData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsInitData.put("initData", new TableInfo.Column("initData", "TEXT", false, 0));
                _columnsInitData.put("lastInitTime", new TableInfo.Column("lastInitTime", "INTEGER", false, 0));
                _columnsInitData.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInitData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInitData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInitData = new TableInfo("init_data", _columnsInitData, _foreignKeysInitData, _indicesInitData);
                final TableInfo _existingInitData = TableInfo.read(_db, "init_data");
                if (! _infoInitData.equals(_existingInitData)) {
                    throw new IllegalStateException("Migration didn't properly handle init_data(so.plotline.insights.Database.InitData).\n"
                            + " Expected:\n" + _infoInitData + "\n"
                            + " Found:\n" + _existingInitData);
                }
                final HashMap<String, TableInfo.Column> _columnsStoryview = new HashMap<String, TableInfo.Column>(3);
                // The storyview table keys by storyId and stores the last viewed slide index and
                // an update time, both nullable.
                _columnsStoryview.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1));
                _columnsStoryview.put("last_viewed_slide_index", new TableInfo.Column("last_viewed_slide_index", "INTEGER", false, 0));
                _columnsStoryview.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoryview = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoryview = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoryview = new TableInfo("storyview", _columnsStoryview, _foreignKeysStoryview, _indicesStoryview);
                final TableInfo _existingStoryview = TableInfo.read(_db, "storyview");
                if (! _infoStoryview.equals(_existingStoryview)) {
                    throw new IllegalStateException("Migration didn't properly handle storyview(so.plotline.insights.Database.StoryView).\n"
                            + " Expected:\n" + _infoStoryview + "\n"
                            + " Found:\n" + _existingStoryview);
                }
                final HashMap<String, TableInfo.Column> _columnsStoredEvents = new HashMap<String, TableInfo.Column>(4);
                // eventId is the AUTOINCREMENT key. The name, properties and timestamp columns are
                // all nullable.
                _columnsStoredEvents.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1));
                _columnsStoredEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
                _columnsStoredEvents.put("eventProperties", new TableInfo.Column("eventProperties", "TEXT", false, 0));
                _columnsStoredEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoredEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoredEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoredEvents = new TableInfo("stored_events", _columnsStoredEvents, _foreignKeysStoredEvents, _indicesStoredEvents);
                final TableInfo _existingStoredEvents = TableInfo.read(_db, "stored_events");
                if (! _infoStoredEvents.equals(_existingStoredEvents)) {
                    throw new IllegalStateException("Migration didn't properly handle stored_events(so.plotline.insights.Database.StoredEvent).\n"
                            + " Expected:\n" + _infoStoredEvents + "\n"
                            + " Found:\n" + _existingStoredEvents);
                }
            }
        }, "a116ace0a906de2493090886c77e5b3a", "01fc0b09daf110a4d2b96e790c43f536");
        // The helper configuration takes the context and file name from Room's configuration, and
        // a null name gives an in-memory database. It uses the RoomOpenHelper above as its
        // callback, so creation, upgrade and open all go through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration creates the helper. The file itself is opened lazily,
        // the first time a readable or writable database is requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless Room was configured to allow queries there.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the transaction back,
            // so the tables are never left partly cleared.
            super.beginTransaction();
            for (String table : new String[]{"events", "attributes", "widget_data", "init_data", "storyview", "stored_events"}) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the log back into the main
            // file and VACUUM then reclaims the freed pages. VACUUM cannot run inside a
            // transaction, so it is skipped when an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views. The tracker
        // watches the six tables by name, and a new table must be added to this list for observers
        // to see its changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events","attributes","widget_data","init_data","storyview","stored_events");
    }

    @Override
    public RecordStore getAttributeDao() {
        // Double-checked locking: the fast path returns the cached instance without a lock. On a
        // miss, the field is checked again inside synchronized(this), so when several threads call
        // this for the first time they still share one DAO. The getters below follow the same
        // pattern.
        if (_attributeDao != null) {
            return _attributeDao;
        } else {
            synchronized(this) {
                if(_attributeDao == null) {
                    _attributeDao = new AttributeDaoImpl(this);
                }
                return _attributeDao;
            }
        }
    }

    @Override
    public InitDataDao getInitDataDao() {
        if (_initDataDao != null) {
            return _initDataDao;
        } else {
            synchronized(this) {
                if(_initDataDao == null) {
                    _initDataDao = new InitDataDaoImpl(this);
                }
                return _initDataDao;
            }
        }
    }

    @Override
    public StoryViewDao getStoryViewDao() {
        if (_storyViewDao != null) {
            return _storyViewDao;
        } else {
            synchronized(this) {
                if(_storyViewDao == null) {
                    // getStoryViewDao builds StoryViewDaoRoomImpl, while getEventDao further down
                    // builds StoryViewDaoImpl as its StoryDao. The class names do not pair by
                    // prefix, so check the getter before changing either class.
                    _storyViewDao = new StoryViewDaoRoomImpl(this);
                }
                return _storyViewDao;
            }
        }
    }

    @Override
    public CreditItemSource getStoredEventDao() {
        if (_storedEventDao != null) {
            return _storedEventDao;
        } else {
            synchronized(this) {
                if(_storedEventDao == null) {
                    // The stored-events accessor is typed as CreditItemSource and backed by
                    // CreditItemSourceImpl.
                    _storedEventDao = new CreditItemSourceImpl(this);
                }
                return _storedEventDao;
            }
        }
    }

    @Override
    public StoryDao getEventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new StoryViewDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }

    @Override
    public WidgetDataDao getWidgetDataDao() {
        if (_widgetDataDao != null) {
            return _widgetDataDao;
        } else {
            synchronized(this) {
                if(_widgetDataDao == null) {
                    // The widget DAO instance is cached like the others, so every caller gets the
                    // same object for the life of this database instance.
                    _widgetDataDao = new WidgetDataDaoImpl(this);
                }
                return _widgetDataDao;
            }
        }
    }
}
