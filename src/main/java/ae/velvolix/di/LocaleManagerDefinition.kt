/*
 * Koin definition building a LocaleManager from three objects fetched from the scope and cast to
 * Context, AnalyticsProvider and Timber.LogTree.
 */
package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.Timber

class LocaleManagerDefinition : (Scope, ParametersHolder) -> LocaleManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocaleManager {
        // Argument order follows the LocaleManager constructor, and each cast throws
        // ClassCastException at runtime if the scope yields another type.
        return LocaleManager(
                scope.get() as Context,
                scope.get() as AnalyticsProvider,
                scope.get() as Timber.LogTree
        )
    }
}
