/*
 * Glide view target that shows an image resource in an ImageView and keeps any Animatable resource
 * running in step with the target's lifecycle. Subclasses put the resource on the view through
 * setResourceInternal, while setResource records whether it is Animatable and starts it. Load
 * start, failure and clear pass null through updateResource, which drops the tracked animation,
 * and then show the given placeholder drawable. onStart and onStop act only on the animation
 * recorded by the last setResource call.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    /**
     * Set only by setResource; null whenever the current resource is not Animatable, including
     * after a null resource.
     */
    public Animatable animatable;

    public AnimatableImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * The subclass draws first, so the animation starts on a resource that is already on the view.
     */
    public final void updateResource(Z resource) {
        setResourceInternal(resource);
        setResource(resource);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stopped before updateResource(null) clears the field, because after that the running
        // animation can no longer be reached.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // A running transition draws the resource itself through this target as its ViewAdapter,
        // so only setResource is called to track and start the animation. With no transition, or
        // one that returns false, updateResource draws it directly.
        if (transition == null || !transition.transition(resource, this)) {
            updateResource(resource);
        } else {
            setResource(resource);
        }
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    // Starts the resource if it is animatable and remembers it for lifecycle callbacks.
    public final void setResource(Z resource) {
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
        } else {
            this.animatable = null;
        }
    }

    /**
     * Also the ViewAdapter hook that a transition uses to put drawables on the view.
     */
    public void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    public abstract void setResourceInternal(Z resource);
}
