/*
 * Creates FileWalk objects from a root file and a direction; bottomUp is walk with the direction
 * fixed to BOTTOM_UP.
 */
package unnamed;

import java.io.File;

import kotlin.io.FileWalkDirection;

import org.jetbrains.annotations.NotNull;

public class FileTreeWalkKt extends FileHelpers {
    @NotNull
    public static final FileWalk walk(@NotNull File file, @NotNull FileWalkDirection fileWalkDirection) {
        return new FileWalk(file, fileWalkDirection);
    }

    @NotNull
    public static final FileWalk bottomUp(@NotNull File file) {
        return walk(file, FileWalkDirection.BOTTOM_UP);
    }
}
