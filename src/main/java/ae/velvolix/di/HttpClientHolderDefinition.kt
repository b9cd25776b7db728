/*
 * Koin definition creating a new HttpClientHolder with no dependencies drawn from the scope; its
 * declared result type is Any.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.HttpClientHolder

class HttpClientHolderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return HttpClientHolder()
    }
}
