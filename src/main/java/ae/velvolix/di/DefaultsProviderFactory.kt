/*
 * Koin definition that hands the whole job to DefaultsProvider.provide(), so the scope and
 * parameters play no part in the result.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BiFunction
import unnamed.DefaultsProvider

class DefaultsProviderFactory : BiFunction<Scope, ParametersHolder, DefaultsProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): DefaultsProvider =
        DefaultsProvider.provide()
}
