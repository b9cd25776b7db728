/*
 * Koin definition that builds a NetworkMonitor from the Context held in the scope and leaves the
 * supplied parameters unused.
 */
package ae.velvolix.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.NetworkMonitor

class NetworkMonitorFactory: Function2<Scope, ParametersHolder, NetworkMonitor> {

    override fun invoke(scope: Scope, params: ParametersHolder): NetworkMonitor {

        val context = scope.get<Context>()
        return NetworkMonitor(context)

    }
}
