/*
 * Wraps a library face Landmark, forwarding position and type to the held instance. Landmark type
 * codes are exposed as static getters that return fixed literals from 0 to 11 and only log the
 * library constant name. Face.getLandmarks creates these wrappers from library landmarks.
 */
package org.norvevik.g.vision.face;

import android.graphics.PointF;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class Landmark extends XObject{
    public PointF getPosition(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Landmark) this.getGInstance()).getPosition()");
        // The PointF comes straight from the library call with no conversion.
        return ((com.google.android.gms.vision.face.Landmark) this.getGInstance()).getPosition();
    }

    public int getType(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Landmark) this.getGInstance()).getType()");
        // The library's type code is returned unchanged.
        return ((com.google.android.gms.vision.face.Landmark) this.getGInstance()).getType();
    }


    public static int getBOTTOM_MOUTH(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.BOTTOM_MOUTH");
        return 0;
    }

    /**
     * Unlike Contour.getLEFT_CHEEK, which throws, this cheek getter returns a value, 1;
     * getRIGHT_CHEEK here likewise returns 7.
     */
    public static int getLEFT_CHEEK(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.LEFT_CHEEK");
        return 1;
    }

    public static int getLEFT_EAR(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.LEFT_EAR");
        // Ear codes do not follow name order: LEFT_EAR_TIP is 2 and LEFT_EAR is 3, and on the
        // right side RIGHT_EAR_TIP is 8 and RIGHT_EAR is 9.
        return 3;
    }

    public static int getLEFT_EAR_TIP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.LEFT_EAR_TIP");
        return 2;
    }

    public static int getLEFT_EYE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.LEFT_EYE");
        return 4;
    }

    public static int getLEFT_MOUTH(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.LEFT_MOUTH");
        return 5;
    }

    public static int getNOSE_BASE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.NOSE_BASE");
        return 6;
    }

    public static int getRIGHT_CHEEK(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.RIGHT_CHEEK");
        return 7;
    }

    public static int getRIGHT_EAR(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.RIGHT_EAR");
        return 9;
    }

    public static int getRIGHT_EAR_TIP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.RIGHT_EAR_TIP");
        return 8;
    }

    public static int getRIGHT_EYE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.RIGHT_EYE");
        return 10;
    }

    public static int getRIGHT_MOUTH(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Landmark.RIGHT_MOUTH");
        return 11;
    }


    /**
     * The box holds the library Landmark; Face.getLandmarks builds one for each library landmark.
     */
    public Landmark(XBox box){
        super(box);
    }


    public static Landmark dynamicCast(Object o) {
        // A plain cast: null stays null and other types throw ClassCastException.
        return (Landmark)o;
    }


    /**
     * Decides by the held instance; null or non-XGettable input gives false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        Object gm = ((XGettable) o).getGInstance();
        return (gm instanceof com.google.android.gms.vision.face.Landmark);
    }
}
