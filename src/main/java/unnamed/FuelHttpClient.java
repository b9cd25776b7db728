/*
 * Exposes one shared client that forwards GET, POST and PUT calls to Fuel's FuelManager instance,
 * passing the path and optional key-value parameters through and returning the built Request for
 * the caller to run. Debug output goes to standard output only while the static debugEnabled flag
 * is set.
 */
package unnamed;

import com.github.kittinunf.fuel.core.FuelManager;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import com.github.kittinunf.fuel.core.Request;

public final class FuelHttpClient implements HttpClient {
    public static boolean debugEnabled;
    public static final FuelHttpClient INSTANCE;
    public final FuelManager fuelManager = FuelManager.Companion.getInstance();

    @NotNull
    @Override
    public Request get(@NotNull String path, @Nullable List<? extends Pair<String, ?>> params) {
        Intrinsics.checkNotNullParameter(path, "path");
        return fuelManager.get(path, params);
    }

    @NotNull
    public Request post(@NotNull String path, @Nullable List<? extends Pair<String, ?>> params) {
        Intrinsics.checkNotNullParameter(path, "path");
        return fuelManager.post(path, params);
    }

    @NotNull
    public Request put(@NotNull String path, @Nullable List<? extends Pair<String, ?>> params) {
        Intrinsics.checkNotNullParameter(path, "path");
        return fuelManager.put(path, params);
    }

    /**
     * The message supplier is invoked only when debugEnabled is true, so building the text costs
     * nothing while debugging is off.
     */
    public final void logDebug(@NotNull Function0<String> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        if (debugEnabled) {
            String message = function.invoke();
            System.out.println(message);
        }

    }

    static {
        FuelHttpClient client = new FuelHttpClient();
        INSTANCE = client;
    }
}
