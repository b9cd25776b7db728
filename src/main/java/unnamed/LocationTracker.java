package unnamed;

import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

/**
 * Listener, start and stop control delivery of locations. getLastLocation is a suspend call: it
 * returns the result or the coroutine suspension marker.
 */
public interface LocationTracker {

    /**
     * Returns the callback that receives locations.
     */
    public @Nullable Function1<Location, Unit> getLocationListener();

    /**
     * Setter for the locationListener property.
     */
    public void setLocationListener(@Nullable Function1<? super Location, Unit> onChanged);

    /**
     * Suspending lookup of the last location result.
     */
    public @Nullable Object getLastLocation(@NotNull Continuation<? super ResolutionResult> $completion);

    /**
     * Starts location tracking.
     */
    public void start();

    /**
     * Stops location tracking.
     */
    public void stop();

}
