/*
 * Stores StoryView rows in a Room table, storyview, with the columns storyId,
 * last_viewed_slide_index and lastUpdated. Inserts go through an EntityInsertionAdapter inside a
 * transaction. Updates reuse one shared UPDATE statement. The two lookups build RoomSQLiteQuery
 * objects, run them through DBUtil and copy each cursor row into a new StoryView. Each method
 * first asserts that it is not inside a suspending transaction, and each statement or cursor it
 * acquires is released or closed in a finally block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class StoryViewDaoImpl implements StoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement updateStatement;

    public StoryViewDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binds columns in the INSERT's order, storyId then slide index then lastUpdated, and
        // binds SQL NULL for each null field.
        this.insertionAdapter = new EntityInsertionAdapter<StoryView>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement fail and throw instead
                // of replacing the existing row.
                return "INSERT OR ABORT INTO `storyview`(`storyId`,`last_viewed_slide_index`,`lastUpdated`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StoryView entity) {
                if (entity.storyId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.storyId);
                }
                if (entity.lastViewedSlideIndex == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is unboxed and widened to long, because SQLite binds integers as
                    // long.
                    statement.bindLong(2, entity.lastViewedSlideIndex.intValue());
                }
                if (entity.lastUpdated == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.lastUpdated);
                }
            }
        };
        // A SharedSQLiteStatement lets the compiled UPDATE be reused across calls through acquire
        // and release.
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is slide index, timestamp, then the storyId key, which is why
                // updateLastViewed binds storyId last, at index 3.
                return "UPDATE storyview SET last_viewed_slide_index = ?, lastUpdated = ?  WHERE storyId = ?";
            }
        };
    }

    @Override
    public void insert(StoryView... storyViews) {
        // Throws before any work starts if called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All given rows go in one transaction. If any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every row back.
            this.insertionAdapter.insert(storyViews);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateLastViewed(String storyId, Integer slideIndex, Long lastUpdated) {
        this.database.assertNotSuspendingTransaction();
        // The acquired statement must be returned, and the finally block releases it after the
        // transaction ends.
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        if (slideIndex == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, slideIndex.intValue());
        }
        if (lastUpdated == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, lastUpdated);
        }
        if (storyId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, storyId);
        }
        // Binding happens outside the transaction; only the execute runs inside it.
        this.database.beginTransaction();
        try {
            // The count of changed rows is discarded, so a storyId with no row changes nothing and
            // raises no error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released even when the update throws, so a later call can acquire the statement
            // again.
            this.updateStatement.release(_stmt);
        }
    }

    @Override
    public StoryView findById(String storyId) {
        StoryView _result;
        // The second argument, 1, is the number of bind arguments and matches the single
        // placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM storyview where storyId = ? LIMIT 1", 1);
        if (storyId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storyId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column indexes are looked up by name once, before any row is read; a missing column
            // throws.
            int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            // LIMIT 1 yields at most one row, and no matching row yields null.
            if (_cursor.moveToFirst()) {
                _result = new StoryView();
                _result.storyId = _cursor.getString(_cursorIndexOfStoryId);
                // The isNull check keeps a NULL column as null in the boxed field instead of
                // reading a number.
                if (_cursor.isNull(_cursorIndexOfLastViewedIndex)) {
                    _result.lastViewedSlideIndex = null;
                } else {
                    _result.lastViewedSlideIndex = _cursor.getInt(_cursorIndexOfLastViewedIndex);
                }
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                    _result.lastUpdated = null;
                } else {
                    _result.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if reading throws, closing the cursor and releasing the query object.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StoryView> findByIds(List<String> storyIds) {
        // Builds the IN list with one placeholder per id. For ids a, b, c the SQL ends in IN
        // (?,?,?) and the ids bind at indexes 1 to 3. A null list throws at size().
        StringBuilder _stringBuilder = SqlUtils.newStringBuilder();
        _stringBuilder.append("SELECT * FROM storyview where storyId IN (");
        int _inputSize = storyIds.size();
        SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        // The index advances for every id, null or not, so each binding stays aligned with its
        // placeholder.
        for (String _item : storyIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
            int _cursorIndexOfLastViewedIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_slide_index");
            int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            // Rows come back in cursor order, not matched to the order of storyIds, and an id
            // listed twice still matches its row only once.
            List<StoryView> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                StoryView _item2 = new StoryView();
                _item2.storyId = _cursor.getString(_cursorIndexOfStoryId);
                if (_cursor.isNull(_cursorIndexOfLastViewedIndex)) {
                    _item2.lastViewedSlideIndex = null;
                } else {
                    _item2.lastViewedSlideIndex = _cursor.getInt(_cursorIndexOfLastViewedIndex);
                }
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                    _item2.lastUpdated = null;
                } else {
                    _item2.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                }
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
