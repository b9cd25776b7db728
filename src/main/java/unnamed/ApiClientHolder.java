/*
 * Holds one ApiService in a final field, checked non-null when constructed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ApiClientHolder {
    @NotNull
    public final ApiService apiClient;

    public ApiClientHolder(@NotNull ApiService api) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
        this.apiClient = api;
    }
}
