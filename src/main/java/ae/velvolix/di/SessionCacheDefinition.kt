package ae.velvolix.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SessionCache

class SessionCacheDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The explicit type argument requests Gson from the scope whatever SessionCache's
        // parameter type is.
        return SessionCache(scope.get<Gson>())
    }
}
