/*
 * Koin definition that builds a DeepLinkRouter from the scope's DeepLinkHandler and Logger; this
 * Logger is unnamed.Logger2.Logger, not the unnamed.Logging.Logger that DeepLinkHandlerDefinition
 * resolves.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BiFunction
import unnamed.DeepLinkHandler
import unnamed.DeepLinkRouter
import unnamed.Logger2.Logger

class DeepLinkRouterDefinition: BiFunction<Scope, ParametersHolder, DeepLinkRouter> {

    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkRouter {

        val deepLinkHandler = scope.get<DeepLinkHandler>()
        val logger = scope.get<Logger>()
        return DeepLinkRouter(deepLinkHandler, logger)
    }
}
