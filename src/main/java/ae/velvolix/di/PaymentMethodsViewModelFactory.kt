/*
 * Builds a PaymentMethodsViewModel around a PaymentMethodsRepository resolved from the Koin scope.
 */
package ae.velvolix.di

import ae.velvolix.repostories.PaymentMethodsRepository

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.PaymentMethodsViewModel
import androidx.lifecycle.ViewModel

/**
 * Factory for creating PaymentMethodsViewModel instances with Koin dependency injection.
 */
class PaymentMethodsViewModelFactory : Lambda<ViewModel>(2), (Scope, ParametersHolder) -> ViewModel {
    /**
     * The return type is declared as ViewModel, so whoever invokes this lambda gets the base type
     * and must cast to reach PaymentMethodsViewModel members.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel = PaymentMethodsViewModel(
        repository = scope.get(PaymentMethodsRepository::class, null, null)
    )
}
