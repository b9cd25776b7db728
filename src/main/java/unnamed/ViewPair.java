/*
 * Immutable holder that pairs a ViewElement with a BaseCounter.
 */
package unnamed;

public final class ViewPair {
    public final ViewElement first;
    public final BaseCounter second;

    public ViewPair(ViewElement first, BaseCounter second) {
        this.first = first;
        this.second = second;
    }
}
