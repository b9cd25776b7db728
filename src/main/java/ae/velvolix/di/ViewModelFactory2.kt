package ae.velvolix.di

import ae.velvolix.repostories.PaymentGatewayRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BannerViewModel
import unnamed.gv2

/**
 * BannerViewModel needs only PaymentGatewayRepository, taken unqualified with no parameters
 * forwarded to its definition.
 */
class ViewModelFactory2 : Lambda<gv2>(2), Function2<Scope, ParametersHolder, gv2> {
  override fun invoke(scope: Scope, it: ParametersHolder): gv2 =     BannerViewModel(scope.get(PaymentGatewayRepository::class, null, null))   
}
