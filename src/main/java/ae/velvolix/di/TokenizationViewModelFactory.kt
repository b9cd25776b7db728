package ae.velvolix.di

import ae.velvolix.localization.LocaleManager

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import androidx.lifecycle.ViewModel
import unnamed.TokenizationViewModel

/**
 * Factory for TokenizationViewModel instances.
 */
class TokenizationViewModelFactory : Lambda<ViewModel>(2), (Scope, ParametersHolder) -> ViewModel {
    /**
     * Only LocaleManager is needed. The parameters holder is ignored, and a missing definition
     * makes Koin throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return TokenizationViewModel(
            localeManager = scope.get(LocaleManager::class, null, null)
        )
    }
}
