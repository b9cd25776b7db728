package ae.velvolix.services.location.provider;

import android.location.Location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import unnamed.LocationTracker;
import unnamed.MockLocationHelper;
import unnamed.ResolutionResult;
import unnamed.Timber;

/**
 * Replays the mock location stored through MockLocationHelper as if it were a live fix, for
 * testing builds. Updates run in the given scope, so they end with it.
 */
public final class MockedLocationProvider implements LocationTracker {
    static final long INTERVAL_MILLIS = 3_000L;

    @NotNull
    private final CoroutineScope scope;
    @NotNull
    private final MockLocationHelper mockLocationHelper;
    @NotNull
    private final Timber.LogTree log;
    @Nullable
    private Function1<? super Location, Unit> locationListener;
    @Nullable
    private Job updates;

    public MockedLocationProvider(@NotNull CoroutineScope scope, @NotNull MockLocationHelper mockLocationHelper,
            @NotNull Timber.LogTree log) {
        this.scope = scope;
        this.mockLocationHelper = mockLocationHelper;
        this.log = log;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public Function1<Location, Unit> getLocationListener() {
        return (Function1<Location, Unit>) locationListener;
    }

    @Override
    public void setLocationListener(@Nullable Function1<? super Location, Unit> listener) {
        this.locationListener = listener;
    }

    /**
     * Empty when a mock location is stored; otherwise a message, since nothing could be sent.
     */
    @Override
    @Nullable
    public Object getLastLocation(@NotNull Continuation<? super ResolutionResult> completion) {
        return mockLocationHelper.getMockLocation() != null
                ? ResolutionResult.Empty.instance
                : new ResolutionResult.Message2("No mock location set");
    }

    @Override
    public void start() {
        Job running = updates;
        if (running != null && running.isActive()) {
            return;
        }
        log.info("Mocked location provider used!");
        updates = MockLocationUpdatesKt.launchMockLocationUpdates(scope, mockLocationHelper, INTERVAL_MILLIS, location -> {
            Function1<? super Location, Unit> listener = locationListener;
            if (listener != null) {
                listener.invoke(location);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void stop() {
        Job running = updates;
        updates = null;
        if (running != null) {
            running.cancel((java.util.concurrent.CancellationException) null);
        }
    }
}
