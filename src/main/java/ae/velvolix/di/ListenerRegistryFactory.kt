/*
 * Koin definition creating a new ListenerRegistry without dependencies or parameters; callers
 * receive it typed only as Any.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ListenerRegistry

class ListenerRegistryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ListenerRegistry()
    }
}
