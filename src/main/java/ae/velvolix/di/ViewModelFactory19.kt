package ae.velvolix.di

import ae.velvolix.fragments.flutter.FlutterViewVM
import ae.velvolix.localization.LocaleManager
import ae.velvolix.usecase.TokenRefreshUseCase
import android.os.Bundle
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.DocumentRepository
import unnamed.SessionCache
import unnamed.TripUseCase
import unnamed.UserProvider
import androidx.lifecycle.ViewModel

/**
 * Eight lookups run, starting with a Bundle that must be defined in this scope. The parameters
 * holder is ignored, so arguments passed at injection never reach FlutterViewVM.
 */
class ViewModelFactory19 : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): ViewModel =     FlutterViewVM(scope.get(Bundle::class, null, null), scope.get(SessionCache::class, null, null), scope.get(LocaleManager::class, null, null), scope.get(TripUseCase::class, null, null), scope.get(UserProvider::class, null, null), scope.get(AnalyticsProvider::class, null, null), scope.get(DocumentRepository::class, null, null), scope.get(TokenRefreshUseCase::class, null, null))   
}
