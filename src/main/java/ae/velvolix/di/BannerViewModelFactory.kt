/*
 * Provides a BannerViewModel built on the scope's unqualified PaymentGatewayRepository.
 */
package ae.velvolix.di

import ae.velvolix.repostories.PaymentGatewayRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BannerViewModel
import androidx.lifecycle.ViewModel

/**
 * The declared result type is ViewModel, not BannerViewModel, so callers of invoke see only the
 * base type unless they cast.
 */
class BannerViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): ViewModel =     BannerViewModel(scope.get(PaymentGatewayRepository::class, null, null))   
}
