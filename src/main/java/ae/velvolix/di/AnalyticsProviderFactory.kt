/*
 * Koin definition that builds an AnalyticsProvider around the UserProvider fetched from the scope
 * and cast to that type; passed parameters are ignored.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.UserProvider

class AnalyticsProviderFactory : (Scope, ParametersHolder) -> AnalyticsProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsProvider {
        return AnalyticsProvider(scope.get() as UserProvider)
    }
}
