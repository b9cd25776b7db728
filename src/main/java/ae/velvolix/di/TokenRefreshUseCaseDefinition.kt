/*
 * Koin definition creating a TokenRefreshUseCase from two dependencies taken from the scope;
 * passed parameters are ignored.
 */
package ae.velvolix.di

import ae.velvolix.usecase.TokenRefreshUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TokenRefreshUseCaseDefinition : (Scope, ParametersHolder) -> TokenRefreshUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenRefreshUseCase {
        return TokenRefreshUseCase(scope.get(), scope.get())
    }
}
