/*
 * Assembles an AuthenticationVM from seven unqualified scope lookups: an Intent, ApiService,
 * Appboy, PostSignInUseCase, SessionCache, PushNotificationsManager and LocaleManager. Call
 * parameters are not used.
 */
package ae.velvolix.di

import ae.velvolix.activity.AuthenticationVM
import ae.velvolix.localization.LocaleManager
import ae.velvolix.usecase.login.PostSignInUseCase
import android.content.Intent
import com.appboy.Appboy
import com.brilaren.extra.PushNotificationsManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService
import unnamed.SessionCache
import androidx.lifecycle.ViewModel

class AuthenticationVMFactory : Lambda<AuthenticationVM>(2), Function2<Scope, ParametersHolder, AuthenticationVM> {
  /**
   * The Intent comes from the scope rather than from parameters, so resolution fails unless the
   * scope holds an Intent definition.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AuthenticationVM =     AuthenticationVM(scope.get(Intent::class, null, null), scope.get(ApiService::class, null, null), scope.get(Appboy::class, null, null), scope.get(PostSignInUseCase::class, null, null), scope.get(SessionCache::class, null, null), scope.get(PushNotificationsManager::class, null, null), scope.get(LocaleManager::class, null, null))   
}
