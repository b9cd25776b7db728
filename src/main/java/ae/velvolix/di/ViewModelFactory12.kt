package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import com.appboy.Appboy
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.LanguageViewModel
import unnamed.gv2
import unnamed.ul2

class ViewModelFactory12 : Lambda<gv2>(2), Function2<Scope, ParametersHolder, gv2> {
  /**
   * LogTree is resolved by its fully qualified name. All three lookups are unqualified and pass no
   * parameters.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): gv2 =     LanguageViewModel(scope.get(LocaleManager::class, null, null), scope.get(Appboy::class, null, null), scope.get(unnamed.LogTree::class, null, null))   
}
