/*
 * Koin definition that returns the same Logger given at construction on every call, ignoring both
 * scope and parameters.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Logging

class InstanceDefinition(private val instance: Logging.Logger) : (Scope, ParametersHolder) -> Logging.Logger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Logging.Logger {
        return instance
    }
}
