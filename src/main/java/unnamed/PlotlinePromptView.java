/*
 * Builds one step of a multi-question prompt flow as a LinearLayout. The constructor takes
 * prompts[position], inflates the layout into itself, then colors, fills, shows or hides the
 * image, texts, progress bar, branding line and finish button. Every color is read through
 * ColorResolver with a resource color as the fallback. Both the close and finish buttons report to
 * the PlotlineCallback with the prompt's question type and position. Close passes true and an
 * empty option list, and finish passes false and a single "SUBMIT" entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PlotlinePromptView extends LinearLayout {

    public SurveyQuestion prompt;
    public PlotlineCallback listener;
    public Integer position;

    public PlotlinePromptView(Context context, Integer position, List<SurveyQuestion> prompts, PlotlineCallback listener, Boolean enableTextSearch) {
        super(context);
        this.listener = listener;
        this.position = position;
        // position must be a valid index into prompts. It is unboxed here and again below, so a
        // null position throws NullPointerException.
        this.prompt = prompts.get(position);

        // Passing this as the root attaches the inflated views to this layout, so every
        // findViewById below depends on this call coming first.
        inflate(getContext(), LayoutIds.plotline_prompt_layout, this);

        LinearLayout promptLayout = findViewById(IdResources.prompt_layout);
        promptLayout.setBackgroundColor(ColorResolver.getColor(getContext(), ColorResolver.BACKGROUND,
                ColorResources.plotline_background));

        ImageView closeButton = findViewById(IdResources.close_button);
        closeButton.setOnClickListener(view -> onCloseClicked(listener, position, view));

        int descriptionColor = ColorResolver.getColor(getContext(), ColorResolver.DESCRIPTION,
                ColorResources.plotline_description);
        closeButton.setImageDrawable(ColorResolver.getTintedDrawable(getContext(), DrawableResources.plotline_ic_close,
                descriptionColor));

        // disableDismiss hides the close button, leaving the finish button as this view's only way
        // to respond.
        if (this.prompt.disableDismiss) {
            closeButton.setVisibility(GONE);
        }

        ImageView image = findViewById(IdResources.question_image);
        if (this.prompt.imageUrl != null && !this.prompt.imageUrl.isEmpty()) {
            // The image width is converted from dp to pixels, and a result of zero or less keeps
            // the width set in the layout.
            int imageWidth = (int) UiUtils.dpToPx(this.prompt.imageWidth);
            if (imageWidth > 0) {
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = imageWidth;
            }
            UiUtils.loadImage(this.prompt.imageUrl, context, image);
            image.setVisibility(View.VISIBLE);
        } else {
            // With no image URL, the image is hidden and TextBinder.loadStudyVideo is given the
            // content layout and its loader view.
            image.setVisibility(GONE);
            LinearLayout contentLayout = findViewById(IdResources.ll_content);
            TextBinder.loadStudyVideo(context, contentLayout, findViewById(IdResources.study_video_loader), prompt);
        }

        TextView questionText = findViewById(IdResources.question_text);
        int titleColor = ColorResolver.getColor(getContext(), ColorResolver.TITLE, ColorResources.plotline_title);
        TextBinder.setTextStyled(questionText, prompt.questionText, titleColor, "TEXT_TYPE_TITLE");
        // setTextStyled sees the raw questionText, but the text actually shown is then replaced
        // with TextBinder.getQuestionText.
        questionText.setText(TextBinder.getQuestionText(context, prompt));

        TextView description = findViewById(IdResources.description_text);
        TextBinder.setTextStyled(description, prompt.description, descriptionColor, "TEXT_TYPE_DESCRIPTION");
        // An empty description hides its view. A null description would throw NullPointerException
        // on this call.
        if (prompt.description.equals("")) {
            description.setVisibility(GONE);
        } else {
            description.setText(prompt.description);
        }

        ProgressBar progressBar = findViewById(IdResources.progressbar);
        int progressValueColor = ColorResolver.getColor(getContext(), ColorResolver.PROGRESS_VALUE,
                ColorResources.plotline_progress_value);
        int progressBackgroundColor = ColorResolver.getColor(getContext(), ColorResolver.PROGRESS_BACKGROUND,
                ColorResources.plotline_progress_background);
        ColorResolver.setProgressColor(progressBar, progressValueColor);
        ColorResolver.setProgressBackgroundColor(progressBar, progressBackgroundColor);
        // The total is one more than the prompt count, so even the last prompt stays below 100.
        // With 4 prompts, position 2 gives (3*100)/5 = 60 and position 3 gives 80, with integer
        // division truncating.
        int progress = ((position + 1) * 100) / (prompts.size() + 1);
        progressBar.setProgress(progress);

        TextView brandingText = findViewById(IdResources.plotline);
        brandingText.setTextColor(descriptionColor);

        // enableTextSearch is unboxed here, so a null value throws NullPointerException.
        if (enableTextSearch) {
            brandingText.setVisibility(GONE);
        }

        TextView finishButton = findViewById(IdResources.finish_button);
        int buttonBgColor = ColorResolver.getColor(getContext(), ColorResolver.BUTTON_BACKGROUND,
                ColorResources.plotline_button_background);
        finishButton.setBackground(ColorResolver.getTintedDrawable(getContext(), DrawableResources.plotline_button_black,
                buttonBgColor));

        int textColor = ColorResolver.getColor(getContext(), ColorResolver.BUTTON_TEXT,
                ColorResources.plotline_button_text);
        TextBinder.setTextStyled(finishButton, prompt.buttonText, textColor, "TEXT_TYPE_BUTTON_TEXt");

        finishButton.setText(prompt.buttonText);
        finishButton.setVisibility(VISIBLE);
        finishButton.setOnClickListener(view -> onFinishClicked(listener, position, view));
    }

    public final void onCloseClicked(PlotlineCallback listener, Integer position, View view) {
        // Reads the prompt field rather than a parameter, so the reported type is the one chosen
        // in the constructor.
        listener.onResponse(prompt.questionType, position, true, new ArrayList<>());
    }

    public final void onFinishClicked(PlotlineCallback listener, Integer position, View view) {
        List<String> opts = new ArrayList<>();
        opts.add("SUBMIT");
        listener.onResponse(prompt.questionType, position, false, opts);
    }
}
