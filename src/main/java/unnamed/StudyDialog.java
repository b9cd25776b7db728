package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.PlotlineSdk;

/**
 * A study (survey): its questions one after the other, each answered by an option, a score or a
 * text. The answers go to the server once the last one is given; then the thanks show.
 */
public class StudyDialog extends Dialog {
    public final String studyId;
    public final List<SurveyQuestion> questions;
    public final boolean showThankYouScreen;
    public final String thankYouScreenText;
    public final LinearLayout page;
    public final JSONArray responses = new JSONArray();
    public int index = 0;

    public StudyDialog(Activity activity, String studyId, List<SurveyQuestion> questions, boolean showThankYouScreen, String thankYouScreenText) {
        super(activity, StyleResources.plotline_dialog_transparent);
        this.studyId = studyId;
        this.questions = questions;
        this.showThankYouScreen = showThankYouScreen;
        this.thankYouScreenText = thankYouScreenText;
        page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) UiUtils.dpToPx(20);
        page.setPadding(padding, padding, padding, padding);
        page.setBackgroundColor(activity.getColor(ColorResources.plotline_background));
        setContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(dialog -> PlotlineSdk.getInstance().setDebugMode(false));
        showQuestion();
    }

    /** hidePlotline shows the study with no way to close it but answering. */
    public static StudyDialog create(Activity activity, String studyId, List<SurveyQuestion> questions, Boolean showThankYouScreen,
                                     String thankYouScreenText, Boolean hidePlotline) {
        StudyDialog dialog = new StudyDialog(activity, studyId, questions, showThankYouScreen, thankYouScreenText);
        dialog.setCancelable(!hidePlotline && !questions.get(0).disableDismiss);
        return dialog;
    }

    public void showQuestion() {
        page.removeAllViews();
        SurveyQuestion question = questions.get(index);
        page.addView(text(question.questionText, 18, ColorResources.plotline_title));
        if (question.description != null && !question.description.isEmpty()) {
            page.addView(text(question.description, 14, ColorResources.plotline_description));
        }
        if (question.options != null && question.options.length() > 0) {
            for (JSONObject option : PlotlineUtils.toJsonObjectList(question.options)) {
                String id = option.optString("optionId", option.optString("id"));
                addButton(option.optString("optionText", option.optString("text", id)), v -> answer(question, id));
            }
        } else if (question.scaleRangeEnd != null && question.scaleRangeStart != null && question.scaleRangeEnd > question.scaleRangeStart) {
            LinearLayout row = new LinearLayout(getContext());
            for (int score = question.scaleRangeStart; score <= question.scaleRangeEnd; score++) {
                String value = String.valueOf(score);
                Button button = new Button(getContext());
                button.setText(value);
                button.setOnClickListener(v -> answer(question, value));
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            page.addView(row);
        } else {
            EditText input = new EditText(getContext());
            input.setHint(question.textPlaceholder);
            page.addView(input);
            addButton(question.buttonText, v -> {
                String value = input.getText().toString();
                if (!value.isEmpty() || !question.isMandatory) answer(question, value);
            });
        }
    }

    public TextView text(String value, int size, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(getContext().getColor(color));
        return view;
    }

    public void addButton(String label, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setAllCaps(false);
        button.setText(label);
        button.setOnClickListener(onClick);
        page.addView(button);
    }

    public void answer(SurveyQuestion question, String value) {
        try {
            responses.put(new JSONObject().put("questionId", question.questionId)
                    .put("questionType", question.questionType).put("response", value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (++index < questions.size()) {
            showQuestion();
            return;
        }
        try {
            CampaignApi.send(SdkApi::saveResponse, new JSONObject().put("studyId", studyId).put("responses", responses), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!showThankYouScreen) {
            dismiss();
            return;
        }
        page.removeAllViews();
        page.addView(text(thankYouScreenText, 18, ColorResources.plotline_title));
        setCancelable(true);
        page.setOnClickListener(v -> dismiss());
    }
}
