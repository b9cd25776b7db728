package ae.velvolix.di

import ae.velvolix.services.location.provider.EkarFusedLocationProvider
import ae.velvolix.services.location.provider.MockedLocationProvider

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.LocationManagerProvider
import unnamed.LocationProvider
import unnamed.LocationSettings
import unnamed.nc0

/**
 * Koin factory whose first parameter must be the nc0 runner. The checks run in order: mocked
 * location wins over LocationManager, and the fused provider is the fallback.
 */
fun locationProviderFactory(): (Scope, ParametersHolder) -> LocationProvider {
    return { scope, holder ->
        val runner: nc0 = holder[0]
        val settings = scope.get<LocationSettings>()
        when {
            settings.useMockedLocation() -> MockedLocationProvider(runner, scope.get(), scope.get())
            settings.useLocationManager(scope.get<Context>()) -> LocationManagerProvider(
                    scope.get(), scope.get(), scope.get())

            else -> EkarFusedLocationProvider(
                    scope.get(), scope.get(), scope.get(), scope.get()
            )
        }
    }
}
