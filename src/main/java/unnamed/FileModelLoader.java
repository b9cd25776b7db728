package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ModelLoader} for obtaining a {@link InputStream}, {@link ParcelFileDescriptor} or
 * subclasses for files.
 *
 * @param <Data> The type of data the data fetcher will obtain
 *     (i.e. {@link java.io.InputStream InputStream} or {@link android.os.ParcelFileDescriptor
 *     ParcelFileDescriptor}).
 */
public class FileModelLoader<Data> implements ModelLoader<File, Data> {

  public final FileOpener<Data> fetcherFactory;

  public FileModelLoader(FileOpener<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  @Override
  public LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
    // The File itself is the cache key. Width, height and options play no part in the load.
    return new LoadData<>(new ObjectKey(model), new FileDataFetcher<>(model, fetcherFactory));
  }

  @Override
  public boolean handles(File model) {
    // Accepts every File; whether it exists is only found out when it is opened.
    return true;
  }

  /** Factory for loading {@link InputStream}s from {@link File}s. */
  public static class InputStreamFactory extends FileModelLoaderFactory<InputStream> {

    public InputStreamFactory() {
      super(
          new FileOpener<InputStream>() {
            @Override
            public InputStream open(File file) throws FileNotFoundException {
              return new FileInputStream(file);
            }

            @Override
            public void close(InputStream inputStream) throws IOException {
              inputStream.close();
            }

            @Override
            public Class<InputStream> getDataClass() {
              return InputStream.class;
            }
          });
    }
  }

  /** Factory for loading {@link ParcelFileDescriptor}s from {@link File}s. */
  public static class ParcelFileDescriptorFactory
      extends FileModelLoaderFactory<ParcelFileDescriptor> {

    public ParcelFileDescriptorFactory() {
      super(
          new FileOpener<ParcelFileDescriptor>() {
            @Override
            public ParcelFileDescriptor open(File file) throws FileNotFoundException {
              // Opened read-only.
              return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
              parcelFileDescriptor.close();
            }

            @Override
            public Class<ParcelFileDescriptor> getDataClass() {
              return ParcelFileDescriptor.class;
            }
          });
    }
  }

  /**
   * A base factory for creating and using {@link FileModelLoader FileModelLoaders} to load data
   * for Files.
   *
   * @param <Data> The type of data that will be loaded.
   */
  public static class FileModelLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
    public final FileOpener<Data> opener;

    public FileModelLoaderFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    /**
     * Each build returns a new loader sharing this factory's opener.
     */
    @Override
    public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
      return new FileModelLoader<>(opener);
    }
  }

  /**
   * An interface for opening and closing data types {@link InputStream} and {@link
   * ParcelFileDescriptor}.
   *
   * @param <Data> The type of data that can be opened.
   */
  public interface FileOpener<Data> {
    Data open(File file) throws FileNotFoundException;

    void close(Data data) throws IOException;

    Class<Data> getDataClass();
  }

  /**
   * A {@link DataFetcher} that open and closes streams using an instance of {@link FileOpener} to
   * fetch data.
   *
   * @param <Data> The type of data that will be loaded (i.e.{@link
   *     java.io.InputStream InputStream} or {@link android.os.ParcelFileDescriptor
   *     ParcelFileDescriptor}).
   */
  public static final class FileDataFetcher<Data> implements DataFetcher<Data> {

    public final File file;
    public final FileOpener<Data> opener;
    /**
     * Kept so cleanup() can close it. It stays null if opening failed.
     */
    public Data data;

    public FileDataFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Data> callback) {
      try {
        // Only FileNotFoundException is caught; any other exception from open or the callback
        // propagates.
        data = opener.open(file);
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        if (Log.isLoggable("FileLoader", Log.DEBUG)) {
          Log.d("FileLoader", "Failed to open file", e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // cleanup() may be called even after a failed load, hence the null check.
      if (data != null) {
        try {
          // Close failures are swallowed so cleanup never throws.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    /**
     * Opening happens synchronously inside loadData, so there is nothing in progress to cancel.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
      // Reported as LOCAL because data is read straight from a File.
      return DataSource.LOCAL;
    }
  }
}
