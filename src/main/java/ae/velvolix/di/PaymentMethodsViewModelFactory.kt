package ae.velvolix.di

import ae.velvolix.repostories.PaymentMethodsRepository

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.PaymentMethodsViewModel
import unnamed.gv2

/**
 * Factory for creating PaymentMethodsViewModel instances with Koin dependency injection.
 */
class PaymentMethodsViewModelFactory : Lambda<gv2>(2), (Scope, ParametersHolder) -> gv2 {
    /**
     * Resolves PaymentMethodsRepository by type with no qualifier. A missing definition makes Koin
     * throw when the view model is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): gv2 = PaymentMethodsViewModel(
        repository = scope.get(PaymentMethodsRepository::class, null, null)
    )
}
