/*
 * Thin static entry points that forward config reads to ConfigLookupKt and DefaultConfigKt without
 * changing arguments or results.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigHelpersKt {

    /**
     * min and max are passed through unchanged. How they bound the result is decided by lookupInt.
     */
    public static final int getIntValue(@NotNull String key, int defaultValue, int min, int max) {
        return ConfigLookupKt.lookupInt(key, defaultValue, min, max);
    }

    public static final long getLongValue(@NotNull String key, long defaultValue, long min, long max) {
        return ConfigLookupKt.lookupLong(key, defaultValue, min, max);
    }

    /**
     * May return null, unlike getStringOrDefault, which always returns a non-null value.
     */
    @Nullable
    public static final String getStringValue(@NotNull String key) {
        return DefaultConfigKt.lookup(key);
    }

    @NotNull
    public static final String getStringOrDefault(@NotNull String key, @NotNull String defaultValue) {
        return ConfigLookupKt.lookupString(key, defaultValue);
    }

    public static final boolean getBooleanValue(@NotNull String key, boolean defaultValue) {
        return ConfigLookupKt.lookupBoolean(key, defaultValue);
    }

    public static final int getDefaultIntValue() {
        return DefaultConfigKt.defaultInt();
    }

    /**
     * Default-argument bridges. mask and marker are forwarded untouched, so the lookup side
     * decides which parameters take their defaults.
     */
    public static int getIntValue$default(String key, int defaultValue, int min, int max, int mask, Object marker) {
        return ConfigLookupKt.lookupInt$default(key, defaultValue, min, max, mask, marker);
    }

    public static long getLongValue$default(String key, long defaultValue, long min, long max, int mask, Object marker) {
        return ConfigLookupKt.lookupLong$default(key, defaultValue, min, max, mask, marker);
    }
}
