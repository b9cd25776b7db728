/*
 * Scene tied to a root view, with the current scene stored in that root's transition_current_scene
 * tag. exit runs exitAction only when this scene is still the root's current scene and an action
 * is set.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.transition.R;

public class TransitionScene {

    public ViewGroup sceneRoot;

    public Runnable exitAction;

    public static TransitionScene getCurrent(ViewGroup sceneRoot) {
        return (TransitionScene) sceneRoot.getTag(R.id.transition_current_scene);
    }

    public static void setCurrent(ViewGroup sceneRoot, TransitionScene scene) {
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    public void exit() {
        // A scene that setCurrent has replaced no longer runs its exit action.
        if (TransitionScene.getCurrent(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }
}
