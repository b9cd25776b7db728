package unnamed;

import com.google.android.gms.common.data.DataBufferObserver;

/**
 * Every conversion between the org.norvevik and GMS observable types throws RuntimeException, so
 * callers must not rely on them.
 */
public final class DataObserverBridge {
    public static DataBufferObserver.Observable toGmsObserver(org.norvevik.g.common.data.DataBufferObserver.Observable observable) {
           throw new RuntimeException("Not Supported") ;
    }

    public static Object toDelegate(org.norvevik.g.common.data.DataBufferObserver.Observable observable) {
           throw new RuntimeException("Not Supported") ;
    }

    public static org.norvevik.g.common.data.DataBufferObserver.Observable fromDelegate(Object delegate) {
           throw new RuntimeException("Not Supported") ;
    }

    public static boolean isDelegate(Object delegate) {
           throw new RuntimeException("Not Supported") ;
    }
}
