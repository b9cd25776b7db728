package ae.velvolix.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GsonDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Other definitions here request Gson from the scope; this one builds it through
        // provideGson.
        return provideGson()
    }
}
