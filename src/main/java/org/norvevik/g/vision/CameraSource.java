/*
 * Wraps the Google Play services vision CameraSource, its Builder and its two callback interfaces,
 * so callers use org.norvevik types while each call is forwarded to the GMS object returned by
 * getGInstance. Each forwarding method first writes a debug line to XmsLog under the tag
 * XMSRouter, then casts the wrapped object to the GMS type and calls it. GMS objects that come
 * back are boxed in a new XBox and wrapped in a new org.norvevik wrapper, and a null result stays
 * null. Callbacks go the other way: toGInstance either unwraps a wrapper or builds an anonymous
 * GMS callback that forwards into a plain implementation. A source is obtained by constructing a
 * Builder from a context and detector, chaining setters and calling build.
 */
package org.norvevik.g.vision;

import org.norvevik.g.utils.XmsLog;

public class CameraSource extends org.norvevik.g.utils.XObject {
    /**
     * Logs the access, then reads the GMS constant at call time; pass this value or
     * getCAMERA_FACING_FRONT to Builder.setFacing.
     */
    public static int getCAMERA_FACING_BACK() {
        XmsLog.d("XMSRouter", "com.google.android.gms.vision.CameraSource.CAMERA_FACING_BACK");
        return com.google.android.gms.vision.CameraSource.CAMERA_FACING_BACK;
    }

    public static int getCAMERA_FACING_FRONT() {
        XmsLog.d("XMSRouter", "com.google.android.gms.vision.CameraSource.CAMERA_FACING_FRONT");
        return com.google.android.gms.vision.CameraSource.CAMERA_FACING_FRONT;
    }

    public CameraSource(org.norvevik.g.utils.XBox object) {
        super(object);
    }

    /**
     * A plain cast with no conversion: null comes back as null, and any object that is not already
     * this wrapper type throws ClassCastException.
     */
    public static org.norvevik.g.vision.CameraSource dynamicCast(java.lang.Object object) {
        return (org.norvevik.g.vision.CameraSource) object;
    }

    /**
     * Judges the wrapped object, not the wrapper, so any XGettable whose inner object is a GMS
     * CameraSource counts; null and non-XGettable objects yield false.
     */
    public static boolean isInstance(java.lang.Object o) {

        if (!(o instanceof org.norvevik.g.utils.XGettable)) {
            return false;
        } else {
            java.lang.Object t = ((org.norvevik.g.utils.XGettable) o).getGInstance();
            return t instanceof com.google.android.gms.vision.CameraSource;
        }
    }

