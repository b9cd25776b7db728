/*
 * Koin definition that builds a FeedBackHandler around the scope's ApiService; it uses no
 * parameters and has no other dependencies.
 */
package ae.velvolix.di

import ae.velvolix.usecase.FeedBackHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService

class FeedBackHandlerFactory : Function2<Scope, ParametersHolder, FeedBackHandler> {

    override fun invoke(scope: Scope, params: ParametersHolder): FeedBackHandler {

        val apiService = scope.get<ApiService>()
        return FeedBackHandler(apiService)
    }
}
