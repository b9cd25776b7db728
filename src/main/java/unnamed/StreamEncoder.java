package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * A {@link FileChecker} that writes an {@link InputStream} to a File.
 */
public class StreamEncoder implements Encoder<InputStream> {
  private static final String TAG = "StreamEncoder";

  public final ComponentRegistry arrayPool;

  /**
   * Constructs a new encoder with the given array pool.
   *
   * @param arrayPool The pool to use to obtain a buffer for reading data from the stream.
   */
  public StreamEncoder(ComponentRegistry arrayPool) {
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean encode(InputStream data, File file, Options options) {
    // Borrows a 65536-byte buffer from the pool; the finally block returns it on every path,
    // including failure.
    byte[] buffer = arrayPool.getCached(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }

      // Closing inside the try makes a failed flush on close count as failure; the second close in
      // finally then has no effect.
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      // The buffer must go back to the pool even when encoding fails.
      arrayPool.putCached(buffer);
    }

    return success;
  }
}
