/*
 * Wraps the scope's unqualified UserProvider in a new UserDataUseCase each time invoke runs.
 */
package ae.velvolix.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.UserDataUseCase
import unnamed.UserProvider

/**
 * The ParametersHolder argument is accepted for the Function2 shape but never read.
 */
class UserDataUseCaseFactory : Lambda<UserDataUseCase>(2), Function2<Scope, ParametersHolder, UserDataUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserDataUseCase =     UserDataUseCase(scope.get(UserProvider::class, null, null))   
}
