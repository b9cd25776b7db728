/*
 * Models one survey question and builds a list of them from a JSON array. parseList handles each
 * element on its own. Required keys go to the constructor, and colour overrides apply only when
 * isColored is true. Image and content are read in a nested try, so a failure there keeps the
 * question, and the mandatory and dismiss flags are set last. A question that fails in the outer
 * try is skipped, so the returned list can be shorter than the input array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyQuestion {
    public String buttonText;
    public LayoutElement content;
    public Boolean disableDismiss;
    public String description;
    public String detractorColor;
    public String highLabel;
    public String imageUrl;
    public int imageWidth;
    public Boolean isColored;
    public Boolean isMandatory;
    public String lowLabel;
    public Integer maxRecordingTime;
    public String passiveColor;
    public JSONArray onAction;
    public JSONArray options;
    public String promoterColor;
    public String questionId;
    public String questionText;
    public String questionType;
    public Boolean requestPermission;
    public Integer scaleRangeEnd;
    public Integer scaleRangeStart;
    public String textPlaceholder;

    public SurveyQuestion(String questionId, String questionType, String questionText, String description, JSONArray options, JSONArray onAction, String buttonText, String textPlaceholder, Integer scaleRangeStart, Integer scaleRangeEnd, String lowLabel, String highLabel, Boolean requestPermission, Integer maxRecordingTime) {
        // One shared FALSE value starts all three flags, and parseList may overwrite each of them
        // later.
        Boolean defaultFlag = Boolean.FALSE;
        this.isMandatory = defaultFlag;
        this.disableDismiss = defaultFlag;
        this.isColored = defaultFlag;
        // Default hex colours, kept unless parseList finds a valid override for each one.
        this.promoterColor = "#008000";
        this.passiveColor = "#FFA500";
        this.detractorColor = "#FF0000";
        // content starts as an empty LayoutElement, so it is non-null even when the JSON has no
        // content key.
        this.content = new LayoutElement();
        this.questionId = questionId;
        this.questionType = questionType;
        this.questionText = questionText;
        this.description = description;
        this.options = options;
        this.onAction = onAction;
        this.buttonText = buttonText;
        this.textPlaceholder = textPlaceholder;
        this.scaleRangeStart = scaleRangeStart;
        this.scaleRangeEnd = scaleRangeEnd;
        this.lowLabel = lowLabel;
        this.highLabel = highLabel;
        this.requestPermission = requestPermission;
        this.maxRecordingTime = maxRecordingTime;
    }

    public static List<SurveyQuestion> parseList(JSONArray array) {
        ArrayList questions = new ArrayList();
        // Each element has its own try, so one bad entry is logged and skipped without stopping
        // the loop.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject questionJson = array.getJSONObject(i);
                // Every key read with a get method here is required. A missing or mistyped key,
                // such as questionId, options or scaleRangeStart, throws JSONException and drops
                // the whole question.
                SurveyQuestion surveyQuestion = new SurveyQuestion(questionJson.getString("questionId"), questionJson.getString("questionType"), questionJson.getString("questionText"), questionJson.getString("description"), questionJson.getJSONArray("options"), questionJson.getJSONArray("onAction"), questionJson.getString("buttonText"), questionJson.getString("textPlaceholder"), Integer.valueOf(questionJson.getInt("scaleRangeStart")), Integer.valueOf(questionJson.getInt("scaleRangeEnd")), questionJson.getString("lowLabel"), questionJson.getString("highLabel"), Boolean.valueOf(questionJson.getBoolean("requestPermission")), Integer.valueOf(questionJson.getInt("maxRecordingTime")));
                // A missing or false isColored leaves isColored FALSE, and any colour keys are
                // then ignored.
                if (questionJson.has("isColored") && questionJson.getBoolean("isColored")) {
                    surveyQuestion.isColored = Boolean.TRUE;
                    if (questionJson.has("promoterColor")) {
                        String promoter = questionJson.getString("promoterColor");
                        // A colour string that fails ColorResolver.isValidColor leaves the default
                        // in place.
                        if (ColorResolver.isValidColor(promoter)) {
                            surveyQuestion.promoterColor = promoter;
                        }
                    }
                    if (questionJson.has("passiveColor")) {
                        String passive = questionJson.getString("passiveColor");
                        if (ColorResolver.isValidColor(passive)) {
                            surveyQuestion.passiveColor = passive;
                        }
                    }
                    if (questionJson.has("detractorColor")) {
                        String detractor = questionJson.getString("detractorColor");
                        if (ColorResolver.isValidColor(detractor)) {
                            surveyQuestion.detractorColor = detractor;
                        }
                    }
                }
                try {
                    // This inner try only logs its failures, so the question is still added. If
                    // url reads but width fails, imageUrl is set while imageWidth stays 0.
                    if (questionJson.has("image") && !questionJson.isNull("image")) {
                        JSONObject imageJson = questionJson.getJSONObject("image");
                        surveyQuestion.imageUrl = imageJson.getString("url");
                        surveyQuestion.imageWidth = imageJson.getInt("width");
                    }
                    // An absent or JSON-null content keeps the empty LayoutElement from the
                    // constructor.
                    if (questionJson.has("content") && !questionJson.isNull("content")) {
                        surveyQuestion.content = new LayoutElement(questionJson.getJSONObject("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optBoolean falls back to false when the key is missing.
                surveyQuestion.isMandatory = Boolean.valueOf(questionJson.optBoolean("isMandatory", false));
                surveyQuestion.disableDismiss = Boolean.valueOf(questionJson.optBoolean("disableDismiss", false));
                questions.add(surveyQuestion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty input array gives an empty list.
        return questions;
    }
}
