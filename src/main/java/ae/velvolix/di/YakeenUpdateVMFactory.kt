package ae.velvolix.di

import ae.velvolix.fragments.profile.yakeen.YakeenUpdateVM
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService
import androidx.lifecycle.ViewModel

/**
 * Returns YakeenUpdateVM. Only the unqualified ApiService is resolved, and parameters
 * are ignored.
 */
class YakeenUpdateVMFactory : Lambda<YakeenUpdateVM>(2), Function2<Scope, ParametersHolder, YakeenUpdateVM> {
  override fun invoke(scope: Scope, it: ParametersHolder): YakeenUpdateVM =     YakeenUpdateVM(scope.get(ApiService::class, null, null))   
}
