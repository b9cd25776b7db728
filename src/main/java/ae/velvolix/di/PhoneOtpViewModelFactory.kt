package ae.velvolix.di

import ae.velvolix.repostories.OtpRepository
import ae.velvolix.viewmodels.PhoneOtpViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel

/**
 * Same OtpRepository lookup as EmailOtpViewModelFactory, but this builds PhoneOtpViewModel, and
 * parameters are ignored.
 */
class PhoneOtpViewModelFactory : Lambda<PhoneOtpViewModel>(2), Function2<Scope, ParametersHolder, PhoneOtpViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): PhoneOtpViewModel =     PhoneOtpViewModel(scope.get(OtpRepository::class, null, null))   
}
