/*
 * Conversion and type-test helpers between another library's HasApiKey type, Google Play services'
 * HasApiKey and Object. Every method throws a RuntimeException reading "Not Supported" instead of
 * returning, so no call here can succeed.
 */
package unnamed;

import com.google.android.gms.common.api.HasApiKey;

public final class HasApiKeyBridge {
    
        public static org.norvevik.g.common.api.HasApiKey toXmsHasApiKey(Object param) {
            throw new RuntimeException("Not Supported");
        }

        public static HasApiKey toGmsHasApiKey(org.norvevik.g.common.api.HasApiKey param) {
            throw new RuntimeException("Not Supported");
        }

        public static Object toObject(org.norvevik.g.common.api.HasApiKey param) {
            throw new RuntimeException("Not Supported");
        }

        public static boolean isXmsHasApiKey(Object param) {
            throw new RuntimeException("Not Supported");
        }

}
