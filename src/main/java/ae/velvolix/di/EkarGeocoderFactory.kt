/*
 * Koin definition that resolves an Android Context, a LocaleManager, an Appboy instance and a
 * Logger from the scope, and passes them to the EkarGeocoder constructor in that order; parameters
 * are ignored.
 */
package ae.velvolix.di

import ae.velvolix.localization.LocaleManager
import ae.velvolix.services.location.EkarGeocoder
import android.content.Context
import com.appboy.Appboy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Logging.Logger

class EkarGeocoderFactory : Function2<Scope, ParametersHolder, EkarGeocoder> {

    override fun invoke(scope: Scope, params: ParametersHolder): EkarGeocoder {
        val ctx: Context = scope.get()
        val localeManager = scope.get<LocaleManager>()
        val appboy = scope.get<Appboy>()
        val logger = scope.get<Logger>()
        return EkarGeocoder(ctx, localeManager, appboy, logger)
    }

}
