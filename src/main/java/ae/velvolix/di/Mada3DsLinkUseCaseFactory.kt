/*
 * Koin definition that resolves the Logger before the ApiService and passes them in that order to
 * Mada3DsLinkUseCase, whose constructor takes the logger first.
 */
package ae.velvolix.di

import ae.velvolix.usecase.Mada3DsLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService
import unnamed.Logging.Logger

class Mada3DsLinkUseCaseFactory: Function2<Scope, ParametersHolder, Mada3DsLinkUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): Mada3DsLinkUseCase {

        val logger = scope.get<Logger>()
        val apiService = scope.get<ApiService>()
        return Mada3DsLinkUseCase(logger, apiService)
    }
}
