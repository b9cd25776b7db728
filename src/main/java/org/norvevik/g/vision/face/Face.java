/*
 * Wraps a library vision Face. Each getter logs the forwarded call, unwraps the held instance and
 * returns its value. Contours and landmarks are converted one element at a time into Contour and
 * Landmark wrappers through Utils.mapCollection. Scalars such as size, Euler angles, id and the
 * probabilities pass through unchanged.
 */
package org.norvevik.g.vision.face;

import android.graphics.PointF;

import java.util.List;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class Face extends XObject{
    public List<Contour> getContours(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getContours()");
        // The mapped result is cast to a raw List so it can be returned as List<Contour>; this is
        // an unchecked conversion that the compiler does not verify.
        return (List) Utils.mapCollection(((com.google.android.gms.vision.face.Face) this.getGInstance()).getContours(), new Function<com.google.android.gms.vision.face.Contour,Contour>() {
            @Override
            public Contour apply(com.google.android.gms.vision.face.Contour contour) {
                // A new wrapper is made for each library contour on every call, so repeated calls
                // give distinct Contour objects.
                return new Contour(new XBox(contour));
            }
        });
    }

    public float getEulerY(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getEulerY()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getEulerY();
    }

    public float getEulerZ(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getEulerZ()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getEulerZ();
    }

    public float getHeight(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getHeight()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getHeight();
    }

    public int getId(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getId()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getId();
    }

    public float getIsLeftEyeOpenProbability(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsLeftEyeOpenProbability()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsLeftEyeOpenProbability();
    }

    public float getIsRightEyeOpenProbability(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsRightEyeOpenProbability()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsRightEyeOpenProbability();
    }

    public float getIsSmilingProbability(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsSmilingProbability()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getIsSmilingProbability();
    }

    public List<Landmark> getLandmarks(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getLandmarks()");
        // Uses the same mapping as getContours, producing a new Landmark wrapper for each library
        // landmark.
        return (List) Utils.mapCollection(((com.google.android.gms.vision.face.Face) this.getGInstance()).getLandmarks(), new Function<com.google.android.gms.vision.face.Landmark,Landmark>() {
            @Override
            public Landmark apply(com.google.android.gms.vision.face.Landmark landmark) {
                return new Landmark(new XBox(landmark));
            }
        });
    }

    public PointF getPosition(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getPosition()");
        // The PointF comes straight from the library call with no conversion.
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getPosition();
    }

    public float getWidth(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.Face) this.getGInstance()).getWidth()");
        return ((com.google.android.gms.vision.face.Face) this.getGInstance()).getWidth();
    }


    /**
     * Returns the literal -1.0F; only the log text names the library field.
     */
    public static float getUNCOMPUTED_PROBABILITY(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.Face.UNCOMPUTED_PROBABILITY");
        return -1.0F;
    }


    /**
     * FaceDetector.detect creates one of these for each detected library face.
     */
    public Face(XBox box){
        super(box);
    }


    /**
     * A plain cast: null stays null and other types throw ClassCastException.
     */
    public static Face dynamicCast(Object o) {
        return (Face)o;
    }


    /**
     * Decides by the held instance; null or non-XGettable input gives false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        Object gm = ((XGettable) o).getGInstance();
        return (gm instanceof com.google.android.gms.vision.face.Face);
    }
}
