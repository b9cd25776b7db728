/*
 * Builds a ProfileMenuViewModel by resolving eight dependencies from the Koin scope by class
 * alone. It ignores the parameters holder and passes the dependencies as named arguments.
 */
package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import ae.velvolix.repostories.ProfileMenuRepository
import ae.velvolix.usecase.GlideClearCacheUseCase
import ae.velvolix.usecase.login.PreSignOutUseCase
import ae.velvolix.viewmodels.ProfileMenuViewModel

import com.appboy.Appboy

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import unnamed.UserProvider
import unnamed.AnalyticsProvider
import androidx.lifecycle.ViewModel

/**
 * Factory for creating ProfileMenuViewModel instances with Koin dependency injection.
 */
class ProfileMenuViewModelFactory : Lambda<ProfileMenuViewModel>(2), (Scope, ParametersHolder) -> ProfileMenuViewModel {
    /**
     * Two parameters receive types that differ from their names: countryCodeProvider gets the
     * AnalyticsProvider binding and localeUtils gets the LocaleManager binding, so changing either
     * registration changes what the view model receives. If any of the eight classes has no
     * definition, Koin throws before the view model is constructed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileMenuViewModel = ProfileMenuViewModel(
        api = scope.get(ApiService::class, null, null),
        userProvider = scope.get(UserProvider::class, null, null),
        profileMenuRepository = scope.get(ProfileMenuRepository::class, null, null),
        appBoy = scope.get(Appboy::class, null, null),
        preSignOutUseCase = scope.get(PreSignOutUseCase::class, null, null),
        glideClearCacheUseCase = scope.get(GlideClearCacheUseCase::class, null, null),
        countryCodeProvider = scope.get(AnalyticsProvider::class, null, null),
        localeUtils = scope.get(LocaleManager::class, null, null)
    )
}
