/*
 * Constructs an AuthRedirectionVM from a Bundle and a TokenRefreshUseCase taken from the Koin
 * scope.
 */
package ae.velvolix.di

import ae.velvolix.fragments.auth.AuthRedirectionVM
import ae.velvolix.usecase.TokenRefreshUseCase
import android.os.Bundle
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel

class AuthRedirectionVMFactory : Lambda<AuthRedirectionVM>(2), Function2<Scope, ParametersHolder, AuthRedirectionVM> {
  /**
   * The Bundle is an ordinary unqualified scope definition, not a value from the ignored
   * ParametersHolder, so the scope must declare one.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AuthRedirectionVM =     AuthRedirectionVM(scope.get(Bundle::class, null, null), scope.get(TokenRefreshUseCase::class, null, null))   
}
