/*
 * Open-helper factory that wraps another factory. Each create first asks the delegate for an inner
 * helper with the same configuration. It then wraps that helper in a FrameworkOpenHelper along
 * with the stored database name, file and input-stream callable, and the configuration's context
 * and callback version.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomOpenHelperFactory implements DatabaseOpenHelper.OpenHelperFactory {
    @Nullable
    public final Callable<InputStream> inputStreamCallable;
    @NotNull
    public final DatabaseOpenHelper.OpenHelperFactory delegate;
    @Nullable
    public final File databaseFile;
    @Nullable
    public final String databaseName;

    /**
     * All three nullable sources are stored as given, with no check that any, or only one, is set.
     */
    public RoomOpenHelperFactory(
            @Nullable String databaseName,
            @Nullable File file,
            @Nullable Callable<InputStream> callable,
            @NotNull DatabaseOpenHelper.OpenHelperFactory factory
    ) {
        this.databaseName = databaseName;
        this.databaseFile = file;
        this.inputStreamCallable = callable;
        this.delegate = factory;
    }

    @NotNull
    @Override
    public DatabaseOpenHelper create(@NotNull DatabaseOpenHelper.OpenHelperConfiguration configuration) {
        // The delegate's create runs on every call, before the wrapper is built, so each wrapper
        // gets whatever the delegate returns at that time.
        return new FrameworkOpenHelper(
                configuration.context,
                this.databaseName,
                this.databaseFile,
                this.inputStreamCallable,
                configuration.callback.version,
                this.delegate.create(configuration)
        );
    }
}
