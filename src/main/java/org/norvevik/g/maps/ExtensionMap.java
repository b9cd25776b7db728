package org.norvevik.g.maps;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.norvevik.g.maps.model.CameraPosition;
import org.norvevik.g.maps.model.LatLng;
import org.norvevik.g.maps.model.Marker;
import org.norvevik.g.maps.model.MarkerOptions;
import org.norvevik.g.maps.model.Polygon;
import org.norvevik.g.maps.model.PolygonOptions;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS GoogleMap, handed out by MapView.getMapAsync. Call it on the main thread only.
 * Listeners are given as the adapter's interfaces; a null listener removes the current one.
 */
public class ExtensionMap extends XObject {
    public ExtensionMap(XBox box) {
        super(box);
    }

    private GoogleMap gmsInstance() {
        return (GoogleMap) getGInstance();
    }

    private static Marker wrap(com.google.android.gms.maps.model.Marker marker) {
        return marker == null ? null : new Marker(new XBox(marker));
    }

    /**
     * Removes every marker, polygon and other shape.
     */
    public void clear() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).clear()");
        gmsInstance().clear();
    }

    public Marker addMarker(MarkerOptions options) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addMarker(((com.google.android.gms.maps.model.MarkerOptions) ((param0) == null ? null : (param0.getGInstance()))))");
        return wrap(gmsInstance().addMarker((com.google.android.gms.maps.model.MarkerOptions) (options == null ? null : options.getGInstance())));
    }

    public Polygon addPolygon(PolygonOptions options) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addPolygon(((com.google.android.gms.maps.model.PolygonOptions) ((param0) == null ? null : (param0.getGInstance()))))");
        com.google.android.gms.maps.model.Polygon polygon = gmsInstance().addPolygon((com.google.android.gms.maps.model.PolygonOptions) (options == null ? null : options.getGInstance()));
        return polygon == null ? null : new Polygon(new XBox(polygon));
    }

    public void moveCamera(CameraUpdate update) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).moveCamera(((com.google.android.gms.maps.CameraUpdate) ((param0) == null ? null : (param0.getGInstance()))))");
        gmsInstance().moveCamera((com.google.android.gms.maps.CameraUpdate) (update == null ? null : update.getGInstance()));
    }

    public void animateCamera(CameraUpdate update) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera(((com.google.android.gms.maps.CameraUpdate) ((param0) == null ? null : (param0.getGInstance()))))");
        gmsInstance().animateCamera((com.google.android.gms.maps.CameraUpdate) (update == null ? null : update.getGInstance()));
    }

    public CameraPosition getCameraPosition() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getCameraPosition()");
        com.google.android.gms.maps.model.CameraPosition position = gmsInstance().getCameraPosition();
        return position == null ? null : new CameraPosition(new XBox(position));
    }

    public UiSettings getUiSettings() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getUiSettings()");
        return new UiSettings(new XBox(gmsInstance().getUiSettings()));
    }

    /**
     * One of GoogleMap's MAP_TYPE_* values (1 normal, 2 satellite, 3 terrain, 4 hybrid).
     */
    public void setMapType(int type) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setMapType(param0)");
        gmsInstance().setMapType(type);
    }

    /**
     * Needs a location permission granted, or GMS throws SecurityException.
     */
    @SuppressWarnings("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setMyLocationEnabled(param0)");
        gmsInstance().setMyLocationEnabled(enabled);
    }

    public boolean isIndoorEnabled() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).isIndoorEnabled()");
        return gmsInstance().isIndoorEnabled();
    }

    /**
     * GMS also says whether the change took; callers set it as a property, so that is dropped.
     */
    public void setIndoorEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setIndoorEnabled(param0)");
        gmsInstance().setIndoorEnabled(enabled);
    }

    public boolean isBuildingsEnabled() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).isBuildingsEnabled()");
        return gmsInstance().isBuildingsEnabled();
    }

    public void setBuildingsEnabled(boolean enabled) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setBuildingsEnabled(param0)");
        gmsInstance().setBuildingsEnabled(enabled);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setInfoWindowAdapter(param0.getGInstanceInfoWindowAdapter())");
        gmsInstance().setInfoWindowAdapter(adapter == null ? null : adapter.getGInstanceInfoWindowAdapter());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMarkerClickListener(param0.getGInstanceOnMarkerClickListener())");
        gmsInstance().setOnMarkerClickListener(listener == null ? null : listener.getGInstanceOnMarkerClickListener());
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnMapClickListener(param0.getGInstanceOnMapClickListener())");
        gmsInstance().setOnMapClickListener(listener == null ? null : listener.getGInstanceOnMapClickListener());
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnPolygonClickListener(param0.getGInstanceOnPolygonClickListener())");
        gmsInstance().setOnPolygonClickListener(listener == null ? null : listener.getGInstanceOnPolygonClickListener());
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnInfoWindowClickListener(param0.getGInstanceOnInfoWindowClickListener())");
        gmsInstance().setOnInfoWindowClickListener(listener == null ? null : listener.getGInstanceOnInfoWindowClickListener());
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnCameraIdleListener(param0.getGInstanceOnCameraIdleListener())");
        gmsInstance().setOnCameraIdleListener(listener == null ? null : listener.getGInstanceOnCameraIdleListener());
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnCameraMoveStartedListener(param0.getGInstanceOnCameraMoveStartedListener())");
        gmsInstance().setOnCameraMoveStartedListener(listener == null ? null : listener.getGInstanceOnCameraMoveStartedListener());
    }

    /**
     * Custom views for a marker's info window. Returning null from getInfoWindow keeps the
     * default frame with getInfoContents inside; null from both gives the default window.
     */
    public interface InfoWindowAdapter extends XInterface {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);

        default GoogleMap.InfoWindowAdapter getGInstanceInfoWindowAdapter() {
            if (this instanceof XGettable) {
                return (GoogleMap.InfoWindowAdapter) ((XGettable) this).getGInstance();
            }
            final InfoWindowAdapter adapter = this;
            return new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                    return adapter.getInfoWindow(wrap(marker));
                }

                @Override
                public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                    return adapter.getInfoContents(wrap(marker));
                }
            };
        }

        default Object getZInstanceInfoWindowAdapter() {
            return getGInstanceInfoWindowAdapter();
        }
    }

    /**
     * Return true to consume the click; false lets the map centre on the marker and open its info
     * window.
     */
    public interface OnMarkerClickListener extends XInterface {
        boolean onMarkerClick(Marker marker);

        default GoogleMap.OnMarkerClickListener getGInstanceOnMarkerClickListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnMarkerClickListener) ((XGettable) this).getGInstance();
            }
            return marker -> onMarkerClick(wrap(marker));
        }

        default Object getZInstanceOnMarkerClickListener() {
            return getGInstanceOnMarkerClickListener();
        }
    }

    public interface OnMapClickListener extends XInterface {
        void onMapClick(LatLng latLng);

        default GoogleMap.OnMapClickListener getGInstanceOnMapClickListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnMapClickListener) ((XGettable) this).getGInstance();
            }
            return latLng -> onMapClick(latLng == null ? null : new LatLng(new XBox(latLng)));
        }

        default Object getZInstanceOnMapClickListener() {
            return getGInstanceOnMapClickListener();
        }
    }

    /**
     * Told for clicks on polygons made clickable.
     */
    public interface OnPolygonClickListener extends XInterface {
        void onPolygonClick(Polygon polygon);

        default GoogleMap.OnPolygonClickListener getGInstanceOnPolygonClickListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnPolygonClickListener) ((XGettable) this).getGInstance();
            }
            return polygon -> onPolygonClick(polygon == null ? null : new Polygon(new XBox(polygon)));
        }

        default Object getZInstanceOnPolygonClickListener() {
            return getGInstanceOnPolygonClickListener();
        }
    }

    public interface OnInfoWindowClickListener extends XInterface {
        void onInfoWindowClick(Marker marker);

        default GoogleMap.OnInfoWindowClickListener getGInstanceOnInfoWindowClickListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnInfoWindowClickListener) ((XGettable) this).getGInstance();
            }
            return marker -> onInfoWindowClick(wrap(marker));
        }

        default Object getZInstanceOnInfoWindowClickListener() {
            return getGInstanceOnInfoWindowClickListener();
        }
    }

    /**
     * Told when the camera stops moving, whatever moved it.
     */
    public interface OnCameraIdleListener extends XInterface {
        void onCameraIdle();

        default GoogleMap.OnCameraIdleListener getGInstanceOnCameraIdleListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnCameraIdleListener) ((XGettable) this).getGInstance();
            }
            return this::onCameraIdle;
        }

        default Object getZInstanceOnCameraIdleListener() {
            return getGInstanceOnCameraIdleListener();
        }
    }

    /**
     * Told when the camera starts moving, with the reason: getREASON_GESTURE() the user's gesture,
     * getREASON_API_ANIMATION() an API animation (such as a tap on a map control),
     * getREASON_DEVELOPER_ANIMATION() a move the app asked for.
     */
    public interface OnCameraMoveStartedListener extends XInterface {
        void onCameraMoveStarted(int reason);

        default GoogleMap.OnCameraMoveStartedListener getGInstanceOnCameraMoveStartedListener() {
            if (this instanceof XGettable) {
                return (GoogleMap.OnCameraMoveStartedListener) ((XGettable) this).getGInstance();
            }
            return this::onCameraMoveStarted;
        }

        default Object getZInstanceOnCameraMoveStartedListener() {
            return getGInstanceOnCameraMoveStartedListener();
        }

        /**
         * REASON_API_ANIMATION.
         */
        static int getREASON_API_ANIMATION() {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION");
            return GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION;
        }

        /**
         * REASON_DEVELOPER_ANIMATION.
         */
        static int getREASON_DEVELOPER_ANIMATION() {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION");
            return GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION;
        }

        /**
         * REASON_GESTURE.
         */
        static int getREASON_GESTURE() {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE");
            return GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
        }
    }
}
