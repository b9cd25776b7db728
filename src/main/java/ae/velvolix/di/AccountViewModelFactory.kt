/*
 * Builds an AccountViewModel for Koin: invoke resolves five dependencies from the given scope by
 * class alone, with null qualifier and null parameters, and passes them straight to the
 * constructor. The parameters holder is never read.
 */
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
class AccountViewModelFactory : Lambda<AccountViewModel>(2), (Scope, ParametersHolder) -> AccountViewModel {
    /**
     * Arguments are positional, so their order must follow the AccountViewModel constructor's
     * parameter order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountViewModel = AccountViewModel(
        scope.get(ApiService::class, null, null),
        scope.get(ProfileMenuRepository::class, null, null),
        scope.get(ApiClientHolder::class, null, null),
        scope.get(LocaleManager::class, null, null),
        scope.get(Appboy::class, null, null)
    )
}
