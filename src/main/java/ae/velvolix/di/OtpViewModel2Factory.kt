package ae.velvolix.di

import ae.velvolix.repostories.OtpRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.OtpViewModel2
import androidx.lifecycle.ViewModel

/**
 * Same OtpRepository lookup as PhoneOtpViewModelFactory, and only the view model class differs.
 */
class OtpViewModel2Factory : Lambda<OtpViewModel2>(2), Function2<Scope, ParametersHolder, OtpViewModel2> {
  override fun invoke(scope: Scope, it: ParametersHolder): OtpViewModel2 =     OtpViewModel2(scope.get(OtpRepository::class, null, null))   
}
