package ae.velvolix.di

import ae.velvolix.usecase.TokenRefreshUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TokenRefreshUseCaseDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both constructor arguments are resolved by type from the scope.
        return TokenRefreshUseCase(scope.get(), scope.get())
    }
}
