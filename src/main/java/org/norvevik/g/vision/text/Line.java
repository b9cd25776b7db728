package org.norvevik.g.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Represents a line of text, representing a collection of elements such as words and symbols.
 */
public class Line extends XObject implements org.norvevik.g.vision.text.Text {
    
    /**
     * The boxed object must be a GMS Line, or every accessor throws ClassCastException at its
     * cast.
     */
    public Line(XBox box) {
        super(box);
    }

    public static Line dynamicCast(Object o) {
        // An existing Line is returned as is, and an XGettable is rewrapped; null or other types
        // go through a plain cast.
        return o instanceof Line ? (Line)o : (o instanceof XGettable ? new Line(new XBox(((com.google.android.gms.vision.text.Line)((XGettable)o).getGInstance()))) : (Line)o);
    }

    public static boolean isInstance(Object o) {
        // Checks the wrapped GMS instance, not this object's own class, and gives false for null.
        return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.text.Line;
    }

    /**
     * If the language is vertical, it gives the angle, in radians in the clockwise direction, between the natural vertical direction of the displayed text and the vertical direction of the text content.
     */
    public float getAngle() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getAngle()");
        // Radians, passed through from GMS without conversion.
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).getAngle();
    }

    /**
     * Returns bounding rectangle of this line in the detected frame.
     */
    @Override
    public Rect getBoundingBox() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getBoundingBox()");
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).getBoundingBox();
    }

    @Override
    public List<? extends org.norvevik.g.vision.text.Text> getComponents() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getComponents()");
        // Components are wrapped as generic Text.XImpl, not as Element, so getLanguage on them
        // throws. New wrappers are made on every call.
        return (List) Utils.mapCollection(((com.google.android.gms.vision.text.Line) this.getGInstance()).getComponents(), new Function<com.google.android.gms.vision.text.Text, Text>() {
            @Override
            public Text apply(com.google.android.gms.vision.text.Text text) {
                return new Text.XImpl(new XBox(text));
            }
        });
    }

    /**
     * Returns a clockwise array of the four vertices of a quadrilateral defining this line in the detected frame. The first point represents the top-left corner of the line in the orientation that the text is read.
     */
    @Override
    public Point[] getCornerPoints() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getCornerPoints()");
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).getCornerPoints();
    }

    @Override
    public com.google.android.gms.vision.text.Text getGInstanceText() {
        // Delegates to Text.toGInstance, which unwraps when this is XGettable.
        return Text.toGInstance(this);
    }

    /**
     * Returns the {@code BCP-47} language code for this line.
     */
    @Override
    public String getLanguage() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getLanguage()");
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).getLanguage();
    }

    /**
     * Returns the text for this line.
     */
    @Override
    public String getValue() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).getValue()");
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).getValue();
    }

    @Override
    public Object getZInstanceText() {
        // Same result as getGInstanceText.
        return Text.toZInstance(this);
    }

    /**
     * Returns true if the line is written vertically rather than horizontally.
     */
    public boolean isVertical() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Line) this.getGInstance()).isVertical()");
        return ((com.google.android.gms.vision.text.Line) this.getGInstance()).isVertical();
    }
}
