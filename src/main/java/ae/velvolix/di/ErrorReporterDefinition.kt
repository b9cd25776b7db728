/*
 * Koin definition that creates a fresh ErrorReporter with no dependencies, exposed with the
 * declared result type Any.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ErrorReporter

class ErrorReporterDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ErrorReporter()
    }
}
