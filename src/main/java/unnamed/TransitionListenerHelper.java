/*
 * Forwards pause, resume and cancel notifications to a Transition.TransitionListener through
 * static methods, each of which passes only the transition to the matching listener callback.
 */
package unnamed;

import androidx.transition.Transition;

public final class TransitionListenerHelper {
  static {
    // Touches the nested class so that it gets initialised along with this one.
    Transition.j loaded = Transition.j.a;
  }

  public static void notifyPause(Transition.TransitionListener listener, Transition transition, boolean isExitTransition) {
    listener.onTransitionPause(transition);
  }

  public static void notifyResume(Transition.TransitionListener listener, Transition transition, boolean isExitTransition) {
    listener.onTransitionResume(transition);
  }

  public static void notifyCancel(Transition.TransitionListener listener, Transition transition, boolean isExitTransition) {
    listener.onTransitionCancel(transition);
  }

}
