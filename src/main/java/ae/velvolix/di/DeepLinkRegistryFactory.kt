package ae.velvolix.di

import ae.velvolix.deeplinks.DeepLinkRoutesKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.DeepLinkRegistry

class DeepLinkRegistryFactory : (Scope, ParametersHolder) -> DeepLinkRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkRegistry {
        // Scope and parameters are unused; the registry comes entirely from createDeepLinkRouter.
        return DeepLinkRoutesKt.createDeepLinkRouter()
    }
}
