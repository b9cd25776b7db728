/*
 * Decodes an InputStream to a Bitmap by reading the whole stream into a ByteBuffer, wrapping that
 * buffer as an ImageDecoder source and handing it, with the target size and options, to
 * BitmapDecoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    public final BitmapDecoder bitmapDecoder = new BitmapDecoder();

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        return this.bitmapDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Accepts every stream without reading it, so decode is attempted for any input.
        return true;
    }
}
