package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import com.bumptech.glide.request.transition.Transition;

/**
 * A {@link Transition} that starts an animation built by an {@link AnimationFactory}
 * on the target view.
 */
public class AnimationTransition<R> implements Transition<R> {
    public final AnimationFactory animationFactory;

    public interface AnimationFactory {
        Animation create(Context context);
    }

    public AnimationTransition(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    /**
     * A null view skips the animation. The result is false whether or not an animation started.
     */
    @Override
    public boolean transition(R current, Transition.ViewAdapter transitionReceiver) {
        View view = transitionReceiver.getView();
        if (view != null) {
            // Cancels any running animation on the view before the new one starts.
            view.clearAnimation();

            Animation animation = animationFactory.create(view.getContext());
            view.startAnimation(animation);
        }

        // We always return false because we never do a transition, just an animation.
        return false;
    }
}
