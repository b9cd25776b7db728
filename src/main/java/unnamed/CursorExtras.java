/*
 * Singleton helper that attaches a Bundle of extras to a Cursor; the Kotlin checks throw on a null
 * argument before the cursor is touched.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class CursorExtras {

    @NotNull
    public static final CursorExtras INSTANCE = new CursorExtras();

    public static final void call(@NotNull Cursor cursor, @NotNull Bundle extras) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(extras, "extras");
        cursor.setExtras(extras);
    }
}
