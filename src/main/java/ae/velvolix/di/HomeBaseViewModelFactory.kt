/*
 * Builds a HomeBaseViewModel by resolving four dependencies from the Koin scope by class; nothing
 * is read from the parameters holder.
 */
package ae.velvolix.di

import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.fragments.home.base.HomeBaseViewModel

import android.os.Bundle

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import androidx.lifecycle.ViewModel
import unnamed.UserProvider

/**
 * Factory for HomeBaseViewModel.
 * Provides dependencies from Koin.
 */
class HomeBaseViewModelFactory : Lambda<HomeBaseViewModel>(2), (Scope, ParametersHolder) -> HomeBaseViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeBaseViewModel {
        // The Bundle comes from the scope like every other dependency, so a Bundle must be
        // registered there, or Koin throws while resolving it.
        return HomeBaseViewModel(
            args = scope.get(Bundle::class, null, null),
            api = scope.get(ApiService::class, null, null),
            userProvider = scope.get(UserProvider::class, null, null),
            profileUseCase = scope.get(ProfileUseCase::class, null, null)
        )
    }
}
