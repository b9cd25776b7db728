/*
 * Returns a new, uncompleted CompletableFuture on every call, raw-typed so callers pick the result
 * type without a check.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutures {
    public static CompletableFuture create() {
        return new CompletableFuture<>();
    }
}
