/*
 * Wraps a library face Contour, forwarding getPositions and getType to the held instance after
 * logging each call. Contour type codes are exposed as static getters that return fixed literals
 * and only name the library constant in the log, without reading it. Two of these getters throw
 * instead of returning a value.
 */
package org.norvevik.g.vision.face;

import android.graphics.PointF;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class Contour extends XObject{
    public PointF[] getPositions(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Contour) this.getGInstance()).getPositions()");
        // No conversion is done: the PointF array is whatever the library call returns.
        return ((com.google.android.gms.vision.face.Contour) this.getGInstance()).getPositions();
    }

    public int getType(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Contour) this.getGInstance()).getType()");
        // The library's int type code is returned unchanged.
        return ((com.google.android.gms.vision.face.Contour) this.getGInstance()).getType();
    }


    /**
     * Type codes are literals: FACE is 1, eyebrow tops and bottoms take 2 to 5, eyes 6 and 7, lips
     * 8 to 11 and the nose 12 and 13.
     */
    public static int getFACE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.FACE");
        return 1;
    }

    public static int getLEFT_CHEEK(){
        // Always throws RuntimeException with the message Not Supported, as getRIGHT_CHEEK does
        // too, so no cheek contour code can be obtained from this class.
        throw new RuntimeException("Not Supported");
    }

    public static int getLEFT_EYE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.LEFT_EYE");
        return 6;
    }

    public static int getLEFT_EYEBROW_BOTTOM(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.LEFT_EYEBROW_BOTTOM");
        return 3;
    }

    public static int getLEFT_EYEBROW_TOP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.LEFT_EYEBROW_TOP");
        return 2;
    }

    public static int getLOWER_LIP_BOTTOM(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.LOWER_LIP_BOTTOM");
        return 11;
    }

    public static int getLOWER_LIP_TOP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.LOWER_LIP_TOP");
        return 10;
    }

    public static int getNOSE_BOTTOM(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.NOSE_BOTTOM");
        return 13;
    }

    public static int getNOSE_BRIDGE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.NOSE_BRIDGE");
        return 12;
    }

    public static int getRIGHT_CHEEK(){
        throw new RuntimeException("Not Supported");
    }

    public static int getRIGHT_EYE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.RIGHT_EYE");
        return 7;
    }

    public static int getRIGHT_EYEBROW_BOTTOM(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.RIGHT_EYEBROW_BOTTOM");
        return 5;
    }

    public static int getRIGHT_EYEBROW_TOP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.RIGHT_EYEBROW_TOP");
        return 4;
    }

    public static int getUPPER_LIP_BOTTOM(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.UPPER_LIP_BOTTOM");
        return 9;
    }

    public static int getUPPER_LIP_TOP(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Contour.UPPER_LIP_TOP");
        return 8;
    }


    /**
     * The box holds the library Contour; Face.getContours builds one of these for each library
     * contour.
     */
    public Contour(XBox box){
        super(box);
    }


    /**
     * A plain cast with no rewrapping: null stays null and a non-Contour argument throws
     * ClassCastException.
     */
    public static Contour dynamicCast(Object o) {
        return (Contour)o;
    }


    /**
     * Decides by the held instance type; null or any object that is not XGettable gives false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        Object gm = ((XGettable) o).getGInstance();
        return (gm instanceof com.google.android.gms.vision.face.Contour);
    }
}
