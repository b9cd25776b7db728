package ae.velvolix.di

import ae.velvolix.repostories.ReferralRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ReferralViewModel
import androidx.lifecycle.ViewModel

/**
 * Supplies ReferralViewModel as a ViewModel from the scope's unqualified ReferralRepository, and call
 * parameters are unused.
 */
class ReferralViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): ViewModel =     ReferralViewModel(scope.get(ReferralRepository::class, null, null))   
}
