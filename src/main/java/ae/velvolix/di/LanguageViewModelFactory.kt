/*
 * Supplies a LanguageViewModel with a LocaleManager, an Appboy instance and a Timber.LogTree, each
 * resolved unqualified from the scope.
 */
package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import com.appboy.Appboy
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.LanguageViewModel
import androidx.lifecycle.ViewModel
import unnamed.Timber

class LanguageViewModelFactory : Lambda<LanguageViewModel>(2), Function2<Scope, ParametersHolder, LanguageViewModel> {
  /**
   * Timber.LogTree is requested by that nested type, so the scope needs a definition matching
   * exactly that type.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LanguageViewModel =     LanguageViewModel(scope.get(LocaleManager::class, null, null), scope.get(Appboy::class, null, null), scope.get(Timber.LogTree::class, null, null))   
}
