package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ChannelProvider

/**
 * The ChannelProvider.Factory is fixed at construction; only its single argument comes from the
 * scope.
 */
class CountryChannelFactory(
        private val factory: ChannelProvider.Factory
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return factory.create(scope.get())
    }
}
