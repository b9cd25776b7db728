/*
 * Creates a PaymentViewModel from the scope's ApiService, AnalyticsProvider, UserProvider and
 * LocaleManager. The ParametersHolder passed in is not consulted.
 */
package ae.velvolix.di

import ae.velvolix.fragments.payment.PaymentViewModel
import ae.velvolix.localization.LocaleManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.ApiService
import unnamed.UserProvider
import androidx.lifecycle.ViewModel

class PaymentViewModelFactory : Lambda<PaymentViewModel>(2), Function2<Scope, ParametersHolder, PaymentViewModel> {
  /**
   * Each get uses a null qualifier and null parameters, so only the default unqualified definition
   * of each type can be chosen.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): PaymentViewModel =     PaymentViewModel(scope.get(ApiService::class, null, null), scope.get(AnalyticsProvider::class, null, null), scope.get(UserProvider::class, null, null), scope.get(LocaleManager::class, null, null))   
}
