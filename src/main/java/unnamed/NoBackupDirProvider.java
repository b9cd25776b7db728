/*
 * Returns the app's no-backup files directory for a given context through one shared instance.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class NoBackupDirProvider {

    @NotNull
    public static final NoBackupDirProvider instance = new NoBackupDirProvider();

    @NotNull
    public final File getNoBackupDirectory(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");


        File noBackupFilesDir = context.getNoBackupFilesDir();
        // Throws if the platform returns null, so callers always get a non-null File.
        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
