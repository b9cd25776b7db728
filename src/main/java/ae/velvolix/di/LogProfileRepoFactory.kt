package ae.velvolix.di

import ae.velvolix.api.nimbus.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Logging.Logger
import unnamed.LogProfileRepo

class LogProfileRepoFactory : Function2<Scope, ParametersHolder, LogProfileRepo> {

    /**
     * Needs Logger and ProfileUseCase registered. The constructor takes the logger first, then the
     * use case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LogProfileRepo {

        val logger = scope.get<Logger>()
        val profileUseCase = scope.get<ProfileUseCase>()
        return LogProfileRepo(logger, profileUseCase)
    }
}
