package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import ae.velvolix.repostories.ProfileMenuRepository

import com.appboy.Appboy

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import unnamed.ApiClientHolder
import unnamed.AccountViewModel
import androidx.lifecycle.ViewModel

/**
 * Factory for creating AccountViewModel instances with Koin dependency injection.
 */
class AccountViewModelFactory : Lambda<ViewModel>(2), (Scope, ParametersHolder) -> ViewModel {
    /**
     * ProfileMenuRepository is passed as repository, from the same definition
     * ProfileMenuViewModelFactory uses. Whether the instance is shared depends on how that
     * definition is declared.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel = AccountViewModel(
        apiService = scope.get(ApiService::class, null, null),
        repository = scope.get(ProfileMenuRepository::class, null, null),
        apiClientHolder = scope.get(ApiClientHolder::class, null, null),
        localeManager = scope.get(LocaleManager::class, null, null),
        appboy = scope.get(Appboy::class, null, null)
    )
}
