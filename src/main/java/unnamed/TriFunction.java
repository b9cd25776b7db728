package unnamed;

/**
 * Represents a function that accepts three arguments and produces a result.
 *
 * @param <P1> the type of the first argument to the function
 * @param <P2> the type of the second argument to the function
 * @param <P3> the type of the third argument to the function
 * @param <R> the type of the result of the function
 */
public interface TriFunction<P1, P2, P3, R> extends kotlin.Function<R> {
  /**
   * Only this three-argument form is declared here; members inherited from kotlin.Function still apply.
   */
  R invoke(P1 first, P2 second, P3 third);
}
