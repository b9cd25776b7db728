package ae.velvolix.di

import ae.velvolix.repostories.OtpRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.EmailOtpViewModel
import androidx.lifecycle.ViewModel

/**
 * Same OtpRepository lookup as PhoneOtpViewModelFactory, and only the view model class differs.
 */
class EmailOtpViewModelFactory : Lambda<EmailOtpViewModel>(2), Function2<Scope, ParametersHolder, EmailOtpViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): EmailOtpViewModel =     EmailOtpViewModel(scope.get(OtpRepository::class, null, null))   
}
