package ae.velvolix.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        // Other definitions here request Gson from the scope; this one builds it through
        // buildGson.
        return buildGson()
    }
}
