/*
 * Static adapters that call a transition listener's start or end callback, ignoring the isReverse
 * flag passed with them.
 */
package unnamed;

import androidx.transition.Transition;

public final class TransitionCallbacks {

  public static void dispatchTransitionStart(Transition.TransitionListener l, Transition t, boolean isReverse) {
    l.onTransitionStart(t);
  }

  public static void dispatchTransitionEnd(Transition.TransitionListener l, Transition t, boolean isReverse) {
    l.onTransitionEnd(t);
  }

}
