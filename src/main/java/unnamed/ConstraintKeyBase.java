/*
 * Abstract base for keys tied to a frame position, holding that position, a curve-fit value, an
 * optional tag regex, a type and a custom attribute map, plus helpers that coerce loosely typed
 * values.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintKeyBase {
    /**
     * Not final, so reassigning it changes the default only for keys created afterwards.
     */
    public static int UNSET = -1;
    public int framePosition = UNSET;
    public int curveFit = UNSET;
    public String tagPattern = null;

    public int type;
    public HashMap<String, ConstraintAttribute> customAttributes;

    public ConstraintKeyBase() {
    }

    /**
     * copy all known fields from another key
     */
    public ConstraintKeyBase copyFrom(ConstraintKeyBase src) {
        this.framePosition = src.framePosition;
        this.curveFit = src.curveFit;
        this.tagPattern = src.tagPattern;
        this.type = src.type;
        // Copies the map reference, so both keys share one attribute map.
        this.customAttributes = src.customAttributes;
        return this;
    }

    @Override
    public abstract ConstraintKeyBase clone();

    public boolean matchesTag(String tag) {
        if (tagPattern == null || tag == null) {
            return false;
        }
        // Full-string regex match: pattern "btn.*" matches "btn_ok" but not "my_btn"; a null tag
        // or pattern gives false.
        return tag.matches(tagPattern);
    }

    public void setFramePosition(int position) {
        this.framePosition = position;
    }

    public void addIds(HashMap<String, Integer> ids) {
    }
    public abstract void addAttributes(HashMap<String, AttributeValues> attribute);
    public abstract void collectAttributeNames(HashSet<String> attributeNames);

    public ConstraintKeyBase setTargetPosition(int position) {
        this.curveFit = position;
        return this;
    }

    public abstract void loadFromXml(Context c, AttributeSet attrs);

    public boolean toBoolean(Object value) {
        // Boxed values pass through; anything else is parsed from toString, where parseBoolean
        // gives false for any text but "true" in any case, and the number parsers throw
        // NumberFormatException on bad text.
        return (value instanceof Boolean) ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(value.toString());
    }

    public float toFloat(Object value) {
        return (value instanceof Float) ? ((Float) value).floatValue() : Float.parseFloat(value.toString());
    }

    public int toInt(Object value) {
        return (value instanceof Integer) ? ((Integer) value).intValue() : Integer.parseInt(value.toString());
    }
}
