package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * Checks data against a file under the given options and returns whether it passes.
 */
public interface FileChecker<T> {
    boolean validate(T data, File file, Options options);
}
