package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.UserProvider

class UserProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // No dependencies; scope and parameters are unused, and every call builds a new
        // UserProvider.
        return UserProvider()
    }
}
