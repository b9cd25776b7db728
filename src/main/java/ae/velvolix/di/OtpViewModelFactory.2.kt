package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import ae.velvolix.repostories.OtpRepository

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.OtpViewModel
import androidx.lifecycle.ViewModel

/**
 * Factory for creating OtpViewModel instances with Koin dependency injection.
 */
class OtpViewModelFactory : Lambda<ViewModel>(2), (Scope, ParametersHolder) -> ViewModel {
    /**
     * Takes the same OtpRepository type as OtpVIewModelFactory but adds LocaleManager. Both
     * resolve it from the scope without a qualifier.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel = OtpViewModel(
        otpRepository = scope.get(OtpRepository::class, null, null),
        localeManager = scope.get(LocaleManager::class, null, null)
    )
}
