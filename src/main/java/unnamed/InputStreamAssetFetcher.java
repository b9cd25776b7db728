/*
 * Opens an asset as an InputStream for Glide's AssetPathFetcher, which hands loadResource the
 * AssetManager and path and later passes the stream to close; getDataClass reports InputStream as
 * the produced type.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class InputStreamAssetFetcher extends AssetPathFetcher<InputStream> {
    public InputStreamAssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String path) throws IOException {
        // AssetManager.open throws IOException when no asset exists at the path.
        return assetManager.open(path);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }
}
