package unnamed;

import com.google.android.gms.common.images.ImageManager;

/**
 * Every conversion between the org.norvevik and GMS listener types throws RuntimeException, so callers
 * must not rely on them.
 */
public final class ImageListenerBridge {
    public static ImageManager.OnImageLoadedListener toGmsListener(org.norvevik.g.common.images.ImageManager.OnImageLoadedListener listener) {
           throw new RuntimeException("Not Supported") ;
    }

    public static Object toDelegate(org.norvevik.g.common.images.ImageManager.OnImageLoadedListener listener) {
           throw new RuntimeException("Not Supported") ;
    }

    public static org.norvevik.g.common.images.ImageManager.OnImageLoadedListener fromDelegate(Object delegate) {
           throw new RuntimeException("Not Supported") ;
    }

    public static boolean isDelegate(Object delegate) {
           throw new RuntimeException("Not Supported") ;
    }
}
