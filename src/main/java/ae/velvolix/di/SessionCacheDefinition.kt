/*
 * Koin definition building a SessionCache from the Gson instance explicitly requested from the
 * scope by type; parameters are unused.
 */
package ae.velvolix.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SessionCache

class SessionCacheDefinition : (Scope, ParametersHolder) -> SessionCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionCache {
        return SessionCache(scope.get<Gson>())
    }
}
