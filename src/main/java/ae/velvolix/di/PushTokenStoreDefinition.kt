/*
 * Koin definition creating a new PushTokenStore with no dependencies, declared as returning Any.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.PushTokenStore

class PushTokenStoreDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return PushTokenStore()
    }
}
