/*
 * Koin definition returning a new UserProvider on each call, with no dependencies drawn from the
 * scope.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.UserProvider

class UserProviderFactory : (Scope, ParametersHolder) -> UserProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProvider {
        return UserProvider()
    }
}
