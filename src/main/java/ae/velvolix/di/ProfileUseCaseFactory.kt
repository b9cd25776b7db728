/*
 * Koin definition creating a ProfileUseCase from two dependencies looked up in the scope by their
 * expected types.
 */
package ae.velvolix.di

import ae.velvolix.api.nimbus.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileUseCaseFactory : (Scope, ParametersHolder) -> ProfileUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileUseCase {
        return ProfileUseCase(scope.get(), scope.get())
    }
}
