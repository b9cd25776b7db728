/*
 * Holds two Koin factories with nearly identical names. OtpVIewModelFactory builds the
 * OtpVIewModel from the viewmodels package out of six scope lookups. OtpViewModelFactory builds a
 * separate OtpViewModel from only an OtpRepository and a LocaleManager. Neither one reads its
 * parameters holder.
 */
package ae.velvolix.di

import ae.velvolix.repostories.OtpRepository
import ae.velvolix.usecase.login.PostSignInUseCase
import ae.velvolix.viewmodels.OtpVIewModel

import com.appboy.Appboy
import com.brilaren.extra.PushNotificationsManager

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import unnamed.SessionCache
import androidx.lifecycle.ViewModel
import ae.velvolix.localization.LocaleManager
import unnamed.OtpViewModel

/**
 * Differs from OtpViewModelFactory below only by the capital I, and the two produce different
 * types.
 */
class OtpVIewModelFactory : Lambda<OtpVIewModel>(2), (Scope, ParametersHolder) -> OtpVIewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OtpVIewModel {
        // The SessionCache binding is what the prefsRepo parameter receives.
        return OtpVIewModel(
            otpRepository = scope.get(OtpRepository::class, null, null),
            appBoy = scope.get(Appboy::class, null, null),
            postSignInUseCase = scope.get(PostSignInUseCase::class, null, null),
            pushManager = scope.get(PushNotificationsManager::class, null, null),
            prefsRepo = scope.get(SessionCache::class, null, null),
            api = scope.get(ApiService::class, null, null)
        )
    }
}

/**
 * Factory for creating OtpViewModel instances with Koin dependency injection.
 */
class OtpViewModelFactory : Lambda<OtpViewModel>(2), (Scope, ParametersHolder) -> OtpViewModel {
    /**
     * Arguments are positional: the repository comes first and the locale manager second, matching
     * the constructor's order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OtpViewModel = OtpViewModel(
        scope.get(OtpRepository::class, null, null),
        scope.get(LocaleManager::class, null, null)
    )
}
