/*
 * Holds a Timber log tree and a ProfileUseCase, both fixed at construction; a null argument makes
 * the constructor throw before any field is set.
 */
package unnamed;

import ae.velvolix.api.nimbus.ProfileUseCase;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LogProfileRepo {
    @NotNull
    public final Timber.LogTree log;
    @NotNull
    public final ProfileUseCase profileRepo;

    public LogProfileRepo(@NotNull Timber.LogTree log, @NotNull ProfileUseCase profileRepo) {
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(profileRepo, "profileRepo");
        this.log = log;
        this.profileRepo = profileRepo;
    }
}
