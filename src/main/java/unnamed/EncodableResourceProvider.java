/*
 * A file checker for Glide resources that also picks an encode strategy from the given options.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface EncodableResourceProvider<T> extends FileChecker<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
