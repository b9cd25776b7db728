package com.jaltezo.sdk;

import com.jaltezo.common.data.models.JalteZoSDKThemeInternal;

/**
 * The SDK's process-wide state, reduced to what the bindings in the build read: the theme the host
 * asked for. theme and themeMode hold the same preference (themeMode is the name the generated
 * bindings use).
 */
public final class JalteZoInternal {
    public static JalteZoSDKThemeInternal theme = JalteZoSDKThemeInternal.SYSTEM_DEFAULT;

    public static JalteZoSDKThemeInternal themeMode = JalteZoSDKThemeInternal.SYSTEM_DEFAULT;

    private JalteZoInternal() {
    }

    public static JalteZoSDKThemeInternal getTheme() {
        return theme;
    }

    public static void setTheme(JalteZoSDKThemeInternal value) {
        theme = value;
        themeMode = value;
    }
}
