/*
 * Turns file URIs whose first path segment is android_asset into load requests for app assets.
 * handles() decides whether a URI qualifies. buildLoadData() cuts a fixed-length prefix off the
 * URI string and hands the remaining asset path, with the loader's AssetManager, to a
 * DataFetcherFactory. Each nested factory is both the ModelLoaderFactory that builds the loader
 * and the DataFetcherFactory the loader calls back, one yielding file descriptors and the other
 * input streams.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Number of leading characters buildLoadData drops from the URI string; whatever follows is
     * used as the asset path, so URIs passed in must begin with a prefix of exactly this length.
     */
    public static final int ASSET_PREFIX_LENGTH = 22;
    public final AssetManager assetManager;
    public final DataFetcherFactory<Data> fetcherFactory;

    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> createDataFetcher(AssetManager assetManager, String path);
    }

    public AssetUriLoader(AssetManager assetManager2, DataFetcherFactory<Data> factory) {
        this.assetManager = assetManager2;
        this.fetcherFactory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // The cache key wraps the whole URI, so different URIs never share an entry; a URI string
        // shorter than the prefix length makes substring throw StringIndexOutOfBoundsException.
        return new ModelLoader.LoadData<>(new ObjectKey(model), this.fetcherFactory.createDataFetcher(this.assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
    }

    @Override
    public boolean handles(Uri model) {
        // The isEmpty check must come first, since get(0) on an empty segment list would throw.
        return "file".equals(model.getScheme()) && !model.getPathSegments().isEmpty() && "android_asset".equals(model.getPathSegments().get(0));
    }

    public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager2) {
            this.assetManager = assetManager2;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createDataFetcher(AssetManager assetManager2, String assetPath) {
            return new AssetFileDescriptorFetcher(assetManager2, assetPath);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passing this makes the new loader call back into this factory's createDataFetcher,
            // so each request gets an AssetFileDescriptorFetcher.
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager2) {
            this.assetManager = assetManager2;
        }

        @Override
        public DataFetcher<InputStream> createDataFetcher(AssetManager assetManager2, String assetPath) {
            return new InputStreamAssetFetcher(assetManager2, assetPath);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Same wiring as the descriptor factory, so each request gets an
            // InputStreamAssetFetcher.
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }
}
