package ae.velvolix.di

import ae.velvolix.localization.LocaleManager

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.gv2
import unnamed.TokenizationViewModel

/**
 * Factory for TokenizationViewModel instances.
 */
class TokenizationViewModelFactory : Lambda<gv2>(2), (Scope, ParametersHolder) -> gv2 {
    /**
     * Only LocaleManager is needed. The parameters holder is ignored, and a missing definition
     * makes Koin throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): gv2 {
        return TokenizationViewModel(
            localeManager = scope.get(LocaleManager::class, null, null)
        )
    }
}
