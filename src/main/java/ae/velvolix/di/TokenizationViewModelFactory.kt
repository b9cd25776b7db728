/*
 * Builds a TokenizationViewModel whose only dependency is the LocaleManager found in the Koin
 * scope.
 */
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
class TokenizationViewModelFactory : Lambda<TokenizationViewModel>(2), (Scope, ParametersHolder) -> TokenizationViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenizationViewModel {
        // Takes a single positional argument; the parameters holder passed to invoke is never
        // used.
        return TokenizationViewModel(
            scope.get(LocaleManager::class, null, null)
        )
    }
}
