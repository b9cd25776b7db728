/*
 * Loads Android resources by integer id for a model-loader pipeline, in three data forms:
 * InputStream, AssetFileDescriptor and Drawable. Each private factory is also the ResourceOpener
 * for its form, so build returns a ResourceIntLoader bound to that factory's open and close.
 * buildLoadData picks the Resources to use and returns a ResourceFetcher keyed by the id. The
 * fetcher opens the data in loadData, hands it to the callback, and closes it in cleanup.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple model loader for loading data from the apps resources using an integer resource id.
 *
 * @param <DataT> The type of data returned for each
 *                                                resource.
 */
public final class ResourceIntLoader<DataT> implements
        ModelLoader<Integer, DataT> {

    private final Context context;

    private final ResourceOpener<DataT> opener;

    /**
     * Creates a model loader factory that returns an {@link AssetFileDescriptor}
     * for the given resource.
     */
    public static ModelLoaderFactory<Integer, AssetFileDescriptor> createFileDescriptorLoader(
            Context context) {
        return new FileDescriptorFactory(context);
    }

    /**
     * Creates a model loader factory that returns a {@link Drawable} for the given
     * resource.
     */
    public static ModelLoaderFactory<Integer, Drawable> createDrawableLoader(
            Context context) {
        return new DrawableFactory(context);
    }

    /**
     * Creates a model loader factory that returns an {@link InputStream} for the given
     * resource.
     */
    public static ModelLoaderFactory<Integer, InputStream> createStreamLoader(Context context) {
        return new InputStreamFactory(context);
    }

    ResourceIntLoader(Context context, ResourceOpener<DataT> opener) {
        // Keeping the application context means a loader built from an Activity context does not
        // hold the Activity.
        this.context = context.getApplicationContext();
        this.opener = opener;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<DataT> buildLoadData(@NonNull Integer resourceId, int width, int height,
                                         @NonNull Options options) {
        // A theme in the options wins, so its Resources are used and it reaches the opener;
        // without one, the application resources and a null theme are used.
        Theme theme = options.get(ThemeOption.THEME);
        Resources resources = theme != null ? theme.getResources() : context.getResources();
        // width and height are unused, and the cache key is the resource id alone.
        return new ModelLoader.LoadData<>(new ObjectKey(resourceId),
                new ResourceFetcher<>(theme, resources, opener, resourceId));
    }

    /**
     * Accepts every Integer; an id that does not exist fails later in loadData through
     * onLoadFailed.
     */
    @Override
    public boolean handles(@NonNull Integer ResourceId) {
        return true;
    }

    private static final class InputStreamFactory implements ModelLoaderFactory<Integer, InputStream>,
            ResourceOpener<InputStream> {
        private final Context context;

        InputStreamFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ResourceIntLoader<>(context, this);
        }

        @Override
        public void close(InputStream data) throws IOException {
            data.close();
        }

        @Override
        public InputStream open(
                Theme theme, Resources resources, int resourceId) {
            // openRawResource gives a stream over the resource's bytes, which close later shuts.
            return resources.openRawResource(resourceId);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }

    private static final class FileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor>,
            ResourceOpener<AssetFileDescriptor> {
        private final Context context;

        FileDescriptorFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ResourceIntLoader<>(context, this);
        }

        @Override
        public void close(AssetFileDescriptor data) throws IOException {
            data.close();
        }

        @Override
        public AssetFileDescriptor open(
                Theme theme, Resources resources, int resourceId) {
            // openRawResourceFd throws Resources.NotFoundException for a resource stored
            // compressed, and loadData reports that as a failed load.
            return resources.openRawResourceFd(resourceId);
        }

        @Override
        public Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }
    }

    private static final class DrawableFactory implements ModelLoaderFactory<Integer, Drawable>,
            ResourceOpener<Drawable> {
        private final Context context;

        DrawableFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Integer, Drawable> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ResourceIntLoader<>(context, this);
        }

        /**
         * A Drawable holds no open stream, so there is nothing to release.
         */
        @Override
        public void close(Drawable data) throws IOException {
            // Do nothing.
        }

        @Override
        public Drawable open(Theme theme,
                             Resources resources, int resourceId) {
            // Passes the factory's context and the optional theme to ResourcesCompatHelper; the
            // Resources argument is not used here.
            return ResourcesCompatHelper.getDrawable(context, resourceId, theme);
        }

        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }
    }

    /**
     * Supplies the per-type steps that the shared loader and fetcher call: open to produce data,
     * close to release it, and the class for getDataClass.
     */
    private interface ResourceOpener<DataT> {
        void close(DataT data) throws IOException;

        DataT open(Theme theme, Resources resources,
                                           int resourceId);

        Class<DataT> getDataClass();
    }

    private static final class ResourceFetcher<DataT> implements DataFetcher<DataT> {
        private final Theme theme;
        private final Resources resources;
        private final int resourceId;
        private final ResourceOpener<DataT> opener;
        /**
         * Set by loadData and read by cleanup, so cleanup releases only data that was actually
         * opened.
         */
        private DataT data;

        ResourceFetcher(Theme theme, Resources resources,
                        ResourceOpener<DataT> opener, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.opener = opener;
            this.resourceId = resourceId;
        }

        /**
         * Opens synchronously on the calling thread; only Resources.NotFoundException becomes
         * onLoadFailed, and any other exception leaves this method.
         */
        @Override
        public void loadData(
                @NonNull Priority priority,
                @NonNull DataCallback<? super DataT> callback) {
            try {
                data = opener.open(theme, resources, resourceId);
                callback.onDataReady(data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Skipped when loadData never produced data, for example after a failed open; an
            // IOException on close is dropped.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored
                }
            }
        }

        /**
         * There is nothing to cancel, since loadData finishes before returning.
         */
        @Override
        public void cancel() { /* do nothing */ }

        @NonNull
        @Override
        public Class<DataT> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Resources ship with the app, so the data is reported as local.
            return DataSource.LOCAL;
        }
    }
}
