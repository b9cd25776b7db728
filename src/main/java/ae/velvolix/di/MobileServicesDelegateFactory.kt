/*
 * Koin definition that wraps a FragmentActivity in MobileServicesDelegate, so it can be resolved
 * only from a scope where a FragmentActivity is available.
 */
package ae.velvolix.di

import ae.velvolix.services.MobileServicesDelegate
import androidx.fragment.app.FragmentActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobileServicesDelegateFactory: Function2<Scope, ParametersHolder, MobileServicesDelegate> {

    override fun invoke(scope: Scope, params: ParametersHolder): MobileServicesDelegate {

        val activity = scope.get<FragmentActivity>()
        return MobileServicesDelegate(activity)
    }
}
