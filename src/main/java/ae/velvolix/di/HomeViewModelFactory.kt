/*
 * Builds a HomeViewModel from seven dependencies, each looked up in the Koin scope by class alone,
 * with null qualifier and null parameters.
 */
package ae.velvolix.di

import ae.velvolix.fragments.home.HomeViewModel
import ae.velvolix.localization.LocaleManager

import com.appboy.Appboy

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import unnamed.CheckState
import androidx.lifecycle.ViewModel
import unnamed.LocationCache
import unnamed.SessionCache
import unnamed.UserProvider

/**
 * Factory for HomeViewModel.
 * Provides dependencies from Koin.
 *
 * @see HomeViewModel for dependencies
 */
class HomeViewModelFactory : Lambda<HomeViewModel>(2), (Scope, ParametersHolder) -> HomeViewModel {

    /**
     * The parameters holder is ignored, so values passed at injection time never reach the view
     * model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeViewModel {
        // Named arguments tie each resolved object to its parameter, so the order of these lines
        // does not matter. A missing definition for any of these classes makes Koin throw before
        // the view model is constructed.
        return HomeViewModel(
            apiService = scope.get(ApiService::class, null, null),
            sessionCache = scope.get(SessionCache::class, null, null),
            locationCache = scope.get(LocationCache::class, null, null),
            userProvider = scope.get(UserProvider::class, null, null),
            checkState = scope.get(CheckState::class, null, null),
            localeManager = scope.get(LocaleManager::class, null, null),
            appboy = scope.get(Appboy::class, null, null)
        )
    }
}
