package ae.velvolix.di

import ae.velvolix.deeplinks.createDeepLinkRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeepLinkRouterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Scope and parameters are unused; the router comes entirely from createDeepLinkRouter.
        return createDeepLinkRouter()
    }
}
