/*
 * Small static helpers for closing a Closeable while ignoring checked exceptions, widening an int
 * array to a long array, testing a byte prefix, and passing a MediaDataSource to a
 * MediaMetadataRetriever.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import java.io.Closeable;

public class MiscUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown; only checked exceptions such as IOException are
            // dropped.
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static long[] toLongArray(Object data) {
        if (data instanceof int[]) {
            int[] intData = (int[])data;
            long[] longData = new long[intData.length];

            for(int i = 0; i < intData.length; ++i) {
                longData[i] = intData[i];
            }

            return longData;
        } else {
            // An int[] is copied into a new widened array, a long[] is returned as is with no
            // copy, and any other input, including null, gives null.
            return data instanceof long[] ? (long[])data : null;
        }
    }

    public static boolean startsWith(byte[] value, byte[] prefix) {
        // Null on either side gives false. An empty prefix matches any non-null value, so {1,2,3}
        // starts with {} and with {1,2} but not with {2}.
        if (value != null && prefix != null) {
            if (value.length < prefix.length) {
                return false;
            } else {
                for(int i = 0; i < prefix.length; ++i) {
                    if (value[i] != prefix[i]) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public static class MediaDataSourceHelper {


        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource source) {
            retriever.setDataSource(source);
        }

    }
}
