/*
 * Koin definition that gathers four dependencies from the scope (ApiService, SessionCache,
 * UserProvider and PushNotificationsManager) and hands them to PreSignOutUseCase in that order;
 * PushNotificationsManager is the type that PushNotificationsManagerDefinition builds from Appboy.
 */
package ae.velvolix.di

import ae.velvolix.usecase.login.PreSignOutUseCase
import com.brilaren.extra.PushNotificationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService
import unnamed.SessionCache
import unnamed.UserProvider

class PreSignOutUseCaseFactory : Function2<Scope, ParametersHolder, PreSignOutUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): PreSignOutUseCase {

        val apiService = scope.get<ApiService>()
        val sessionCache = scope.get<SessionCache>()
        val userProvider = scope.get<UserProvider>()
        val pushNotificationsManager = scope.get<PushNotificationsManager>()
        return PreSignOutUseCase(apiService, sessionCache, userProvider, pushNotificationsManager)
    }


}
