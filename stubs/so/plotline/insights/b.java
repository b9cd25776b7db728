// Stand-in for the in-app engagement SDK's public facade (kept under its shrunk name `b`): the app
// only initialises it at start. The stand-in keeps the given key and user id and talks to no server.
package so.plotline.insights;

import android.content.Context;

public final class b {
    private static volatile String apiKey;
    private static volatile String userId;

    private b() {
    }

    /** Initialises the SDK with an api key and a user id (the analytics app instance id). */
    public static void n0(Context context, String key, String user) {
        apiKey = key;
        userId = user;
    }

    /** Initialises the SDK with an api key only (no user id known). */
    public static void m0(Context context, String key) {
        apiKey = key;
        userId = null;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getUserId() {
        return userId;
    }
}
