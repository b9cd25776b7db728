package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Singleton that is both a context element and its own key. Every override delegates to the a_2
 * helpers and passes this.
 */
public final class EmptyContext implements kotlin.coroutines.d.b, kotlin.coroutines.d.c<EmptyContext> {
    
    @NotNull
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    @Nullable
    public <E extends kotlin.coroutines.d.b> E a(@NotNull kotlin.coroutines.d.c<E> key) {
        return kotlin.coroutines.d.b.a_2.b(this, key);
    }

    @Override
    public <R> R H(R initial, @NotNull FunctionBase2<? super R, ? super kotlin.coroutines.d.b, ? extends R> operation) {
        return kotlin.coroutines.d.b.a_2.a(this, initial, operation);
    }

    @Override
    @NotNull
    public kotlin.coroutines.d n(@NotNull kotlin.coroutines.d context) {
        return kotlin.coroutines.d.b.a_2.d(this, context);
    }

    @Override
    @NotNull
    public kotlin.coroutines.d y(@NotNull kotlin.coroutines.d.c<?> key) {
        return kotlin.coroutines.d.b.a_2.c(this, key);
    }
    
    @Override
    @NotNull
    public kotlin.coroutines.d.c<?> getKey() {
        // Returns this, so the element and its key are the same object.
        return this;
    }
}
