/*
 * Koin definition creating a new AppboyTracker from three scope-resolved dependencies, though
 * callers see the result typed only as Any.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AppboyTracker

class AppboyTrackerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return AppboyTracker(scope.get(), scope.get(), scope.get())
    }
}
