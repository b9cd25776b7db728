/*
 * Builds the screen for one open-text survey question, taken from plotLineList at index, and
 * reports the answer through PlotlineCallback. The constructor inflates the layout, colors each
 * part through ColorResolver, shows either the question image or the media bound by TextBinder,
 * sets the progress bar and wires the close and finish buttons. Closing reports an empty answer
 * list and finishing reports the typed text. For a mandatory question the finish button starts
 * disabled and is enabled only while the trimmed text is non-empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PlotlineView extends LinearLayout {

    /**
     * Position of the shown question within the list passed to the constructor.
     */
    public Integer index;

    /**
     * Receives the answer from both the close and finish buttons.
     */
    public PlotlineCallback listener;

    /**
     * The question shown, taken from the list at index.
     */
    public SurveyQuestion item;

    public PlotlineView(Context context, Integer index, final List<SurveyQuestion> plotLineList, PlotlineCallback listener, final Boolean hidePlotline) {
        super(context);
        this.listener = listener;
        this.index = index;
        // index is unboxed here, so it must not be null and must lie within the list bounds.
        this.item = (SurveyQuestion)plotLineList.get(index);
        inflate(this.getContext(), LayoutIds.plotline_open_text_layout, this);
        LinearLayout parent = (LinearLayout) this.findViewById(IdResources.open_text_layout);
        parent.setBackgroundColor(ColorResolver.resolveColor(this.getContext(), ColorResolver.BACKGROUND, ColorResources.plotline_background));
        ImageView closeButton = (ImageView) this.findViewById(IdResources.close_button);
        // The lambda uses the constructor arguments, not the fields, so later changes to
        // this.listener or this.index do not change what the close button reports.
        closeButton.setOnClickListener(v -> onCloseClicked(listener, index, v));
        // This description color is reused for the close icon tint, the description text, the
        // plotline label and the input hint.
        int title_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.DESCRIPTION, ColorResources.plotline_description);
        Drawable drawable = ColorResolver.tintedDrawable(this.getContext(), DrawableResources.plotline_ic_close, title_color);
        closeButton.setImageDrawable(drawable);
        // With dismissal disabled the close button is hidden, so onCloseClicked cannot be reached
        // from it.
        if (this.item.disableDismiss) {
            closeButton.setVisibility(View.GONE);
        }
        ImageView questionImage = (ImageView) this.findViewById(IdResources.question_image);
        if (this.item.imageUrl != null && !this.item.imageUrl.isEmpty()) {
            // Only a positive width, converted from dp to pixels, overrides the layout width; zero
            // or a negative value keeps the layout's own width.
            int imageWidth = (int)UiUtils.dpToPx(this.item.imageWidth);
            if (imageWidth > 0) {
                android.view.ViewGroup.LayoutParams params = questionImage.getLayoutParams();
                params.width = imageWidth;
            }

            UiUtils.loadImage(this.item.imageUrl, context, questionImage);
            questionImage.setVisibility(View.VISIBLE);
        } else {
            // Without an image URL, the content layout, the loader view and the question are
            // handed to TextBinder.bindMedia instead.
            questionImage.setVisibility(View.GONE);
            LinearLayout ll_content = (LinearLayout) this.findViewById(IdResources.ll_content);
            ImageView studyVideoLoader = (ImageView) this.findViewById(IdResources.study_video_loader);
            TextBinder.bindMedia(context, ll_content, studyVideoLoader, this.item);
        }

        TextView questionText = (TextView) this.findViewById(IdResources.question_text);
        int item_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.TITLE, ColorResources.plotline_title);
        TextBinder.styleText(questionText, this.item.questionText, item_color, "TEXT_TYPE_TITLE");
        // styleText receives the raw question text, then setText replaces the text with the result
        // of TextBinder.buildTitle.
        questionText.setText(TextBinder.buildTitle(context, this.item));
        int ellipsize_line = 1;
        TextView descriptionText = (TextView) this.findViewById(IdResources.description_text);
        TextBinder.styleText(descriptionText, this.item.description, title_color, "TEXT_TYPE_DESCRIPTION");
        // description must not be null. An empty string hides the view, and any other text is
        // shown.
        if (this.item.description.equals("")) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setText(this.item.description);
        }

        ProgressBar progressbar = (ProgressBar) this.findViewById(IdResources.progressbar);
        int max_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.PROGRESS_VALUE, ColorResources.plotline_progress_value);
        int min_background_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.PROGRESS_BACKGROUND, ColorResources.plotline_progress_background);
        ColorResolver.setProgressTint(progressbar, max_color);
        ColorResolver.setProgressBackgroundTint(progressbar, min_background_color);
        // Progress counts the list plus one extra step. Index 1 of a 4-question list gives
        // (2*100)/5 = 40, and the last question, index 3, gives 80. Integer division truncates.
        progressbar.setProgress(((index + 1) * 100) / (plotLineList.size() + ellipsize_line));
        TextView plotline = (TextView) this.findViewById(IdResources.plotline);
        plotline.setTextColor(title_color);
        // hidePlotline is unboxed, so it must not be null.
        if (hidePlotline) {
            plotline.setVisibility(View.GONE);
        }

        EditText etOpenText = (EditText) this.findViewById(IdResources.open_text);
        etOpenText.setHint(this.item.textPlaceholder);
        int border_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.OPTION_BORDER, ColorResources.plotline_option_border);
        int fill_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.OPTION_BACKGROUND, ColorResources.plotline_option_background);
        int text_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.OPTION_TEXT, ColorResources.plotline_option_text);
        Drawable optionBackground = ColorResolver.borderedDrawable(this.getContext(), DrawableResources.plotline_textbg, border_color, 1, fill_color);
        etOpenText.setBackground(optionBackground);
        etOpenText.setHintTextColor(title_color);
        TextBinder.styleText(etOpenText, etOpenText.getText().toString(), text_color, "TEXT_TYPE_OPTION_TEXT");
        TextView finishButton = (TextView) this.findViewById(IdResources.finish_button);
        int btn_fill_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.BUTTON_BACKGROUND, ColorResources.plotline_button_background);
        finishButton.setBackground(ColorResolver.tintedDrawable(this.getContext(), DrawableResources.plotline_button_black, btn_fill_color));
        int btn_text_color = ColorResolver.resolveColor(this.getContext(), ColorResolver.BUTTON_TEXT, ColorResources.plotline_button_text);
        TextBinder.styleText(finishButton, this.item.buttonText, btn_text_color, "TEXT_TYPE_BUTTON_TEXt");
        finishButton.setText(this.item.buttonText);
        finishButton.setVisibility(View.VISIBLE);
        // The click listener is always set; for a mandatory question the button stays disabled
        // until the watcher below enables it.
        finishButton.setOnClickListener(v -> onFinishClicked(etOpenText, listener, index, v));
        // Only mandatory questions get the watcher, so optional ones keep the button enabled and
        // can submit empty text.
        if (this.item.isMandatory) {
            TextBinder.setButtonEnabled(finishButton, false);
            etOpenText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // The check uses trimmed text, so whitespace alone keeps the button
                        // disabled, while onFinishClicked sends the untrimmed text.
                        String text = etOpenText.getText().toString().trim();
                        if (!text.isEmpty()) {
                            TextBinder.setButtonEnabled(finishButton, true);
                        } else {
                            TextBinder.setButtonEnabled(finishButton, false);
                        }
                    } catch (Exception ex) {
                        // An exception is only printed, and the button keeps its previous state.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public final void onCloseClicked(PlotlineCallback listener, Integer index, View it) {
        // The close path passes true and an empty list, while the finish path passes false and the
        // typed text.
        listener.onAnswer(item.questionType, index, true, new ArrayList<>());
    }

    public final void onFinishClicked(EditText etOpenText, PlotlineCallback listener, Integer index, View it) {
        List<String> openText = new ArrayList<>();
        // The list always holds exactly one entry, the raw text, which may be empty for an
        // optional question.
        openText.add(etOpenText.getText().toString());
        listener.onAnswer(item.questionType, index, false, openText);
    }
}
