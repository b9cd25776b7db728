// Stand-in for the Stepstone material-stepper library's StepperLayout: shows the adapter's current step fragment with Back/Next/Complete.
package com.stepstone.stepper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

/**
 * A vertical layout of four parts: a "step x of n" line, the frame that holds the current step
 * fragment, a progress bar and the bottom navigation (Back, Next, or Complete on the last step).
 * Step fragments are added once and then hidden/shown, so each keeps its state while the user
 * moves back and forth. The frame and the bottom navigation take the app's ids
 * {@code ms_stepPager} and {@code ms_bottomNavigation} when the app declares them.
 */
public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        /** Back was asked for on the first step. */
        void onReturn();
    }

    /** Handed to {@link BlockingStep#onNextClicked}; moving on happens only when it is called. */
    public class OnNextClickedCallback {
        public void goToNextStep() {
            setCurrentStepPosition(currentStepPosition + 1);
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    /** Handed to {@link BlockingStep#onBackClicked}. */
    public class OnBackClickedCallback {
        public void goToPrevStep() {
            if (currentStepPosition > 0) {
                setCurrentStepPosition(currentStepPosition - 1);
            } else if (listener != null) {
                listener.onReturn();
            }
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    /** Handed to {@link BlockingStep#onCompleteClicked}. */
    public class OnCompleteClickedCallback {
        public void complete() {
            if (listener != null) {
                listener.onCompleted(completeButton);
            }
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    private static final String TAG_PREFIX = "stepper-step:";

    private final TextView header;
    private final FrameLayout content;
    private final ProgressBar progress;
    private final LinearLayout bottomNavigation;
    private final Button backButton;
    private final Button nextButton;
    private final Button completeButton;

    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;
    private int shownPosition = -1;
    private Fragment pendingSelection;
    private FragmentManager watchedManager;

    private final FragmentManager.FragmentLifecycleCallbacks resumeWatcher =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f == pendingSelection) {
                        deliverSelection();
                    }
                }
            };

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        content = new FrameLayout(context);
        content.setId(appId("ms_stepPager"));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(false);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomNavigation = new LinearLayout(context);
        bottomNavigation.setOrientation(HORIZONTAL);
        bottomNavigation.setGravity(Gravity.CENTER_VERTICAL);
        bottomNavigation.setId(appId("ms_bottomNavigation"));
        backButton = navButton(context, "Back");
        View gap = new View(context);
        nextButton = navButton(context, "Next");
        completeButton = navButton(context, "Complete");
        bottomNavigation.addView(backButton);
        bottomNavigation.addView(gap, new LayoutParams(0, 1, 1f));
        bottomNavigation.addView(nextButton);
        bottomNavigation.addView(completeButton);
        addView(bottomNavigation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> onNextClicked());
        completeButton.setOnClickListener(v -> onCompleteClicked());
        updateChrome();
    }

    public AbstractFragmentStepAdapter getAdapter() {
        return adapter;
    }

    /** Shows the step at the current position (clamped to the new adapter's steps). */
    public void setAdapter(AbstractFragmentStepAdapter newAdapter) {
        if (watchedManager != null) {
            watchedManager.unregisterFragmentLifecycleCallbacks(resumeWatcher);
            watchedManager = null;
        }
        adapter = newAdapter;
        shownPosition = -1;
        pendingSelection = null;
        if (adapter == null) {
            updateChrome();
            return;
        }
        watchedManager = adapter.getFragmentManager();
        watchedManager.registerFragmentLifecycleCallbacks(resumeWatcher, false);
        int count = adapter.getCount();
        currentStepPosition = count == 0 ? 0 : Math.max(0, Math.min(currentStepPosition, count - 1));
        showCurrentStep();
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    /** Moves to the step at this position; positions outside the adapter's steps are ignored. */
    public void setCurrentStepPosition(int position) {
        if (adapter == null) {
            currentStepPosition = Math.max(0, position);
            return;
        }
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        currentStepPosition = position;
        if (position != shownPosition) {
            showCurrentStep();
        }
    }

    /** What the Back button does: asks a blocking step, else goes back; on the first step, onReturn. */
    public void onBackClicked() {
        Step step = currentStep();
        OnBackClickedCallback callback = new OnBackClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onBackClicked(callback);
        } else {
            callback.goToPrevStep();
        }
    }

    private void onNextClicked() {
        Step step = currentStep();
        if (step == null || !verify(step)) {
            return;
        }
        OnNextClickedCallback callback = new OnNextClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onNextClicked(callback);
        } else {
            callback.goToNextStep();
        }
    }

    private void onCompleteClicked() {
        Step step = currentStep();
        if (step == null || !verify(step)) {
            return;
        }
        OnCompleteClickedCallback callback = new OnCompleteClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onCompleteClicked(callback);
        } else {
            callback.complete();
        }
    }

    private boolean verify(Step step) {
        VerificationError error = step.verifyStep();
        if (error == null) {
            updateChrome();
            return true;
        }
        step.onError(error);
        if (listener != null) {
            listener.onError(error);
        }
        if (error.getMessage() != null) {
            header.setText(error.getMessage());
            header.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        }
        return false;
    }

    private Step currentStep() {
        if (adapter == null || shownPosition < 0) {
            return null;
        }
        Fragment fragment = adapter.getFragmentManager().findFragmentByTag(TAG_PREFIX + shownPosition);
        return fragment instanceof Step ? (Step) fragment : null;
    }

    private void showCurrentStep() {
        int count = adapter.getCount();
        if (count == 0) {
            updateChrome();
            return;
        }
        int position = currentStepPosition;
        FragmentManager fm = adapter.getFragmentManager();
        String tag = TAG_PREFIX + position;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            Step step = adapter.createStep(position);
            if (!(step instanceof Fragment)) {
                throw new IllegalStateException("step " + position + " is not a Fragment");
            }
            fragment = (Fragment) step;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment other : fm.getFragments()) {
            String otherTag = other.getTag();
            if (other != fragment && otherTag != null && otherTag.startsWith(TAG_PREFIX)) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(content.getId(), fragment, tag);
        }
        transaction.commitAllowingStateLoss();
        shownPosition = position;
        pendingSelection = fragment;
        updateChrome();
        if (listener != null) {
            listener.onStepSelected(position);
        }
        // A step already resumed (shown again) is told at once; a new one once it resumes.
        post(this::deliverSelection);
    }

    private void deliverSelection() {
        Fragment fragment = pendingSelection;
        if (fragment == null || !fragment.isResumed() || fragment.getView() == null) {
            return;
        }
        pendingSelection = null;
        if (fragment instanceof Step) {
            ((Step) fragment).onSelected();
        }
    }

    private void updateChrome() {
        int count = adapter == null ? 0 : adapter.getCount();
        int position = Math.min(currentStepPosition, Math.max(0, count - 1));
        boolean last = count > 0 && position == count - 1;
        header.setTextColor(Color.DKGRAY);
        header.setText(count == 0 ? "" : (position + 1) + " / " + count);
        progress.setMax(Math.max(1, count));
        progress.setProgress(count == 0 ? 0 : position + 1);
        backButton.setVisibility(count > 0 && position > 0 ? VISIBLE : INVISIBLE);
        nextButton.setVisibility(count > 0 && !last ? VISIBLE : GONE);
        completeButton.setVisibility(last ? VISIBLE : GONE);
    }

    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static Button navButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        return button;
    }
}
