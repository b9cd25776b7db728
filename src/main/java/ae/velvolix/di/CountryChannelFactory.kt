/*
 * Koin definition delegating to the ChannelProvider companion given at construction, calling its
 * create with one dependency taken from the scope.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ChannelProvider

class CountryChannelFactory(
        private val factory: ChannelProvider.Companion
) : (Scope, ParametersHolder) -> ChannelProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelProvider {
        return factory.create(scope.get())
    }
}
