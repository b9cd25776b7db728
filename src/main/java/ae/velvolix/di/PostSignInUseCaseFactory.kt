/*
 * Koin definition that builds PostSignInUseCase from the scope's ApiService alone; any parameters
 * passed at injection time are ignored.
 */
package ae.velvolix.di

import ae.velvolix.usecase.login.PostSignInUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService

class PostSignInUseCaseFactory : Function2<Scope, ParametersHolder, PostSignInUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): PostSignInUseCase {

        val apiService = scope.get<ApiService>()
        return PostSignInUseCase(apiService)
    }
}
