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

public final class LocationProviderKt {
   public static final LocationTracker createLocationTracker(Scope scope, ParametersHolder holder) {
      Intrinsics.checkNotNullParameter(scope, "<this>");
      Intrinsics.checkNotNullParameter(holder, "<destruct>");
      // The holder must carry a kt at position 0; a missing or differently typed first parameter
      // fails here.
      kt coroutinesScope = (kt) holder.elementAt(0, l32.b(kt.class));
      MockLocationHelper mockLocationHelper = (MockLocationHelper) scope.get(l32.b(MockLocationHelper.class), null, null);
      // The mock-enabled setting wins, then detected mock apps choose LegacyLocationSource; only
      // when neither holds is the fused provider used. Each branch fetches its own dependencies,
      // so unused ones are never resolved.
      return mockLocationHelper.isMockEnabled()
            ? new MockedLocationProvider(coroutinesScope, (MockLocationHelper) scope.get(l32.b(MockLocationHelper.class), null, null),
            (Timber.LogTree) scope.get(l32.b(Timber.LogTree.class), null, null))
            : mockLocationHelper.detectMockApps((Context) scope.get(l32.b(Context.class), null, null))
            ? new LegacyLocationSource((LocationManager) scope.get(l32.b(LocationManager.class), null, null),
            (LocationRequest) scope.get(l32.b(LocationRequest.class), null, null),
            (Timber.LogTree) scope.get(l32.b(Timber.LogTree.class), null, null))
            : new EkarFusedLocationProvider((FusedLocationProviderClient) scope.get(l32.b(FusedLocationProviderClient.class), null, null),
            (SettingsClient) scope.get(l32.b(SettingsClient.class), null, null),
            (Timber.LogTree) scope.get(l32.b(Timber.LogTree.class), null, null),
            (LocationRequest) scope.get(l32.b(LocationRequest.class), null, null));
   }

   @NotNull
   public static final ul0<Scope, ParametersHolder, LocationTracker> locationProviderFactory() {
      // Every call creates a new tracker; nothing is cached between calls.
      return (scope, holder) -> createLocationTracker(scope, holder);
   }
}
