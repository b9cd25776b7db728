/*
 * Koin definition that wraps the scope's Appboy instance in a PushNotificationsManager, the type
 * PreSignOutUseCaseFactory resolves for its fourth constructor argument.
 */
package ae.velvolix.di

import com.appboy.Appboy
import com.brilaren.extra.PushNotificationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PushNotificationsManagerDefinition : Function2<Scope, ParametersHolder, PushNotificationsManager> {

    override fun invoke(scope: Scope, params: ParametersHolder): PushNotificationsManager {

        val appBoy = scope.get<Appboy>()
        return PushNotificationsManager(appBoy)
    }
}
