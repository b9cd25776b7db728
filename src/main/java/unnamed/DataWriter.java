package unnamed;

import java.io.File;

/**
 * Cache callback that passes data and options, along with the target file, to fileChecker and
 * returns its result.
 */
public class DataWriter<DataType> implements CacheStore.CacheCallback {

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
