package ae.velvolix.di

import ae.velvolix.repostories.ReferralRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ReferralViewModel
import unnamed.gv2

/**
 * Supplies ReferralViewModel as gv2 from the scope's unqualified ReferralRepository, and call
 * parameters are unused.
 */
class ViewModelFactory10 : Lambda<gv2>(2), Function2<Scope, ParametersHolder, gv2> {
  override fun invoke(scope: Scope, it: ParametersHolder): gv2 =     ReferralViewModel(scope.get(ReferralRepository::class, null, null))   
}
