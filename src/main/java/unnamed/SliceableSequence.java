/*
 * A Kotlin Sequence that can also return a non-null Sequence starting at a given index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.sequences.Sequence;

public interface SliceableSequence<T> extends Sequence<T> {

	@NotNull
	Sequence<T> slice(int startIndex);

}
