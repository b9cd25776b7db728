package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates a component of type {@link T} from a {@link Context}.
 */
public interface Initializer<T> {
    /**
     * Builds the component; dependencies() lists the initializers it relies on.
     */
    T create(Context context);

    /**
     * @return the {@link Initializer} classes this one depends on.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
