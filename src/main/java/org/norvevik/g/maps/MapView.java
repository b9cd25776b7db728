package org.norvevik.g.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

/**
 * A view showing a map: a frame holding a GMS MapView, made from the map attributes of the layout
 * tag. The host must forward its lifecycle calls (onCreate ... onDestroy, onLowMemory).
 */
public class MapView extends FrameLayout implements XGettable {
    private final com.google.android.gms.maps.MapView gInstance;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner view gets only the map options, not the tag's id or layout attributes.
        gInstance = attrs == null
                ? new com.google.android.gms.maps.MapView(context)
                : new com.google.android.gms.maps.MapView(context,
                com.google.android.gms.maps.GoogleMapOptions.createFromAttributes(context, attrs));
        addView(gInstance, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    /**
     * The callback runs on the main thread once the map is ready (after onCreate).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).getMapAsync(param0.getGInstanceOnMapReadyCallback())");
        gInstance.getMapAsync(callback == null ? null : callback.getGInstanceOnMapReadyCallback());
    }

    public void onCreate(Bundle savedInstanceState) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onCreate(param0)");
        gInstance.onCreate(savedInstanceState);
    }

    public void onStart() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onStart()");
        gInstance.onStart();
    }

    public void onResume() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onResume()");
        gInstance.onResume();
    }

    public void onPause() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onPause()");
        gInstance.onPause();
    }

    public void onStop() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onStop()");
        gInstance.onStop();
    }

    public void onDestroy() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onDestroy()");
        gInstance.onDestroy();
    }

    public void onLowMemory() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.MapView) this.getGInstance()).onLowMemory()");
        gInstance.onLowMemory();
    }
}
