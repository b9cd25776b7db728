/*
 * Builds a FlutterViewVM from eight unqualified scope lookups: a Bundle, session and user state,
 * locale, location sources, analytics and token refresh.
 */
package ae.velvolix.di

import ae.velvolix.fragments.flutter.FlutterViewVM
import ae.velvolix.localization.LocaleManager
import ae.velvolix.usecase.TokenRefreshUseCase
import android.os.Bundle
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.LocationDataProvider
import unnamed.SessionCache
import unnamed.LocationBus
import unnamed.UserProvider
import androidx.lifecycle.ViewModel

class FlutterViewVMFactory : Lambda<FlutterViewVM>(2), Function2<Scope, ParametersHolder, FlutterViewVM> {
  /**
   * Argument order must match the FlutterViewVM constructor exactly. The Bundle comes from the
   * scope and the ParametersHolder is never read, so per-call values cannot reach the view model
   * through this factory.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): FlutterViewVM =     FlutterViewVM(scope.get(Bundle::class, null, null), scope.get(SessionCache::class, null, null), scope.get(LocaleManager::class, null, null), scope.get(LocationBus::class, null, null), scope.get(UserProvider::class, null, null), scope.get(AnalyticsProvider::class, null, null), scope.get(LocationDataProvider::class, null, null), scope.get(TokenRefreshUseCase::class, null, null))   
}
