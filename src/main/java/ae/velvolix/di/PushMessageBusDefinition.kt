/*
 * Koin definition returning a new PushMessageBus on each call, without any scope lookups or use of
 * parameters.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.PushMessageBus

class PushMessageBusDefinition : (Scope, ParametersHolder) -> PushMessageBus {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushMessageBus {
        return PushMessageBus()
    }
}
