package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS Marker on the map. Two wrappers of the same marker are equal.
 */
public final class Marker extends XObject {
    public Marker(XBox box) {
        super(box);
    }

    private com.google.android.gms.maps.model.Marker gmsInstance() {
        return (com.google.android.gms.maps.model.Marker) getGInstance();
    }

    public LatLng getPosition() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getPosition()");
        com.google.android.gms.maps.model.LatLng position = gmsInstance().getPosition();
        return position == null ? null : new LatLng(new XBox(position));
    }

    public String getTitle() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTitle()");
        return gmsInstance().getTitle();
    }

    public String getSnippet() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getSnippet()");
        return gmsInstance().getSnippet();
    }

    public void showInfoWindow() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).showInfoWindow()");
        gmsInstance().showInfoWindow();
    }

    public void hideInfoWindow() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).hideInfoWindow()");
        gmsInstance().hideInfoWindow();
    }

    public void remove() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).remove()");
        gmsInstance().remove();
    }

    /**
     * The caller's own value, kept on the GMS marker, so every wrapper of it sees the same tag.
     */
    public Object getTag() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTag()");
        return gmsInstance().getTag();
    }

    public void setTag(Object tag) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setTag(param0)");
        gmsInstance().setTag(tag);
    }

    public boolean isVisible() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).isVisible()");
        return gmsInstance().isVisible();
    }

    public void setVisible(boolean visible) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setVisible(param0)");
        gmsInstance().setVisible(visible);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Marker && gmsInstance().equals(((Marker) other).gmsInstance());
    }

    @Override
    public int hashCode() {
        return gmsInstance().hashCode();
    }
}
