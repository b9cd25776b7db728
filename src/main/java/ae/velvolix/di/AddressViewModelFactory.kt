/*
 * Builds an AddressViewModel from five dependencies in the calling Koin scope. Each dependency is
 * resolved with a null qualifier and null parameters, and the ParametersHolder passed in is
 * ignored.
 */
package ae.velvolix.di

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.lease.address.viewmodel.AddressViewModel
import ae.velvolix.services.location.EkarGeocoder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.ApiService
import unnamed.UserProvider
import androidx.lifecycle.ViewModel

class AddressViewModelFactory : Lambda<AddressViewModel>(2), Function2<Scope, ParametersHolder, AddressViewModel> {
  /**
   * Lookups run left to right in constructor order, so a missing definition fails at that argument
   * and the view model is never built.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AddressViewModel =     AddressViewModel(scope.get(ApiService::class, null, null), scope.get(EkarGeocoder::class, null, null), scope.get(AnalyticsProvider::class, null, null), scope.get(ProfileUseCase::class, null, null), scope.get(UserProvider::class, null, null))   
}
