package ae.velvolix.di

import ae.velvolix.repostories.PaymentGatewayRepository

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.PaymentGatewayViewModel
import unnamed.gv2

/**
 * Factory for creating PaymentGatewayViewModel instances with Koin dependency injection.
 */
class PaymentGatewayViewModelFactory : Lambda<gv2>(2), (Scope, ParametersHolder) -> gv2 {
    /**
     * The view model's single repository is resolved by type. Parameters supplied when injecting
     * are not forwarded to it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): gv2 = PaymentGatewayViewModel(
        repository = scope.get(PaymentGatewayRepository::class, null, null)
    )
}
