/*
 * Builds a TripsViewModel from the ApiService registered in the Koin scope, looked up with no
 * qualifier.
 */
package ae.velvolix.di

import ae.velvolix.fragments.tripview.TripsViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import androidx.lifecycle.ViewModel

/**
 * Factory for TripsViewModel.
 * Provides dependencies from Koin.
 *
 * @see TripsViewModel for dependencies
 */
class TripsViewModelFactory : Lambda<TripsViewModel>(2), (Scope, ParametersHolder) -> TripsViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripsViewModel {
        // Values supplied through the parameters holder are ignored; only the scope's ApiService
        // reaches the view model.
        return TripsViewModel(
            api = scope.get(ApiService::class, null, null)
        )
    }
}
