/*
 * Room migration from schema version 11 to 12 that adds the out_of_quota_policy integer column to
 * the workspec table.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration11To12 extends Migration {

    @NotNull
    public static final Migration11To12 INSTANCE = new Migration11To12();

    public Migration11To12() {
        super(11, 12);
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // SQLite needs a non-null default to add a NOT NULL column, so every existing row gets 0.
        db.execSQL(
                "ALTER TABLE workspec "
                        + "ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }
}
