/*
 * Shows a full-screen dialog that plays a list of stories, each a sequence of slides in a
 * ViewPager2 with one horizontal progress bar per slide. showStory binds the header, installs a
 * new pager adapter for the current story and adds an overlay built from the slide's layout.
 * nextPage and previousPage step through the slides; at either end they move to the adjacent story
 * or dismiss the dialog. A handler polls the current bar every 100 ms and advances once it reads
 * 100, while markStoryCompleted animates that bar across the slide's duration. storyIndex, the
 * pager position and the bars in progressContainer must stay aligned, because the current slide
 * and the current bar are both found by pager position.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StoryDialog extends Dialog implements StoryController {

    /**
     * The polling task currently scheduled, or null when no poller runs; stopProgressTimer relies
     * on the null to skip removal.
     */
    public Runnable progressRunnable;


    /**
     * Schedules the runnable that polls the current progress bar and moves to the next page
     * once it is full.
     */
    public Handler handler = new Handler();
    /**
     * The last animator started by animateProgress; pauseStory and resumeStory act on it, and it
     * stays assigned after the animation ends.
     */
    public ObjectAnimator progressAnimator;
    public FrameLayout storyContainer;

    /**
     * Index into stories of the story on screen; only nextStory and previousStory change it after
     * construction, and both bounds-check it before showStory reads it.
     */
    public int storyIndex;
    public List<Story> stories;
    /**
     * For each story id, the slide index to continue from; setupPager opens one slide past it. The
     * constructor replaces this empty map with the caller's map.
     */
    public Map<String, Integer> storyIndices = new HashMap<>();
    /**
     * Keyed by slide id, despite its name; a slide listed here gets its bar animated again
     * whenever the bars are rebuilt while it is current.
     */
    public HashMap<String, Boolean> seenStories = new HashMap<>();

    public PlaceholderConfig config;

    // Views
    public View overlayView;
    public ViewPager2 storyPager;
    public ImageView thumbnailView;
    public MaterialTextView titleView;
    public ImageView closeButton;
    public LinearLayout progressContainer;

    /**
     * May be null; dismiss checks it before calling onDismiss.
     */
    public final ListAdapter.Listener dismissListener;

    /**
     * Kept so that setupPager can unregister it before registering one for the next adapter.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;


    public StoryDialog(Context context,
                       List<Story> stories,
                       int startingStoryIndex,
                       PlaceholderConfig placeholderConfig,
                       Map<String, Integer> storyIndices,
                       ListAdapter.Listener listener) {
        super(context, R.style.plotline_dialog_fullscreen);
        this.stories = stories;
        this.storyIndex = startingStoryIndex;
        this.config = placeholderConfig;
        this.storyIndices = storyIndices;
        this.dismissListener = listener;

        // Plotline.L0 receives TRUE here and FALSE in dismiss, so the two calls bracket the
        // dialog's lifetime.
        so.plotline.insights.Plotline.L0(Boolean.TRUE);
    }

    /**
     * Sets up the views of the story dialog and shows the current story.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Attach the fullscreen content */
        setContentView(R.layout.plotline_dialog_stories);

        storyContainer = findViewById(R.id.plotline_fl_story);
        storyPager = findViewById(R.id.view_pager_stories);

        storyPager.setPageTransformer(pageTransformer);
        // Pages are only changed programmatically, not by swiping.
        storyPager.setUserInputEnabled(false);

        thumbnailView = findViewById(R.id.story_thumbnail);
        titleView = findViewById(R.id.tv_story_title);
        closeButton = findViewById(R.id.iv_close_button);
        progressContainer = findViewById(R.id.progress_container);

        // Any exception while binding the first story is printed, and onCreate still goes on to
        // size the window, start the slide-in animation and wire the close button.
        try {
            showStory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Window window = getWindow();
        if (window != null) {
            // Stretches the dialog window to fill the screen in both directions.
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        // Slide the dialog in from the bottom
        Animation slideInBottom = AnimationUtils.loadAnimation(getContext(), R.anim.plotline_story_slide_in_bottom);
        getWindow().getDecorView().startAnimation(slideInBottom);

        // Make close button work
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Binds the story's title, thumbnail and close button
     */
    public void bindStoryHeader() {
        // Get the current story
        Story story = stories.get(storyIndex);
        // Set the title of the stories
        LayoutElement processedElement = new LayoutElement();
        ViewFactory.applyTextStyle(titleView.getContext(), processedElement, config.titleStyle, titleView, story.title, true);
        String thumbnailUrl = story.thumbnailUrl;
        Glide.with(thumbnailView.getContext())
                .load(thumbnailUrl)
                .k0(new ImageOptions())
                .into(thumbnailView);
        Glide.with(closeButton.getContext())
                .load(config.closeIconUrl)
                .into(closeButton);
    }

    /**
     * Shows the story and configures the PagerAdapter
     */
    public final void setupPager() {
        // Resumes after the last recorded slide. With 4 slides and a stored index of 1 the pager
        // opens at 2, a stored 3 (the last slide) wraps to 0, and a story with no entry starts at
        // 0.
        Story story = getCurrentStory();
        int slideIndex = 0;
        if (storyIndices.containsKey(story.id)) {
            slideIndex = storyIndices.get(story.id);
            if (story.slides.size() - 1 > slideIndex) {
                slideIndex = slideIndex + 1;
            } else {
                slideIndex = 0;
            }
        }
        /* Set the adapter and rebind each page when it gets selected */
        StoryPagerAdapter adapter = new StoryPagerAdapter((FragmentActivity) PlotlineEvents.findActivity(getContext()), stories.get(storyIndex).slides, config, this, story);
         // Each story gets a new adapter holding only its own slides, with this dialog passed in
         // as the controller.
         storyPager.setAdapter(adapter);
        // This runs on every setupPager call, i.e. on every story change. The previous callback
        // is removed first, so only one is registered on the pager.
        if (pageChangeCallback != null) {
            storyPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
             @Override
             public void onPageSelected(final int position) {
                 super.onPageSelected(position);

                 // Rebind the item at the selected position in order to update the background layout
                 adapter.notifyItemChanged(position);
             }
         };
        storyPager.registerOnPageChangeCallback(pageChangeCallback);

        // Must run before buildProgressBars, which fills the bars to the left of the current item
        // and reads the current slide.
        storyPager.setCurrentItem(slideIndex);

        // Rebuilds the bars for the new story, which also restarts the poller.
        buildProgressBars();

        trackStoryView();
    }

    public final void startProgressTimer() {
        // Each run reads the bar at the pager's position at that moment, so after a page change it
        // watches the new slide's bar.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                final ProgressBar progressBar = getProgressBar(StoryDialog.this);
                // A null bar, when the position is past the bar count, keeps the poller going
                // rather than advancing.
                if (progressBar != null && progressBar.getProgress() >= 100) {
                    // nextPage rebuilds the bars, or dismisses after the last story; either path
                    // stops this runnable and may start a new one, so this instance does not
                    // repost itself.
                    nextPage();
                } else {
                    getHandler(StoryDialog.this).postDelayed(this, 100);
                }
            }
        };
        // The first check runs on a later turn of the handler's queue, not during this call.
        handler.post(progressRunnable);
    }
    public final void stopProgressTimer() {
        // Clearing the reference makes a second stop a no-op.
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    public final void buildProgressBars() {
        // Clears the old bars and stops the poller before rebuilding, so only one poller runs and
        // it never reads a bar from the old set.
        progressContainer.removeAllViews();
        stopProgressTimer();

        int size = stories.get(storyIndex).slides.size();
        /* Setup the progress indicators of the stories */
        double progressBarWidth = computeProgressBarWidth(size);
        // The same 6 dp used in computeProgressBarWidth, so the bars plus their gaps span the
        // screen width.
        double progressBarMargin = UiUtils.dpToPx(6.0F);

        for (int index = 0; index < size; index++) {
            final ProgressBar progressBar = new ProgressBar(getContext(), null,
                    android.R.attr.progressBarStyleHorizontal);

            int progressColor = Color.parseColor("#ffffff");
            int progressBackgroundColor = Color.parseColor("#898989");

            // Set progress and track tint
            ColorResolver.applyProgressTint(progressBar, progressColor);
            ColorResolver.applyBackgroundTint(progressBar, progressBackgroundColor);

            // Set layout params with margins for spacing between bars
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) progressBarWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // The last bar gets no right margin, matching the size - 1 gaps subtracted from the
            // width.
            if (index < size - 1) {
                params.setMargins(0, 0, (int) progressBarMargin, 0);
            }
            progressBar.setLayoutParams(params);

            progressContainer.addView(progressBar);

            // Bars before the current slide show full and the rest show empty; the current bar
            // fills only through markStoryCompleted's animation.
            if (index < storyPager.getCurrentItem()) {
                progressBar.setProgress(100);
            } else {
                progressBar.setProgress(0);
            }
        }
        // Starts only after the bars exist, so getCurrentProgressBar can find the current one.
        startProgressTimer();

        // A slide seen before is animated again at once; any other slide waits for a
        // markStoryCompleted call.
        if (seenStories.containsKey(getCurrentStoryPage().slideId)) {
            markStoryCompleted();
        }
    }

    public static ProgressBar getProgressBar(StoryDialog dialog) {
        return dialog.getCurrentProgressBar();
    }

    public static Handler getHandler(StoryDialog dialog) {
        return dialog.handler;
    }

    /**
     * Screen width minus a 6 dp gap between each pair of bars, split evenly, matching the margins
     * applied.
     */
    public final double computeProgressBarWidth(int progressBars) {
        // For a 1080 px screen where 6 dp is 18 px and 4 slides: (1080 - 18 * 3) / 4 = 256.5,
        // which the caller truncates to 256 px.
        return (UiUtils.getScreenWidth(getContext(), 0) - (double) UiUtils.dpToPx(6.0F) * (progressBars - 1)) / progressBars;
    }

    /**
     * Shows the current story: its header, pages and overlay
     */
    public final void showStory() {
        // The order matters: showOverlay reads the pager's current item, which setupPager sets.
        bindStoryHeader();
        setupPager();
        showOverlay();
    }

    /**
     * Pause the story
     */
    @Override
    public void pauseStory() {
        /* Fade out the story */
        fadeOut(titleView);
        fadeOut(thumbnailView);
        fadeOut(progressContainer);
        fadeOut(this.closeButton);
        fadeOut(this.overlayView);

        /* Pause the progress animation and timer */
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Pauses only a running animator, so resumeStory's isPaused check matches only a pause
            // made here.
            progressAnimator.pause();
        }
        // resumeStory starts a new poller in its place.
        stopProgressTimer();
    }
    /**
     * Resume the story
     */
    @Override
    public void resumeStory() {
        /* Fade in the story */
        fadeIn(titleView);
        fadeIn(thumbnailView);
        fadeIn(progressContainer);
        fadeIn(closeButton);
        fadeIn(overlayView);

        /* Resume progress animation */
        if (progressAnimator != null && progressAnimator.isPaused()) {
            progressAnimator.resume();
        }
        // Starts a new poller and does not stop any existing one first.
        startProgressTimer();
    }

    @Override
    public void nextPage() {
        ViewPager2 pager = this.storyPager;
        int currentIndex = pager.getCurrentItem();
        // Within a story, the step moves forward without animation, logs the view, rebuilds the
        // bars and replaces the overlay. On the last slide, or when no adapter is set, it moves on
        // to the next story.
        if (pager.getAdapter() != null && currentIndex < pager.getAdapter().getItemCount() - 1) {
            // Without smooth scrolling the pager's current item changes right away, so the calls
            // below read the new position.
            pager.setCurrentItem(currentIndex + 1, false);
            trackStoryView();
            buildProgressBars();
            showOverlay();
        } else {
            nextStory();
        }
    }

    @Override
    public void previousPage() {
        ViewPager2 pager = this.storyPager;
        int currentIndex = pager.getCurrentItem();
        // At the first slide the step goes back to the previous story, which resumes at its
        // recorded slide rather than its last one.
        if (currentIndex > 0) {
            pager.setCurrentItem(currentIndex - 1, false);
            trackStoryView();
            buildProgressBars();
            showOverlay();
        } else {
            previousStory();
        }
    }

    @Override
    public void markStoryCompleted() {
        // Records the slide as seen, then runs the current bar from 0 to 100 over the slide's
        // duration; the poller advances once it reads 100.
        seenStories.put(getCurrentStoryPage().slideId, true);
        animateProgress(getCurrentProgressBar(), getCurrentStoryPage());
    }

    public final void animateProgress(ProgressBar progressBar, Slide currentSlide) {
        // Drives the ProgressBar through its progress property setter and always starts from 0,
        // even if the bar was part-way.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        // ObjectAnimator durations are in milliseconds.
        progressAnimator.setDuration(currentSlide.duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    @Override
    public void nextStory() {
        // Past the last story the dialog closes; there is no wrap to the first story.
        if (storyIndex < stories.size() - 1) {
            storyIndex = storyIndex + 1;
            showStory();
        } else {
            dismiss();
        }
    }

    @Override
    public void previousStory() {
        if (storyIndex > 0) {
            storyIndex = storyIndex - 1;
            showStory();
        } else {
            dismiss();
        }
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    public final void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // super.dismiss() has its own try block, so the listener, L0(FALSE) and the timer stop
        // still run if it throws.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (progressAnimator != null) {
                // Pausing stops the animator before it can fill a bar after the close.
                progressAnimator.pause();
            }

            // Notify listener
            ListAdapter.Listener dismissListener = this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            so.plotline.insights.Plotline.L0(Boolean.FALSE);
            // Stopping the poller keeps it from calling nextPage on the closed dialog.
            stopProgressTimer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Build the element view
     */
    public final void showOverlay() {
        // The overlay comes from the slide at the pager's position, wrapped in a throwaway
        // Campaign that carries the slide id and the overlay layout, the form
        // ViewFactory.createView takes.
        Slide slide = stories.get(storyIndex).slides.get(storyPager.getCurrentItem());
        Campaign syntheticCampaign = new Campaign();
        syntheticCampaign.id = slide.slideId;
        syntheticCampaign.layout = slide.overlayLayout;
        Activity activity = PlotlineEvents.findActivity(getContext());
        // Returning here leaves the previous slide's overlay in place.
        if (activity == null) {
            return;
        }
        // Remove previous slide's overlay before building new one
        storyContainer.removeView(overlayView);
        // Every action from the overlay ends in onCtaClicked, which ignores these arguments and
        // reads the button action from the slide layout itself.
        overlayView = ViewFactory.createView(activity, syntheticCampaign, new so.plotline.insights.FlowController.ActionListener() {
            @Override
            public void onAction(String effect, String target, String platform, String action, String payload, boolean dismissNext, boolean disableBackground) {
                onCtaClicked();
            }
        });
        if (overlayView != null) {
            overlayView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
            ));
            storyContainer.addView(overlayView);
            PlotlineUtils.startBobbing(overlayView);
        }
    }

    @Override
    public void onCtaClicked() {
        // Uses the first BUTTON found depth-first in the current slide's overlay; without one,
        // nothing is logged and the dialog stays open.
        ActionRecord buttonAction = findButtonAction(getCurrentStoryPage().overlayLayout);
        if (buttonAction == null) {
            return;
        }
        String effect = buttonAction.effect;
        String target = buttonAction.target;
        String action = buttonAction.action;
        String platform = buttonAction.platform;
        Activity activity = PlotlineEvents.findActivity(getContext());
        // A null effect skips the switch, as an unrecognised effect does, but the click is still
        // logged and the dialog dismissed.
        if (effect == null) {
        } else switch (effect) {
            case "REDIRECT":
                /* Open the provided target URI */
                if (target != null && "ANDROID".equals(platform)) {
                    // Runs only when the platform is ANDROID, and opens the target as a URI
                    // through an ACTION_VIEW intent.
                    try {
                        so.plotline.insights.Plotline.getInstance().O();
                        Intent actionIntent = new Intent(Intent.ACTION_VIEW);
                        actionIntent.setData(Uri.parse(target));
                        if (activity != null) {
                            activity.startActivity(actionIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "CALLBACK":
                /* Send notification of CTA being clicked */
                if (target != null && "ANDROID".equals(platform)) {
                    try {
                        // The parse only checks that target is a JSON object; if parsing fails, N
                        // is not called.
                        new JSONObject(target);
                        so.plotline.insights.Plotline.getInstance().N();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "COPY_TEXT":
                /* Copy the text to the clipboard and show a toast */
                if (target != null) {
                    try {
                        // A missing copyText throws before the clipboard is touched, while a
                        // missing copyToast throws after the text has already been copied.
                        JSONObject json = new JSONObject(target);
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Plotline", json.getString("copyText"));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, json.getString("copyToast"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "REQUEST_PUSH_PERMISSION":
                /* Request push permission */
                if (target != null) {
                    try {
                        // target only gates this call; its value is not used.
                        PushPermissionHelper.requestPushPermission(PlotlineEvents.findActivity(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "REDIRECT_TO_SETTINGS":
                /* Open notification settings */
                if (target != null) {
                    try {
                        PushPermissionHelper.openNotificationSettings(PlotlineEvents.findActivity(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Every path past the button check logs a click carrying the action and then dismisses,
        // whether or not the effect succeeded.
        StoryTracker.logSlideEvent(getCurrentStory().id, getCurrentStoryPage().slideId, "click", action, false);
        dismiss();
    }

    public final void trackStoryView() {
        final String storyId = getCurrentStory().id;
        final String slideId = getCurrentStoryPage().slideId;
        boolean storyFinished = false;
        // With 4 slides and the pager on item 3, 4 == 3 + 1, so the event marks the story as
        // finished.
        if (getCurrentStory().slides.size() == storyPager.getCurrentItem() + 1) storyFinished = true;

        StoryTracker.logSlideEvent(storyId, slideId,"show", "", storyFinished);
        // Also queues a StoryViewEvent with the story id and slide position through
        // AsyncTaskRunner.
        AsyncTaskRunner.execute(new StoryViewEvent(storyId, storyPager.getCurrentItem()));
    }

    /**
     * Returns the progress bar of the page that the view pager is showing, or null
     *
     * @return
     *     the current progress bar
     */
    public final ProgressBar getCurrentProgressBar() {
        int positionIndex = storyPager.getCurrentItem();
        ViewGroup linearLayout = progressContainer;
        // Null before the bars are built, or when the pager position is past the bar count, for
        // example just after removeAllViews.
        if (linearLayout == null || positionIndex >= linearLayout.getChildCount()) {
            return null;
        } else {
            return (ProgressBar) linearLayout.getChildAt(positionIndex);
        }
    }
    /**
     * Returns the slide that the view pager is showing
     */
    public final Slide getCurrentStoryPage() {
        Story currentStory = getCurrentStory();
        return currentStory.slides.get(storyPager.getCurrentItem());
    }

    public final Story getCurrentStory() {
        return stories.get(storyIndex);
    }

    /**
     * Fade out the element
     * @param view the view to fade out
     */
    public final void fadeOut(View view) {
        if (view == null) {
            return;
        }
        // Always starts from full opacity, so a view that is already faded jumps back to opaque
        // before it fades.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Fade in the view
     * @param view the view to fade in
     */
    public final void fadeIn(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    public ActionRecord findButtonAction(LayoutElement root) {
        // A BUTTON ends the search of its own subtree even when its onAction is null, and the
        // parent then goes on to the next sibling.
        if (root.layoutType.equals("BUTTON")) return root.onAction;

        for (LayoutElement child : root.layouts) {
            ActionRecord action = findButtonAction(child);
            if (action != null) return action;
        }

        return null;
    }

    // Page transformer that leaves the pages untouched.
    public final ViewPager2.PageTransformer pageTransformer =
            (page, position) -> {};

}
