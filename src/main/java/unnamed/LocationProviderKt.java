/*
 * Builds the location tracker for a dependency-injection scope, choosing among a mocked provider,
 * a LocationManager-based source and a fused location provider. locationProviderFactory wraps
 * createLocationTracker as a function of scope and parameters, so it can be registered as a
 * factory definition.
 */
package unnamed;

import ae.velvolix.services.location.provider.EkarFusedLocationProvider;
import ae.velvolix.services.location.provider.MockedLocationProvider;

import android.content.Context;
import android.location.LocationManager;

import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.norvevik.g.location.FusedLocationProviderClient;
import org.norvevik.g.location.LocationRequest;
import org.norvevik.g.location.SettingsClient;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class LocationProviderKt {
   public static final LocationTracker createLocationTracker(Scope scope, ParametersHolder holder) {
      Intrinsics.checkNotNullParameter(scope, "<this>");
      Intrinsics.checkNotNullParameter(holder, "<destruct>");
      // The first parameter passed at resolution must be a CoroutineScope; only the mocked
      // provider uses it.
      CoroutineScope coroutinesScope = (CoroutineScope) holder.elementAt(0, Reflection.getOrCreateKotlinClass(CoroutineScope.class));
      MockLocationHelper mockLocationHelper = (MockLocationHelper) scope.get(Reflection.getOrCreateKotlinClass(MockLocationHelper.class), null, null);
      // Checks run in order. If mock mode is enabled, the mocked provider is built. Otherwise, if
      // detectMockApps reports mock apps for the context, the LocationManager-based source is
      // built. Otherwise the fused provider is built with a settings client. Each dependency is
      // resolved from the scope with no qualifier and no parameters.
      return mockLocationHelper.isMockEnabled()
            ? new MockedLocationProvider(coroutinesScope, (MockLocationHelper) scope.get(Reflection.getOrCreateKotlinClass(MockLocationHelper.class), null, null),
            (Timber.LogTree) scope.get(Reflection.getOrCreateKotlinClass(Timber.LogTree.class), null, null))
            : mockLocationHelper.detectMockApps((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
            ? new LegacyLocationSource((LocationManager) scope.get(Reflection.getOrCreateKotlinClass(LocationManager.class), null, null),
            (LocationRequest) scope.get(Reflection.getOrCreateKotlinClass(LocationRequest.class), null, null),
            (Timber.LogTree) scope.get(Reflection.getOrCreateKotlinClass(Timber.LogTree.class), null, null))
            : new EkarFusedLocationProvider((FusedLocationProviderClient) scope.get(Reflection.getOrCreateKotlinClass(FusedLocationProviderClient.class), null, null),
            (SettingsClient) scope.get(Reflection.getOrCreateKotlinClass(SettingsClient.class), null, null),
            (Timber.LogTree) scope.get(Reflection.getOrCreateKotlinClass(Timber.LogTree.class), null, null),
            (LocationRequest) scope.get(Reflection.getOrCreateKotlinClass(LocationRequest.class), null, null));
   }

   @NotNull
   public static final Function2<Scope, ParametersHolder, LocationTracker> locationProviderFactory() {
      // The lambda defers all lookups until the factory is invoked.
      return (scope, holder) -> createLocationTracker(scope, holder);
   }
}
