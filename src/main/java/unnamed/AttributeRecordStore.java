/*
 * Stores name/value string pairs in the Room table `attributes`, with the columns attributeName
 * and attribute_value. Inserts go through a prepared insert adapter, and save overwrites the value
 * for an existing name. find reads one row by name, and findAll reads every row whose name is in a
 * list. Each write runs inside a database transaction that rolls back if the statement throws.
 * Every method first asserts that it is not inside a suspending transaction, and each releases its
 * statement or query in a finally block.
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

public final class AttributeRecordStore implements RecordStore {
    public final RoomDatabase database;
    /**
     * One compiled UPDATE is shared across calls. save must acquire it and release it again so
     * that the next call can reuse it.
     */
    public final SharedSQLiteStatement updateStatement;

    public final EntityInsertionAdapter<StoredItem> insertAdapter;

    public AttributeRecordStore(RoomDatabase database) {
        this.database = database;
        // With INSERT OR ABORT, a constraint violation throws. Inside insert's transaction, that
        // skips setTransactionSuccessful, so rows already inserted in the same call roll back.
        insertAdapter = new EntityInsertionAdapter<StoredItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `attributes`(`attributeName`,`attribute_value`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final StoredItem storedItem) {
                // Indexes 1 and 2 follow the column order in createQuery, and a null field binds
                // as SQL NULL rather than failing.
                if (storedItem.attributeName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, storedItem.attributeName);
                }
                if (storedItem.attributeValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, storedItem.attributeValue);
                }
            }
        };
        updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE attributes SET attribute_value = ? WHERE attributeName = ?";
                return _query;
            }
        };
    }

    @Override
    public void save(String key, String value) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        // Placeholder 1 is the new value and placeholder 2 is the name, matching the order of the
        // UPDATE text.
        if (value == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, value);
        }
        if (key == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, key);
        }
        database.beginTransaction();
        try {
            // If no row has this name, nothing changes, because save never inserts. A null key
            // binds NULL, and `= NULL` matches no row in SQL.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // release runs in finally so that a failed update does not leave the shared statement
            // held.
            updateStatement.release(_stmt);
        }
    }

    @Override
    public void insert(StoredItem... values) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every item is inserted inside one transaction, so the call commits all of them or,
            // on an exception, none of them.
            insertAdapter.insert(values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public StoredItem find(final String key) {
        // LIMIT 1 returns a single row even if several share a name. Because `= NULL` never
        // matches, a null key always gives null.
        String _sql = "SELECT * FROM attributes where attributeName = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // getColumnIndexOrThrow throws if the table lacks the column, instead of returning -1.
            int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeName");
            int _cursorIndexOfAttributeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_value");
            // No matching row gives null, so callers must check the result.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final StoredItem _result = new StoredItem();
            _result.attributeName = _cursor.getString(_cursorIndexOfAttributeName);
            _result.attributeValue = _cursor.getString(_cursorIndexOfAttributeValue);
            return _result;
        } finally {
            _cursor.close();

            // The cursor is closed before the pooled query is released, and both happen even if
            // reading fails.
            _statement.release();
        }

    }

    @Override
    public List<StoredItem> findAll(final List<String> values) {
        // One placeholder is written per list element, so three names give "IN (?,?,?)". They are
        // then bound in list order starting at index 1.
        StringBuilder _stringBuilder = SqlUtils.newStringBuilder();
        _stringBuilder.append("SELECT * FROM attributes where attributeName IN (");
        int _inputSize = values.size();
        SqlUtils.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : values) {
            // A null element binds NULL and matches no row. Duplicate names still return each
            // stored row once, because IN does not repeat matches.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeName");
            int _cursorIndexOfAttributeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_value");
            // The list is presized to the row count. The query has no ORDER BY, so row order is
            // not tied to the order of values.
            List<StoredItem> _result = new ArrayList<StoredItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StoredItem _item_1 = new StoredItem();
                _item_1.attributeName = _cursor.getString(_cursorIndexOfAttributeName);
                _item_1.attributeValue = _cursor.getString(_cursorIndexOfAttributeValue);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }
}
