package unnamed;

/**
 * A predicate-style callback that decides whether a character sequence is acceptable.
 * <p>
 * Implementations return {@code true} to accept the input or {@code false} to reject it.
 */
public interface CharSequenceFilter {
    /**
     * Single abstract method, so an implementation can be written as a lambda.
     */
    boolean isAcceptable(CharSequence source, int start, int end);
}
