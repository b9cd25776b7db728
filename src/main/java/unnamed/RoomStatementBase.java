/*
 * Generic base for Room shared statements that only hands the database to SharedSQLiteStatement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

public abstract class RoomStatementBase<T> extends SharedSQLiteStatement {
   public RoomStatementBase(@NotNull RoomDatabase db) {
      super(db);
   }
}
