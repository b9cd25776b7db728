package unnamed;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

public final class FutureUtilsKt {
    public static final void attachFuture(@NotNull jj<?> $this$attachFuture, @NotNull Future<?> future) {
        $this$attachFuture.e(new ej(future));
    }
}
