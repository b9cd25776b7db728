/*
 * Wraps an ApiService and forwards three suspend-style calls, each passing the caller's
 * Continuation through and returning whatever the service returns. In the Kotlin suspend
 * convention that Object is either the result or the suspension marker. The constructor rejects a
 * null service before storing it.
 */
package unnamed;

import ae.velvolix.datamodel.ProfileMenuResponse;
import ae.velvolix.datamodel.nimbus.HomeBanner;
import ae.velvolix.datamodel.nimbus.InProgressDocBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ProfileRepository {
    @NotNull
    public final ApiService apiService;

    public ProfileRepository(@NotNull ApiService apiInterface) {
        // Throws here on null, so apiService is never null once it is set.
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiService = apiInterface;
    }

    @Nullable
    public final Object fetchProfileMenu(@NotNull Continuation<? super ProfileMenuResponse> consumer) {
        // The raw Continuation cast lets the wildcard-typed consumer be passed where the service
        // expects its own continuation type.
        return this.apiService.getProfileMenu((Continuation) consumer);
    }

    @Nullable
    public final Object fetchSettings(@NotNull Continuation<? super ProfileVerificationResponse> consumer) {
        return this.apiService.getProfileVerification((Continuation) consumer);
    }

    @Nullable
    public final Object fetchHomeBanner(@NotNull InProgressDocBody broadcastEvents,
                                        @NotNull Continuation<? super HomeBanner> consumer) {
        // broadcastEvents is passed through as the request argument of getProfileInProgress.
        return this.apiService.getProfileInProgress(broadcastEvents, (Continuation) consumer);
    }
}
