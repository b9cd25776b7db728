package ae.velvolix.di

import ae.velvolix.services.location.provider.EkarFusedLocationProvider
import ae.velvolix.services.location.provider.MockedLocationProvider

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlinx.coroutines.CoroutineScope
import unnamed.LegacyLocationSource
import unnamed.LocationTracker
import unnamed.MockLocationHelper

/**
 * Koin factory whose first parameter must be the CoroutineScope runner. The checks run in order: mocked
 * location wins over LocationManager, and the fused provider is the fallback.
 */
fun locationProviderFactory(): (Scope, ParametersHolder) -> LocationTracker {
    return { scope, holder ->
        val runner: CoroutineScope = holder[0]
        val settings = scope.get<MockLocationHelper>()
        when {
            settings.isMockEnabled() -> MockedLocationProvider(runner, scope.get(), scope.get())
            settings.detectMockApps(scope.get<Context>()) -> LegacyLocationSource(
                    scope.get(), scope.get(), scope.get())

            else -> EkarFusedLocationProvider(
                    scope.get(), scope.get(), scope.get(), scope.get()
            )
        }
    }
}
