/*
 * Koin definition that builds a new AppStateObserver with no arguments, ignoring the scope and any
 * supplied parameters.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppStateObserver
import unnamed.BiFunction

class AppStateObserverSingle : BiFunction<Scope, ParametersHolder, AppStateObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppStateObserver = AppStateObserver()
}
