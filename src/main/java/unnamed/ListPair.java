/*
 * Holds two untyped lists side by side. The constructor stores the given references with no check,
 * so either may be null.
 */
package unnamed;

import java.util.List;

public final class ListPair {
    public final List first;
    public final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }

    public final List getFirst() {
        return this.first;
    }

    public final List getSecond() {
        return this.second;
    }
}
