/*
 * Creates each animation type lazily and caches it, so every getter returns the same instance on
 * every later call. All animations receive the one listener given to the constructor. Nothing is
 * built until its getter is first called.
 */
package unnamed;

import com.rd.animation.type.DropAnimation;

public class AnimationManager
{
	/**
	 * Shared by every animation this class creates. It is read only at creation time, so
	 * reassigning it affects only animations whose getter has not been called yet.
	 */
	public OnValueUpdateListener listener;
	public ColorAnimation colorAnimation;
	public DropAnimation dropAnimation;
	public SwapAnimation swapAnimation;
	public FillAnimation fillAnimation;
	public WormAnimation wormAnimation;
	public SlideAnimation slideAnimation;
	public ScaleAnimation scaleAnimation;
	public ScaleDownAnimation scaleDownAnimation;
	public ThinWormAnimation thinWormAnimation;


	public AnimationManager(OnValueUpdateListener listener) {
		this.listener = listener;
	}


	public ColorAnimation getColorAnimation() {
		if (colorAnimation == null) {
			colorAnimation = new ColorAnimation(listener);
		}
		return colorAnimation;
	}

	public DropAnimation getDropAnimation() {
		if (dropAnimation == null) {
			dropAnimation = new DropAnimation(listener);
		}
		return dropAnimation;
	}

	public SwapAnimation getSwapAnimation() {
		if (swapAnimation == null) {
			swapAnimation = new SwapAnimation(listener);
		}
		return swapAnimation;
	}

	public FillAnimation getFillAnimation() {
		if (fillAnimation == null) {
			fillAnimation = new FillAnimation(listener);
		}
		return fillAnimation;
	}

	public WormAnimation getWormAnimation() {
		if (wormAnimation == null) {
			wormAnimation = new WormAnimation(listener);
		}
		return wormAnimation;
	}

	public SlideAnimation getSlideAnimation() {
		if (slideAnimation == null) {
			slideAnimation = new SlideAnimation(listener);
		}
		return slideAnimation;
	}

	public ScaleDownAnimation getScaleDownAnimation() {
		if (scaleDownAnimation == null) {
			scaleDownAnimation = new ScaleDownAnimation(listener);
		}
		return scaleDownAnimation;
	}

	public ThinWormAnimation getThinWormAnimation() {
		if (thinWormAnimation == null) {
			thinWormAnimation = new ThinWormAnimation(listener);
		}
		return thinWormAnimation;
	}

	public ScaleAnimation getScaleAnimation() {
		if (scaleAnimation == null) {
			scaleAnimation = new ScaleAnimation(listener);
		}
		return scaleAnimation;
	}


	/**
	 * Implemented by the owner of this manager to receive each AnimationValue that an animation
	 * produces.
	 */
	public interface OnValueUpdateListener
	{
		void onValueUpdated(AnimationValue value);
	}
}
