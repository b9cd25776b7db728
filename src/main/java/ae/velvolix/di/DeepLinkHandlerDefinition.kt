/*
 * Koin definition that assembles a DeepLinkHandler from the scope's DeepLinkRegistry, Logger and
 * PushMessageParser; parameters are ignored, and each dependency must already be defined in the
 * scope or the lookup fails.
 */
package ae.velvolix.di

import ae.velvolix.fcm.PushMessageParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.DeepLinkHandler
import unnamed.DeepLinkRegistry
import unnamed.Logging.Logger

class DeepLinkHandlerDefinition : Function2<Scope, ParametersHolder, DeepLinkHandler> {

    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkHandler {
        val deepLinkRegistry = scope.get<DeepLinkRegistry>()
        val logger = scope.get<Logger>()
        val pushParser = scope.get<PushMessageParser>()
        return DeepLinkHandler(deepLinkRegistry, logger, pushParser)
    }
}
