/*
 * Koin definition building a NimbusApiFactory from five dependencies resolved from the scope, with
 * passed parameters ignored.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.NimbusApiFactory

class NimbusApiFactoryDefinition : (Scope, ParametersHolder) -> NimbusApiFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NimbusApiFactory {
        // Each get() is resolved for the type expected at its own position in the constructor
        // call.
        return NimbusApiFactory(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
