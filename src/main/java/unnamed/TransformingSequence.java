/*
 * Lazily maps a Kotlin Sequence: each iterator call opens a fresh iterator on the source and
 * applies the transformer to an element only when next pulls it, so nothing is transformed ahead
 * of use and the sequence can be iterated as often as the source allows.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingSequence<T, R> implements Sequence<R> {
    @NotNull
    public final Sequence<T> sequence;
    @NotNull
    public final Function1<T, R> transformer;

    public TransformingSequence(@NotNull Sequence<? extends T> sequence, @NotNull Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        // Wildcard types are narrowed by unchecked casts; this holds because the source is only
        // read and the transformer is only called with its elements.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    public static final Sequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final Function1 access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }


    @Override
    @NotNull
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> sourceIterator = TransformingSequence.access$getSequence$p(TransformingSequence.this).iterator();


            @Override
            public R next() {
                // Each call advances the source once and transforms that element, so calling next
                // past the end fails with the source iterator's own exception.
                return (R) TransformingSequence.access$getTransformer$p(TransformingSequence.this).invoke(this.sourceIterator.next());
            }

            @Override
            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TransformingIterator();
    }
}
