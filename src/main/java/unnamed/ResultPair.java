/*
 * Pairs an sj3 with an rd3 in two final fields fixed at construction.
 */
package unnamed;

public final class ResultPair {

    public final sj3 first;

    public final rd3 second;

    public ResultPair(sj3 first, rd3 second) {
        this.first = first;
        this.second = second;
    }
}
