package unnamed;

/**
 * Adds no members; it joins a coroutine scope with an element sink.
 */
public interface MutableSequenceView<E> extends CoroutineScope, ElementSink<E> {
}
