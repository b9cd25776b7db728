package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ul2

/**
 * Always returns the Logger given at construction, so every resolution yields that same instance.
 */
class InstanceDefinition(private val instance: ul2.Logger) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return instance
    }
}
