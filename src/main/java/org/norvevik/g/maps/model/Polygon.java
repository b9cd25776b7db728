package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS Polygon on the map.
 */
public final class Polygon extends XObject {
    public Polygon(XBox box) {
        super(box);
    }

    private com.google.android.gms.maps.model.Polygon gmsInstance() {
        return (com.google.android.gms.maps.model.Polygon) getGInstance();
    }

    /**
     * The caller's own value, kept on the GMS polygon, so every wrapper of it sees the same tag.
     */
    public Object getTag() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Polygon) this.getGInstance()).getTag()");
        return gmsInstance().getTag();
    }

    public void setTag(Object tag) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Polygon) this.getGInstance()).setTag(param0)");
        gmsInstance().setTag(tag);
    }
}
