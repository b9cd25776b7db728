package unnamed;

/**
 * Two-argument function returning R, also usable as an Outcome2 of R.
 */
public interface BiFunction<P1, P2, R> extends Outcome2<R> {
    R invoke(P1 p, P2 p2);
}
