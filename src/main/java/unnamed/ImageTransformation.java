package unnamed;

import android.content.Context;

/**
 * Reshapes a resource to the given width and height. Also acts as a Key.
 */
public interface ImageTransformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
