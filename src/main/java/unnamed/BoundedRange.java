/*
 * Extends Range without adding members, so it only narrows the type that code can require.
 */
package unnamed;

public interface BoundedRange<T> extends Range<T> {}
