package unnamed;

import java.io.File;

/**
 * Checks data against a file under the given options and returns whether it passes.
 */
public interface FileChecker<T> {
    boolean validate(T data, File file, Options options);
}
