/*
 * Glide fetcher that opens a content URI as a read-only AssetFileDescriptor through the
 * ContentResolver. LocalUriFetcher drives the calls: getDataClass names the data type,
 * loadResource opens the descriptor and close releases it once Glide is done with it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.LocalUriFetcher;

public final class AssetFileDescriptorLoader extends LocalUriFetcher<AssetFileDescriptor> {

    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // The "r" mode asks for read-only access. The resolver can return null instead of
        // throwing, so that case is raised as FileNotFoundException, the same failure a missing
        // file gives.
        AssetFileDescriptor result = contentResolver.openAssetFileDescriptor(uri, "r");
        if (result == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return result;
    }
}
