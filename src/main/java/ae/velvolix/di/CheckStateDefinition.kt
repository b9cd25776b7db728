/*
 * Koin definition returning a new CheckState on each call, using neither the scope nor the passed
 * parameters.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.CheckState

class CheckStateDefinition : (Scope, ParametersHolder) -> CheckState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckState {
        return CheckState()
    }
}
