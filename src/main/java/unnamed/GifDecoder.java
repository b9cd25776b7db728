/*
 * Contract for a GIF frame decoder over a ByteBuffer: advance, getCurrentFrame and resetFrameIndex
 * move through the frames, and getNextFrame returns one frame as a Bitmap. The nested
 * BitmapProvider pairs each obtain of a bitmap, byte array or int array with a matching release.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {

    public interface BitmapProvider {
        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        byte[] obtainByteArray(int size);

        int[] obtainIntArray(int size);

        void releaseBitmap(Bitmap bitmap);

        void releaseByteArray(byte[] bytes);

        void releaseIntArray(int[] array);
    }

    Bitmap getNextFrame();

    void advance();

    void clear();

    int getCurrentFrame();

    ByteBuffer getData();

    int getFrameCount();

    int getLoopCount();

    int getWidth();

    void resetFrameIndex();

    void setBitmapConfig(Bitmap.Config config);

}
