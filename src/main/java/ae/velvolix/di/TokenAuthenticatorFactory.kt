/*
 * Koin definition creating a TokenAuthenticator from two dependencies resolved from the scope by
 * their expected types.
 */
package ae.velvolix.di

import ae.velvolix.api.TokenAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TokenAuthenticatorFactory : (Scope, ParametersHolder) -> TokenAuthenticator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenAuthenticator {
        return TokenAuthenticator(scope.get(), scope.get())
    }
}