    public int getCameraFacing() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).getCameraFacing()");
        return ((com.google.android.gms.vision.CameraSource)this.getGInstance()).getCameraFacing();
    }

    public org.norvevik.g.common.images.Size getPreviewSize() {

        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).getPreviewSize()");
        com.google.android.gms.common.images.Size t = ((com.google.android.gms.vision.CameraSource) this.getGInstance()).getPreviewSize();
        // A null preview size from GMS stays null instead of being wrapped; otherwise the GMS Size
        // is boxed into a new org.norvevik Size.
        org.norvevik.g.common.images.Size result = (t == null) ? null : new org.norvevik.g.common.images.Size(new org.norvevik.g.utils.XBox(t));
        return result;
    }

    public void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).release()");
        ((com.google.android.gms.vision.CameraSource)this.getGInstance()).release();
    }

    public org.norvevik.g.vision.CameraSource start() throws java.io.IOException {

        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).start()");
        com.google.android.gms.vision.CameraSource t = ((com.google.android.gms.vision.CameraSource) this.getGInstance()).start();
        // The result is a fresh wrapper around whatever GMS returned, so it is a different Java
        // object from this wrapper; an IOException from GMS propagates unchanged.
        org.norvevik.g.vision.CameraSource result = (t == null) ? null : new org.norvevik.g.vision.CameraSource(new org.norvevik.g.utils.XBox(t));
        return result;
    }

    public void stop() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).stop()");
        ((com.google.android.gms.vision.CameraSource)this.getGInstance()).stop();
    }

    public void takePicture(org.norvevik.g.vision.CameraSource.ShutterCallback shutterCallback, org.norvevik.g.vision.CameraSource.PictureCallback pictureCallback) {

        // After logging, each callback is turned into its GMS form through its own getter, and a
        // null callback is passed to GMS as null.
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).takePicture(((param0) == null ? null : (param0.getGInstanceShutterCallback())), ((param1) == null ? null : (param1.getGInstancePictureCallback())))");
        ((com.google.android.gms.vision.CameraSource)this.getGInstance()).takePicture(((shutterCallback) == null ? null : (shutterCallback.getGInstanceShutterCallback())), ((pictureCallback) == null ? null : (pictureCallback.getGInstancePictureCallback())));
    }

    public org.norvevik.g.vision.CameraSource start(android.view.SurfaceHolder holder) throws java.io.IOException {

        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource) this.getGInstance()).start(param0)");
        // Same as start() but passes the SurfaceHolder straight to GMS and wraps the returned
        // source the same way.
        com.google.android.gms.vision.CameraSource t = ((com.google.android.gms.vision.CameraSource) this.getGInstance()).start(holder);
        org.norvevik.g.vision.CameraSource result = (t == null) ? null : new org.norvevik.g.vision.CameraSource(new org.norvevik.g.utils.XBox(t));
        return result;
    }

    /**
     * A shutter callback usable from both sides: XImpl wraps an existing GMS callback, while
     * caller code can implement onShutter directly and rely on toGInstance to adapt it.
     */
    public interface ShutterCallback extends org.norvevik.g.utils.XInterface {

        /**
         * If the callback is an XGettable, its inner object is cast and returned, which throws
         * ClassCastException when that object is not a GMS shutter callback; otherwise a new
         * anonymous adapter is built on each call, and a null callback also takes this branch.
         */
        public static com.google.android.gms.vision.CameraSource.ShutterCallback toGInstance(final org.norvevik.g.vision.CameraSource.ShutterCallback callback) {
            if (callback instanceof org.norvevik.g.utils.XGettable) {
                com.google.android.gms.vision.CameraSource.ShutterCallback t = (com.google.android.gms.vision.CameraSource.ShutterCallback) ((org.norvevik.g.utils.XGettable) callback).getGInstance();
                return t;
            } else {
                // Wrap a plain implementation so GMS can call back into it.
                com.google.android.gms.vision.CameraSource.ShutterCallback t = new com.google.android.gms.vision.CameraSource.ShutterCallback() {
                    public void onShutter() {
                        // GMS calls this adapter, which hands the event to the caller's own
                        // implementation.
                        callback.onShutter();
                    }
                };
                return t;
            }
        }

        public static java.lang.Object toZInstance(org.norvevik.g.vision.CameraSource.ShutterCallback callback) {
            // Returns the same object as getGInstanceShutterCallback; a null callback throws
            // NullPointerException here.
            return callback.getGInstanceShutterCallback();
        }

        public static org.norvevik.g.vision.CameraSource.ShutterCallback dynamicCast(java.lang.Object object) {
            return (org.norvevik.g.vision.CameraSource.ShutterCallback) object;
        }

        /**
         * Objects outside XInterface are rejected; wrappers are judged by their inner object, and
         * other XInterface objects by whether they implement this interface.
         */
        public static boolean isInstance(java.lang.Object o) {
            if (!(o instanceof org.norvevik.g.utils.XInterface)) {
                return false;
            } else if (o instanceof org.norvevik.g.utils.XGettable) {
                java.lang.Object t = ((org.norvevik.g.utils.XGettable) o).getGInstance();
                return t instanceof com.google.android.gms.vision.CameraSource.ShutterCallback;
            } else {
                return o instanceof org.norvevik.g.vision.CameraSource.ShutterCallback;
            }
        }

        public com.google.android.gms.vision.CameraSource.ShutterCallback getGInstanceShutterCallback();

        public java.lang.Object getZInstanceShutterCallback();

        public void onShutter();

        /**
         * Adapter around a GMS shutter callback held in the XBox; onShutter logs and then forwards
         * to that callback.
         */
        public static class XImpl extends org.norvevik.g.utils.XObject implements org.norvevik.g.vision.CameraSource.ShutterCallback {
            public XImpl(org.norvevik.g.utils.XBox object) {
                super(object);
            }

            public com.google.android.gms.vision.CameraSource.ShutterCallback getGInstanceShutterCallback() {
                // The result of toGInstance depends on whether this object is an XGettable: if so
                // the boxed GMS callback is returned, otherwise a new adapter wrapping this.
                return org.norvevik.g.vision.CameraSource.ShutterCallback.toGInstance(this);
            }

            public java.lang.Object getZInstanceShutterCallback() {
                return org.norvevik.g.vision.CameraSource.ShutterCallback.toZInstance(this);
            }

            public void onShutter() {

                XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.ShutterCallback) this.getGInstance()).onShutter()");
                ((com.google.android.gms.vision.CameraSource.ShutterCallback)this.getGInstance()).onShutter();
            }
        }
    }

    /**
     * Mirrors ShutterCallback for picture data, with the same unwrap-or-adapt conversion and the
     * same three-way instance test.
     */
    public interface PictureCallback extends org.norvevik.g.utils.XInterface {

        /**
         * Same choice as the shutter version; the adapter hands GMS's image bytes to
         * onPictureTaken as the same array, with no copy.
         */
        public static com.google.android.gms.vision.CameraSource.PictureCallback toGInstance(final org.norvevik.g.vision.CameraSource.PictureCallback callback) {
            if (callback instanceof org.norvevik.g.utils.XGettable) {
                com.google.android.gms.vision.CameraSource.PictureCallback t = (com.google.android.gms.vision.CameraSource.PictureCallback) ((org.norvevik.g.utils.XGettable) callback).getGInstance();
                return t;
            } else {
                // Wrap a plain implementation so GMS can call back into it.
                com.google.android.gms.vision.CameraSource.PictureCallback t = new com.google.android.gms.vision.CameraSource.PictureCallback() {
                    public void onPictureTaken(byte[] paramArrayOfByte) {
                        callback.onPictureTaken(paramArrayOfByte);
                    }
                };
                return t;
            }
        }

        public static java.lang.Object toZInstance(org.norvevik.g.vision.CameraSource.PictureCallback callback) {
            // Returns the same object as getGInstancePictureCallback; a null callback throws
            // NullPointerException here.
            return callback.getGInstancePictureCallback();
        }

        public static org.norvevik.g.vision.CameraSource.PictureCallback dynamicCast(java.lang.Object object) {
            return (org.norvevik.g.vision.CameraSource.PictureCallback) object;
        }

        /**
         * Same test as ShutterCallback.isInstance, checked against the GMS PictureCallback type.
         */
        public static boolean isInstance(java.lang.Object o) {
            if (!(o instanceof org.norvevik.g.utils.XInterface)) {
                return false;
            } else if (o instanceof org.norvevik.g.utils.XGettable) {
                java.lang.Object t = ((org.norvevik.g.utils.XGettable) o).getGInstance();
                return t instanceof com.google.android.gms.vision.CameraSource.PictureCallback;
            } else {
                return o instanceof org.norvevik.g.vision.CameraSource.PictureCallback;
            }
        }

        public com.google.android.gms.vision.CameraSource.PictureCallback getGInstancePictureCallback();

        public java.lang.Object getZInstancePictureCallback();

        public void onPictureTaken(byte[] data);

        /**
         * Adapter around a GMS picture callback held in the XBox; conversions go through the
         * static helpers above.
         */
        public static class XImpl extends org.norvevik.g.utils.XObject implements org.norvevik.g.vision.CameraSource.PictureCallback {
            public XImpl(org.norvevik.g.utils.XBox object) {
                super(object);
            }

            public com.google.android.gms.vision.CameraSource.PictureCallback getGInstancePictureCallback() {
                return org.norvevik.g.vision.CameraSource.PictureCallback.toGInstance(this);
            }

            public java.lang.Object getZInstancePictureCallback() {
                return org.norvevik.g.vision.CameraSource.PictureCallback.toZInstance(this);
            }

            /**
             * Logs, then forwards the data array unchanged to the wrapped GMS callback.
             */
            public void onPictureTaken(byte[] data) {

                XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.PictureCallback) this.getGInstance()).onPictureTaken(param0)");
                ((com.google.android.gms.vision.CameraSource.PictureCallback)this.getGInstance()).onPictureTaken(data);
            }
        }
    }

    /**
     * Wraps the GMS builder; each setter forwards to it and wraps what GMS returns in a new
     * Builder, so chained calls stay on org.norvevik types.
     */
    public static class Builder extends org.norvevik.g.utils.XObject {
        public Builder(org.norvevik.g.utils.XBox object) {
            super(object);
        }

        public static org.norvevik.g.vision.CameraSource.Builder dynamicCast(java.lang.Object object) {
            return (org.norvevik.g.vision.CameraSource.Builder) object;
        }

        public static boolean isInstance(java.lang.Object o) {

            if (!(o instanceof org.norvevik.g.utils.XGettable)) {
                return false;
            } else {
                java.lang.Object t = ((org.norvevik.g.utils.XGettable) o).getGInstance();
                return t instanceof com.google.android.gms.vision.CameraSource.Builder;
            }
        }

        public org.norvevik.g.vision.CameraSource build() {

            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.CameraSource t = ((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).build();
            // Returns null only when GMS returns null; otherwise a new CameraSource wrapper around
            // the built GMS source.
            org.norvevik.g.vision.CameraSource result = (t == null) ? null : new org.norvevik.g.vision.CameraSource(new org.norvevik.g.utils.XBox(t));
            return result;
        }

        public org.norvevik.g.vision.CameraSource.Builder setAutoFocusEnabled(boolean enabled) {

            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setAutoFocusEnabled(param0)");
            com.google.android.gms.vision.CameraSource.Builder t = ((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setAutoFocusEnabled(enabled);
            // The returned Builder is a new wrapper around GMS's return value, not this object, so
            // code that chains must keep using the returned wrapper.
            org.norvevik.g.vision.CameraSource.Builder result = (t == null) ? null : new org.norvevik.g.vision.CameraSource.Builder(new org.norvevik.g.utils.XBox(t));
            return result;
        }

        public org.norvevik.g.vision.CameraSource.Builder setFacing(int facing) {

            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setFacing(param0)");
            // The facing value is passed through unchecked; use the two facing getters on
            // CameraSource to get valid GMS values.
            com.google.android.gms.vision.CameraSource.Builder t = ((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setFacing(facing);
            org.norvevik.g.vision.CameraSource.Builder result = (t == null) ? null : new org.norvevik.g.vision.CameraSource.Builder(new org.norvevik.g.utils.XBox(t));
            return result;
        }

        public org.norvevik.g.vision.CameraSource.Builder setRequestedFps(float fps) {

            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setRequestedFps(param0)");
            // The requested rate goes to GMS unchanged as a float.
            com.google.android.gms.vision.CameraSource.Builder t = ((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setRequestedFps(fps);
            org.norvevik.g.vision.CameraSource.Builder result = (t == null) ? null : new org.norvevik.g.vision.CameraSource.Builder(new org.norvevik.g.utils.XBox(t));
            return result;
        }

        public org.norvevik.g.vision.CameraSource.Builder setRequestedPreviewSize(int width, int height) {

            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setRequestedPreviewSize(param0, param1)");
            // Width and height are handed to GMS in that order, with no checks here.
            com.google.android.gms.vision.CameraSource.Builder t = ((com.google.android.gms.vision.CameraSource.Builder) this.getGInstance()).setRequestedPreviewSize(width, height);
            org.norvevik.g.vision.CameraSource.Builder result = (t == null) ? null : new org.norvevik.g.vision.CameraSource.Builder(new org.norvevik.g.utils.XBox(t));
            return result;
        }

        public Builder(android.content.Context context, org.norvevik.g.vision.Detector<?> detector) {
            // The base object starts with no box; the GMS builder is installed on the next line
            // through setGInstance, so it must not be read before that.
            super(null);

            // A null detector becomes a null GMS detector; otherwise its wrapped object is cast to
            // the raw GMS Detector type, which throws ClassCastException if it is anything else.
            this.setGInstance(new com.google.android.gms.vision.CameraSource.Builder((context), (com.google.android.gms.vision.Detector) ((detector) == null ? null : detector.getGInstance())));
        }
    }
}
