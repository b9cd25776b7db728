/*
 * Glide disk-cache writer that stores one data value into the file Glide supplies by passing the
 * value, the file and the options to FileChecker.validate. The boolean that validate returns is
 * reported to the cache as whether the write succeeded.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

public class DataWriter<DataType> implements DiskCache.Writer {

    public final FileChecker<DataType> fileChecker;

    public final DataType data;

    public final Options options;

    public DataWriter(FileChecker<DataType> fileChecker, DataType data, Options options) {
        this.fileChecker = fileChecker;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return this.fileChecker.validate(this.data, file, this.options);
    }
}
