/*
 * Wraps a library vision FaceDetector together with its builder. The builder is created from a
 * Context and configured through setters, each of which returns a new Builder wrapper around the
 * library result; build then produces a FaceDetector wrapper. detect, isOperational, release and
 * setFocus forward to the held library detector after logging under the XMSRouter tag, and
 * detected library faces come back wrapped as Face objects. Static getters return option codes as
 * fixed literals.
 */
package org.norvevik.g.vision.face;

import android.content.Context;
import android.util.SparseArray;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;
import org.norvevik.g.vision.Detector;
import org.norvevik.g.vision.Frame;

public final class FaceDetector extends Detector{
    /**
     * The throws clause lists only unchecked exceptions, so it does not change what callers are
     * required to catch.
     */
    @Override
    public final SparseArray<Face> detect(Frame frame)
            throws java.lang.IllegalArgumentException,java.lang.RuntimeException
    {
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) ((param0) == null ? null : (param0.getGInstance()))))");
        // A null frame is forwarded as null rather than unwrapped. The library result goes through
        // Utils.genericArrayCopy, which wraps each library Face in a new Face.
        return Utils.genericArrayCopy(((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) (frame==null?null:(frame.getGInstance())))), new Function<com.google.android.gms.vision.face.Face,Face>() {
            @Override
            public Face apply(com.google.android.gms.vision.face.Face face) {
                return new Face(new XBox(face));
            }
        });
    }

    @Override
    public final boolean isOperational(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).isOperational()");
        return ((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).isOperational();
    }

    @Override
    public final void release(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).release()");
        ((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).release();
    }

    @Override
    public final boolean setFocus(int id){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).setFocus(param0)");
        // The id is forwarded unchanged, and the library's boolean result is returned as is.
        return ((com.google.android.gms.vision.face.FaceDetector) this.getGInstance()).setFocus(id);
    }


    /**
     * Option codes overlap between groups. FAST_MODE, NO_CLASSIFICATIONS and NO_LANDMARKS all
     * return 0, and ACCURATE_MODE, ALL_CLASSIFICATIONS and ALL_LANDMARKS all return 1, so a value
     * alone does not show which setting it belongs to.
     */
    public static int getACCURATE_MODE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.ACCURATE_MODE");
        return 1;
    }

    public static int getALL_CLASSIFICATIONS(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.ALL_CLASSIFICATIONS");
        return 1;
    }

    public static int getALL_LANDMARKS(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.ALL_LANDMARKS");
        return 1;
    }

    /**
     * Returns 2, the same literal that SELFIE_MODE returns.
     */
    public static int getCONTOUR_LANDMARKS(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.CONTOUR_LANDMARKS");
        return 2;
    }

    public static int getFAST_MODE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.FAST_MODE");
        return 0;
    }

    public static int getNO_CLASSIFICATIONS(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.NO_CLASSIFICATIONS");
        return 0;
    }

    public static int getNO_LANDMARKS(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.NO_LANDMARKS");
        return 0;
    }

    public static int getSELFIE_MODE(){
        XmsLog.d("XMSRouter","com.google.android.gms.vision.face.FaceDetector.SELFIE_MODE");
        return 2;
    }


    /**
     * The box holds the library detector; Builder.build and dynamicCast create these wrappers.
     */
    public FaceDetector(XBox box){
        super(box);
    }


    /**
     * Returns a FaceDetector argument unchanged. For any other XGettable it rewraps the held
     * instance, which throws ClassCastException when that instance is not a library FaceDetector.
     * Otherwise it does a plain cast, where null gives null.
     */
    public static FaceDetector dynamicCast(Object o) {
        if (o instanceof FaceDetector) {
            return (FaceDetector)o;
        } else if (o instanceof XGettable) {
            com.google.android.gms.vision.face.FaceDetector gm = (com.google.android.gms.vision.face.FaceDetector)((XGettable) o).getGInstance();
            return new FaceDetector(new XBox(gm));
        }
        return (FaceDetector)o;
    }


    /**
     * Decides by the held instance; null or non-XGettable input gives false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        Object gm = ((XGettable) o).getGInstance();
        return (gm instanceof com.google.android.gms.vision.face.FaceDetector);
    }

    /**
     * Builder wrapper holding a library FaceDetector.Builder, with each setter forwarding one
     * option to it.
     */
    public static class Builder extends XObject{
        public FaceDetector build(){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.face.FaceDetector ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).build();
            // A null library result gives null rather than a wrapper around null.
            return ret==null?null:(new FaceDetector(new XBox(ret)));
        }

        public FaceDetector.Builder setClassificationType(int classificationType){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setClassificationType(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setClassificationType(classificationType);
            // Each setter returns a new Builder wrapper around the library's return value rather
            // than this, so a chain keeps working on whatever object the library hands back.
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }

        public FaceDetector.Builder setLandmarkType(int landmarkType){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setLandmarkType(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setLandmarkType(landmarkType);
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }

        public FaceDetector.Builder setMinFaceSize(float proportionalMinFaceSize){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setMinFaceSize(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setMinFaceSize(proportionalMinFaceSize);
            // The float is forwarded unchanged; no range check is made here.
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }

        public FaceDetector.Builder setMode(int mode){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setMode(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setMode(mode);
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }

        public FaceDetector.Builder setProminentFaceOnly(boolean prominentFaceOnly){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setProminentFaceOnly(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setProminentFaceOnly(prominentFaceOnly);
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }

        public FaceDetector.Builder setTrackingEnabled(boolean trackingEnabled){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setTrackingEnabled(param0)");
            com.google.android.gms.vision.face.FaceDetector.Builder ret = ((com.google.android.gms.vision.face.FaceDetector.Builder) this.getGInstance()).setTrackingEnabled(trackingEnabled);
            return ret==null?null:(new FaceDetector.Builder(new XBox(ret)));
        }


        public Builder(Context context){
            // super() must run first, so it receives a null box; the library builder is created
            // from the context afterwards and stored with setGInstance.
            super((XBox)null);
            setGInstance(new com.google.android.gms.vision.face.FaceDetector.Builder(context));
        }

        public Builder(XBox box){
            super(box);
        }


        public static FaceDetector.Builder dynamicCast(Object o) {
            // Unlike FaceDetector.dynamicCast, nothing is rewrapped: this is a plain cast, where
            // null gives null and other types throw ClassCastException.
            return (FaceDetector.Builder)o;
        }


        /**
         * Decides by the held instance; null or non-XGettable input gives false.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            }
            Object gm = ((XGettable) o).getGInstance();
            return (gm instanceof com.google.android.gms.vision.face.FaceDetector.Builder);
        }
    }
}
