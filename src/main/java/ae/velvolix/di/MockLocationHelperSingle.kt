/*
 * Koin definition that constructs MockLocationHelper with no arguments; it does not use the scope
 * or parameters it receives.
 */
package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.BiFunction
import unnamed.MockLocationHelper

class MockLocationHelperSingle : BiFunction<Scope, ParametersHolder, MockLocationHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MockLocationHelper =
        MockLocationHelper()
}
