/*
 * Builds a PaymentGatewayViewModel around a PaymentGatewayRepository resolved from the Koin scope.
 */
package ae.velvolix.di

import ae.velvolix.repostories.PaymentGatewayRepository

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.PaymentGatewayViewModel
import androidx.lifecycle.ViewModel

/**
 * Factory for creating PaymentGatewayViewModel instances with Koin dependency injection.
 */
class PaymentGatewayViewModelFactory : Lambda<ViewModel>(2), (Scope, ParametersHolder) -> ViewModel {
    /**
     * The return type is declared as ViewModel, so whoever invokes this lambda gets the base type
     * and must cast to reach PaymentGatewayViewModel members.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel = PaymentGatewayViewModel(
        repository = scope.get(PaymentGatewayRepository::class, null, null)
    )
}
