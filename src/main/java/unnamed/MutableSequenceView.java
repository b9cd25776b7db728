/*
 * Combines CoroutineScope and SendChannel into a single type and adds no members of its own.
 */
package unnamed;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.CoroutineScope;

public interface MutableSequenceView<E> extends CoroutineScope, SendChannel<E> {
}
