package ae.velvolix;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Google Maps view, whose map is drawn by Google Play services that Robolectric
 * lacks: getMapAsync hands the app a real GoogleMap over an in-memory delegate that draws nothing
 * (markers keep their positions and tags, the camera stays over Dubai), so the screen's own code
 * runs. A test taps a marker through {@link #tapMarker}, as a user's tap on the map would.
 */
@Implements(MapView.class)
public class MapViewShadow extends ShadowViewGroup {
    private static final LatLng CENTRE = new LatLng(25.2048, 55.2708);
    private static final Map<Object, LatLng> positions = Collections.synchronizedMap(new WeakHashMap<>());
    /** The tag each marker or polygon was given (Marker.setTag/Polygon.setTag). */
    private static final Map<Object, IObjectWrapper> tags = Collections.synchronizedMap(new WeakHashMap<>());
    /** The snippet each marker was added with (MarkerOptions.snippet), read back by getSnippet. */
    private static final Map<Object, String> snippets = Collections.synchronizedMap(new WeakHashMap<>());
    /** The markers added to the maps, oldest first. */
    private static final java.util.List<zzah> markers = Collections.synchronizedList(new java.util.ArrayList<>());
    /** The map each marker was added to. */
    private static final Map<Object, Object> markerMaps = Collections.synchronizedMap(new WeakHashMap<>());
    /** The marker click listener each map was given. */
    private static final Map<Object, zzav> markerListeners = Collections.synchronizedMap(new WeakHashMap<>());
    /** The camera-idle listener each map was given, newest last. */
    private static final Map<Object, zzp> idleListeners = Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    /**
     * Taps the newest marker whose tag is [tag] on the map that holds it, as a user's tap does;
     * false when no such marker or no listener is there.
     */
    public static boolean tapMarker(Object tag) {
        zzah marker = null;
        synchronized (markers) {
            for (zzah m : markers) {
                IObjectWrapper t = tags.get(m);
                if (t != null && tag.equals(ObjectWrapper.unwrap(t))) marker = m;
            }
        }
        if (marker == null) return false;
        zzav listener = markerListeners.get(markerMaps.get(marker));
        try {
            return listener != null && listener.zzb(marker);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's drag of the newest map that listens for the camera coming to rest: the camera stops
     * with its centre at (latitude, longitude), and the map says so.
     */
    public static void dragTo(double latitude, double longitude) {
        Map.Entry<Object, zzp> last = null;
        synchronized (idleListeners) {
            for (Map.Entry<Object, zzp> e : idleListeners.entrySet()) last = e;
        }
        if (last == null) throw new IllegalStateException("no map listens for the camera");
        positions.put(last.getKey(), new LatLng(latitude, longitude));
        idle(last.getValue());
    }

    private static void idle(zzp listener) {
        try {
            listener.zzb();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation protected void onCreate(Bundle savedInstanceState) {}
    @Implementation protected void onStart() {}
    @Implementation protected void onResume() {}
    @Implementation protected void onPause() {}
    @Implementation protected void onStop() {}
    @Implementation protected void onDestroy() {}
    @Implementation protected void onLowMemory() {}
    @Implementation protected void onSaveInstanceState(Bundle outState) {}

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The factories of icons and camera moves are set up by Play services on a phone.
        BitmapDescriptorFactory.zza(delegate(zzi.class));
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        GoogleMap map = new GoogleMap(delegate(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @SuppressWarnings("unchecked")
    private static <T> T delegate(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, MapViewShadow::answer);
    }

    private static Object answer(Object self, Method method, Object[] args) {
        Class<?> r = method.getReturnType();
        int n = args == null ? 0 : args.length;
        if (method.getName().equals("equals") && n == 1) return self == args[0];
        if (method.getName().equals("hashCode") && n == 0) return System.identityHashCode(self);
        if (method.getName().equals("toString") && n == 0) return "map-delegate@" + System.identityHashCode(self);
        if (method.getName().equals("asBinder")) return null;
        LatLng position = null;
        String snippet = null;
        String name = method.getName();
        // Marker (zzah) and polygon (zzam) tags: kept as given, read back by getTag.
        if ((self instanceof zzah && name.equals("zzz")) || (self instanceof zzam && name.equals("zzy"))) {
            tags.put(self, (IObjectWrapper) args[0]);
            return null;
        }
        if ((self instanceof zzah && name.equals("zzi")) || (self instanceof zzam && name.equals("zzj"))) {
            IObjectWrapper tag = tags.get(self);
            return tag != null ? tag : ObjectWrapper.wrap(null);
        }
        if (self instanceof zzah && name.equals("zzl")) return snippets.get(self);
        if (self instanceof IGoogleMapDelegate && name.equals("setOnCameraIdleListener")) {
            idleListeners.remove(self);
            if (args[0] != null) idleListeners.put(self, (zzp) args[0]);
            return null;
        }
        // As on a device, a camera move ends with the camera coming to rest.
        if (self instanceof IGoogleMapDelegate && (name.startsWith("moveCamera") || name.startsWith("animateCamera"))) {
            zzp listener = idleListeners.get(self);
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> idle(listener));
        }
        if (self instanceof IGoogleMapDelegate && name.equals("setOnMarkerClickListener")) {
            markerListeners.put(self, (zzav) args[0]);
            return null;
        }
        for (int i = 0; i < n; i++) {
            if (args[i] instanceof LatLng) positions.put(self, (LatLng) args[i]);
            if (args[i] instanceof MarkerOptions) {
                position = ((MarkerOptions) args[i]).getPosition();
                snippet = ((MarkerOptions) args[i]).getSnippet();
            }
        }
        if (r == void.class) return null;
        if (r == boolean.class) return n == 1 && args[0] == self;
        if (r == int.class) return n == 0 ? System.identityHashCode(self) : 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        if (r == String.class) return "m" + System.identityHashCode(self);
        if (r == LatLng.class) return positions.getOrDefault(self, CENTRE);
        if (r == CameraPosition.class) return new CameraPosition(positions.getOrDefault(self, CENTRE), 12f, 0f, 0f);
        if (r == VisibleRegion.class) {
            LatLng sw = new LatLng(24.9, 54.9), ne = new LatLng(25.5, 55.6);
            return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                    new LatLngBounds(sw, ne));
        }
        if (r == IObjectWrapper.class) return ObjectWrapper.wrap(new Point());
        if (r.isInterface()) {
            Object child = delegate(r);
            if (position != null) positions.put(child, position);
            if (child instanceof zzah) {
                markers.add((zzah) child);
                markerMaps.put(child, self);
                snippets.put(child, snippet);
            }
            return child;
        }
        return null;
    }
}
