/*
 * Turns touches on a story slide into story controller calls through a GestureDetector. Horizontal
 * flings change story, vertical flings call closeDialog or onCtaClicked, single taps page back or
 * forward by which half was touched, and a long press pauses until the finger lifts. Every raw
 * event goes to the detector first, and onTouch then resumes a held story on release. Pause state
 * lives in the fragment's isHolding flag, read and written through the fragment's static
 * accessors.
 */
package so.plotline.insights.FlowViews.Stories;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class StoryTouchListener implements View.OnTouchListener {
    private final StoryFragment fragment;
    private final String slideType;
    private GestureDetector gestureDetector;

    protected StoryTouchListener(StoryFragment fragment, String slideType) {
        super();
        this.fragment = fragment;
        this.slideType = slideType;
        gestureDetector = new GestureDetector(fragment.getContext(), new StoryGestureListener());
    }

    private void resumeStory() {
        StoryFragment.getStoryController(fragment).closeDialog();
    }

    protected void showDetails() {
        StoryFragment.getStoryController(fragment).onCtaClicked();
    }

    protected void goNext() {
        StoryFragment.getStoryController(fragment).nextStory();
    }

    protected void goPrevious() {
        StoryFragment.getStoryController(fragment).previousStory();
    }

    /**
     * Taps right of the midpoint go forward: with a width of 1080, x = 600 calls nextPage, and x =
     * 540, not being greater than 540, calls previousPage. For types other than IMAGE and VIDEO
     * the width stays 0, so any tap with x above 0 goes forward.
     */
    protected void handleTouchUp(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = 0f;
            if (slideType != null && slideType.equals("IMAGE")) {
                width = fragment.imageView.getWidth();
            } else if (slideType != null && slideType.equals("VIDEO")) {
                width = fragment.mediaContainer.getWidth();
            }
            if (event.getX() > (width / 2)) {
                StoryFragment.getStoryController(fragment).nextPage();
            } else {
                StoryFragment.getStoryController(fragment).previousPage();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        // Lifting the finger or a cancelled gesture after a long press resumes the story, and the
        // video for video slides, then clears the flag.
        if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
                && StoryFragment.isHolding(fragment)) {
            StoryFragment.getStoryController(fragment).resumeStory();

            if (slideType != null && slideType.equals("VIDEO")) {
                fragment.videoView.resumeVideo();
            }

            StoryFragment.setHolding(fragment, false);
        }

        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    class StoryGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distances are in pixels and velocities in pixels per second, as GestureDetector reports
         * them; a fling must exceed both along its axis.
         */
        private static final int SWIPE_TOLERANCE = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            final float yDifference = e2.getY() - e1.getY();
            final float xDifference = e2.getX() - e1.getX();

            // A horizontal swipe that misses the thresholds may still count as a vertical one
            if (Math.abs(xDifference) > Math.abs(yDifference)
                    && Math.abs(xDifference) > SWIPE_TOLERANCE && Math.abs(velocityX)
                    > SWIPE_VELOCITY_THRESHOLD) {
                // Example: a fling from x 500 to x 300 gives xDifference -200, a leftward swipe,
                // so goNext; a rightward swipe goes to the previous story.
                if (xDifference > 0) {
                    goPrevious();
                } else {
                    goNext();
                }
                result = true;
            } else if (Math.abs(yDifference) > SWIPE_TOLERANCE && Math.abs(velocityY)
                    > SWIPE_VELOCITY_THRESHOLD) {
                // A downward swipe (positive yDifference) calls closeDialog and an upward one
                // calls onCtaClicked.
                if (yDifference > 0) {
                    resumeStory();
                } else {
                    showDetails();
                }
                result = true;
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            handleTouchUp(e);
            return super.onSingleTapUp(e);
        }

        /**
         * Holding is set before pausing so that onTouch resumes on the release ending this press;
         * video slides also pause their VideoTextureView.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            StoryFragment.setHolding(fragment, true);

            if (slideType != null && slideType.equals("VIDEO")) {
                fragment.videoView.pauseVideo();
            }
            StoryFragment.getStoryController(fragment).pauseStory();
        }
    }
}
