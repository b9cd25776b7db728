/*
 * Persists session data in SharedPrefs under fixed string keys: the auth credential and leasing
 * config pass through Gson as JSON, while the route and web cache versions are stored as plain
 * strings.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.AuthCredential;
import ae.velvolix.datamodel.nimbus.LeasingConfigResponse;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SessionCache {
    @NotNull
    public final Gson gson;

    public SessionCache(@NotNull Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    public final void clearAuthorization() {
        SharedPrefs.remove("KEY_AUTHORIZATION");
    }

    @Nullable
    public final AuthCredential getAuthorization() {
        // Returns whatever Gson decodes from the stored string, which may be null, hence
        // @Nullable.
        String string = getString("KEY_AUTHORIZATION");
        return (AuthCredential) gson.fromJson(string, new AuthCredentialToken().getType());
    }

    @NotNull
    public final String getCachedWebCacheVersion() {
        return getString("cachedWebCacheVersion");
    }

    @NotNull
    public final LeasingConfigResponse.Data getLeasingConfig() {
        // Throws IllegalStateException when the decoded value is null; saveLeasingConfig(null)
        // stores the JSON text "null", which decodes to null and makes this throw.
        String string = getString("KEY_CONFIGURATION");
        Timber.debug("reading KEY_CONFIGURATION size=" + string.length());
        LeasingConfigResponse.Data data = (LeasingConfigResponse.Data) gson.fromJson(string, new LeasingConfigToken().getType());
        if (data != null) {
            return data;
        }
        throw new IllegalStateException("leasing config is null".toString());
    }

    @NotNull
    public final String getCurrentWebCacheVersion() {
        return getString("currentWebCacheVersion");
    }

    @NotNull
    public final String getRoute() {
        return getString("KEY_ROUTE");
    }

    public final void saveAuthorization(@NotNull AuthCredential auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // Stored as Gson JSON and read back by getAuthorization through AuthCredentialToken.
        SharedPrefs.storeValue("KEY_AUTHORIZATION", gson.toJson(auth));
    }

    public final void saveLeasingConfig(@Nullable LeasingConfigResponse.Data data) {
        SharedPrefs.storeValue("KEY_CONFIGURATION", gson.toJson(data));
    }

    public final void saveRoute(@NotNull String route) {
        Intrinsics.checkNotNullParameter(route, "route");
        SharedPrefs.storeValue("KEY_ROUTE", route);
    }

    public final String getString(String key) {
        // Every getter goes through here, and this throws if SharedPrefs returns null, so their
        // results are never null.
        String stringByKey = SharedPrefs.getString(key);
        Intrinsics.checkNotNullExpressionValue(stringByKey, "getStringByKey(...)");
        return stringByKey;
    }

    public final void saveCachedWebCacheVersion() {
        // Copies the current version into the cached key, so right after this both version getters
        // return the same string.
        SharedPrefs.storeValue("cachedWebCacheVersion", getCurrentWebCacheVersion());
    }
}
