/*
 * Koin definition producing a ColorMap: invoke wraps the string-to-string map that createConfigMap
 * builds.
 */
package ae.velvolix.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ColorMap

object ConfigMapDefinition : (Scope, ParametersHolder) -> ColorMap {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ColorMap {
        return ColorMap(createConfigMap(scope, parameters))
    }

    /**
     * Takes Gson from the scope and hands it to provideLeasingColors; the parameters argument is
     * unused.
     */
    fun createConfigMap(scope: Scope, parameters: ParametersHolder): Map<String, String> {
        val gson: Gson = scope.get()
        return provideLeasingColors(gson)
    }
}
