/*
 * HTTP client built on SDGAbstractHttpClient, with a base URL and client credentials passed to the
 * superclass.
 */
package unnamed;

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UaePassHttpClient extends SDGAbstractHttpClient {
    public UaePassHttpClient(@NotNull String url, @NotNull String clientId, @NotNull String clientSecret) {
        super(url, clientId, clientSecret);
        // The null checks come after the super call because Java requires super to come first.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
    }
}
