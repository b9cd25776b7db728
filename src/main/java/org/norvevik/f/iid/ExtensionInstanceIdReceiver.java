/*
 * Holds one object reference inside a wakeful broadcast receiver: the constructor copies it from
 * an XBox, and getGInstance exposes it through XGettable. Receiving a broadcast, the isInstance
 * check and dynamicCast all throw RuntimeException.
 */
package org.norvevik.f.iid;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

public final class ExtensionInstanceIdReceiver extends WakefulBroadcastReceiver implements XGettable {
    public Object gInstance;

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
    }

    /**
     * A null box leaves gInstance null; otherwise the reference comes from box.getGInstance().
     */
    public ExtensionInstanceIdReceiver(XBox box) {
        if (box == null) {
            return;
        }
        else {
            this.setGInstance(box.getGInstance());
        }
    }

    public static boolean isInstance(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static ExtensionInstanceIdReceiver dynamicCast(Object o) {
        throw new RuntimeException("Not Supported");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new RuntimeException("Not Supported");
    }
}
