/*
 * Koin definition constructing a RedirectInterceptor from five scope-resolved dependencies, each
 * matched to the type of its constructor parameter.
 */
package ae.velvolix.di

import ae.velvolix.api.RedirectInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RedirectInterceptorFactory : (Scope, ParametersHolder) -> RedirectInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RedirectInterceptor {
        return RedirectInterceptor(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
