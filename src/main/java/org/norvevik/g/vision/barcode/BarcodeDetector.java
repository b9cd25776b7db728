/*
 * Wraps a Google Play services vision barcode detector and its builder so callers work with
 * org.norvevik types instead. Each instance method fetches the held object with getGInstance,
 * casts it to the library type, logs the forwarded call under the XMSRouter tag, and returns the
 * library result. Any library objects in that result are wrapped in new XBox-based wrappers. The
 * path shown runs from new Builder(context) through optional setBarcodeFormats to build, then
 * detect on frames, with isOperational and release forwarded separately.
 */
package org.norvevik.g.vision.barcode;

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

public final class BarcodeDetector extends Detector{
    @Override
    public final SparseArray<Barcode> detect(Frame frame){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) ((param0) == null ? null : (param0.getGInstance()))))");
        return Utils.genericArrayCopy(((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) (frame==null?null:(frame.getGInstance())))), new Function<com.google.android.gms.vision.barcode.Barcode,Barcode>() {
            @Override
            public Barcode apply(com.google.android.gms.vision.barcode.Barcode barcode) {
                // A fresh wrapper is built for every library barcode on every call, so two detect
                // calls never share Barcode wrapper objects.
                return new Barcode(new XBox(barcode));
            }
        });
    }

    @Override
    public final boolean isOperational(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).isOperational()");
        return ((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).isOperational();
    }

    @Override
    public final void release(){
        XmsLog.d("XMSRouter","((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).release()");
        ((com.google.android.gms.vision.barcode.BarcodeDetector) this.getGInstance()).release();
    }


    public BarcodeDetector(XBox box){
        super(box);
    }


    /**
     * Returns the argument unchanged when it is already a BarcodeDetector. For another XGettable
     * it rewraps the held instance, which throws ClassCastException if that instance is not a
     * library BarcodeDetector. Any other argument falls through to a plain cast, so null yields
     * null and other types throw ClassCastException.
     */
    public static BarcodeDetector dynamicCast(Object o) {
        if (o instanceof BarcodeDetector) {
            return (BarcodeDetector)o;
        } else if (o instanceof XGettable) {
            com.google.android.gms.vision.barcode.BarcodeDetector gm = (com.google.android.gms.vision.barcode.BarcodeDetector)((XGettable) o).getGInstance();
            return new BarcodeDetector(new XBox(gm));
        }
        return (BarcodeDetector)o;
    }


    /**
     * Decides by the held instance, not by this wrapper's type; null and non-XGettable arguments
     * give false.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        }
        Object gm = ((XGettable) o).getGInstance();
        return (gm instanceof com.google.android.gms.vision.barcode.BarcodeDetector);
    }

    /**
     * Builder wrapper whose held instance is the library BarcodeDetector.Builder.
     */
    public static class Builder extends XObject{
        public BarcodeDetector build(){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.barcode.BarcodeDetector.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.barcode.BarcodeDetector ret = ((com.google.android.gms.vision.barcode.BarcodeDetector.Builder) this.getGInstance()).build();
            // A null library result maps to null instead of to a wrapper around null.
            return ret==null?null:(new BarcodeDetector(new XBox(ret)));
        }

        public BarcodeDetector.Builder setBarcodeFormats(int formats){
            XmsLog.d("XMSRouter","((com.google.android.gms.vision.barcode.BarcodeDetector.Builder) this.getGInstance()).setBarcodeFormats(param0)");
            com.google.android.gms.vision.barcode.BarcodeDetector.Builder ret = ((com.google.android.gms.vision.barcode.BarcodeDetector.Builder) this.getGInstance()).setBarcodeFormats(formats);
            // Returns a new Builder wrapper around whatever the library setter returns, not this
            // object, so a chain continues on the object the library hands back.
            return ret==null?null:(new BarcodeDetector.Builder(new XBox(ret)));
        }


        public Builder(Context context){
            // Java requires super() to run first, so the superclass gets no box; the library
            // builder is created from the context afterwards and installed with setGInstance.
            super((XBox)null);
            setGInstance(new com.google.android.gms.vision.barcode.BarcodeDetector.Builder(context));
        }

        public Builder(XBox box){
            super(box);
        }


        public static BarcodeDetector.Builder dynamicCast(Object o) {
            // Unlike BarcodeDetector.dynamicCast, nothing is rewrapped: this is a plain cast,
            // where null gives null and other types throw ClassCastException.
            return (BarcodeDetector.Builder)o;
        }


        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            }
            Object gm = ((XGettable) o).getGInstance();
            return (gm instanceof com.google.android.gms.vision.barcode.BarcodeDetector.Builder);
        }
    }
}
