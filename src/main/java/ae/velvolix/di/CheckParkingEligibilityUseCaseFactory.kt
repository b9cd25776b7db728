package ae.velvolix.di

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.fragments.profile.CheckParkingEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Logging.Logger

/**
 * The parking eligibility check (the promo code and parking screens inject it); the decompiled
 * definition named it LogProfileRepo, the same two parts under another name.
 */
class CheckParkingEligibilityUseCaseFactory : Function2<Scope, ParametersHolder, CheckParkingEligibilityUseCase> {

    /**
     * Needs Logger and ProfileUseCase registered. The constructor takes the logger first, then the
     * use case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckParkingEligibilityUseCase {

        val logger = scope.get<Logger>()
        val profileUseCase = scope.get<ProfileUseCase>()
        return CheckParkingEligibilityUseCase(logger, profileUseCase)
    }
}
