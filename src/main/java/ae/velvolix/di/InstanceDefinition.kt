package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Timber

/**
 * Always returns the Logger given at construction, so every resolution yields that same instance.
 */
class InstanceDefinition(private val instance: Timber.LogTree) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return instance
    }
}
