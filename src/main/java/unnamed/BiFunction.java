package unnamed;

/**
 * Two-argument function returning R, also usable as a Function of R.
 */
public interface BiFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 p, P2 p2);
}
