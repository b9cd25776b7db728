package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** A font that an element's styles name by its address, fetched once into the cache. */
public class TypefaceRequest {
    public final String fontFamily;

    public interface TypefaceCallback {
        void onTypeface(Typeface typeface);
    }

    public TypefaceRequest(LayoutStyles styles) {
        fontFamily = styles.fontFamily;
    }

    public static boolean isDownloadable(String fontFamily) {
        return fontFamily != null && (fontFamily.startsWith("http://") || fontFamily.startsWith("https://"));
    }

    public boolean needsDownload() {
        return isDownloadable(fontFamily);
    }

    /** Fetches the font (or takes it from the cache); the callback gets it, or null, on the main thread. */
    public void load(Context context, TypefaceCallback callback) {
        File file = new File(context.getCacheDir(), "font_" + UiUtils.sha256Hex(fontFamily));
        new Thread(() -> {
            Typeface typeface = null;
            try {
                if (!file.exists()) {
                    File tmp = File.createTempFile("font_", ".tmp", context.getCacheDir());
                    try (InputStream in = new URL(fontFamily).openStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    } catch (Exception e) {
                        tmp.delete();
                        throw e;
                    }
                    if (!tmp.renameTo(file)) tmp.delete();
                }
                typeface = Typeface.createFromFile(file);
            } catch (Exception e) {
                PlotlineLogger.log("Font not loaded: " + e);
            }
            Typeface result = typeface;
            new Handler(Looper.getMainLooper()).post(() -> callback.onTypeface(result));
        }).start();
    }
}
