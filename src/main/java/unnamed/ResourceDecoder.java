/*
 * Decoder contract: handles reports whether a resource can be decoded with the given options, and
 * decode turns it into a Resource for the requested width and height; either may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
    boolean handles(T resource, Options options) throws IOException;

    Resource<Z> decode(
            T resource,
            int width,
            int height,
            Options options)
            throws IOException;
}
