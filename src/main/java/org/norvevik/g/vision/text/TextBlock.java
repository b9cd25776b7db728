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
 * Represents a structural unit of text representing a number of lines of text.
 */
public class TextBlock extends XObject implements org.norvevik.g.vision.text.Text {
    
    /**
     * The boxed object must be a GMS TextBlock, or the accessors throw ClassCastException.
     */
    public TextBlock(XBox box) {
        super(box);
    }

    public static TextBlock dynamicCast(Object o) {
        // Returns the same TextBlock, or rewraps an XGettable; null and other types go through a
        // plain cast.
        return o instanceof TextBlock ? (TextBlock)o : (o instanceof XGettable ? new TextBlock(new XBox(((com.google.android.gms.vision.text.TextBlock)((XGettable)o).getGInstance()))) : (TextBlock)o);
    }

    public static boolean isInstance(Object o) {
        // Null and non-XGettable objects give false.
        return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.text.TextBlock;
    }

    /**
     * Returns bounding rectangle of the text block in the detected frame.
     */
    @Override
    public Rect getBoundingBox() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getBoundingBox()");
        return ((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getBoundingBox();
    }

    @Override
    public List<? extends org.norvevik.g.vision.text.Text> getComponents() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getComponents()");
        // The lines come back as Text.XImpl wrappers, new on each call, whose getLanguage throws.
        return (List) Utils.mapCollection(((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getComponents(), new Function<com.google.android.gms.vision.text.Text, Text>() {
            @Override
            public Text apply(com.google.android.gms.vision.text.Text text) {
                return new Text.XImpl(new XBox(text));
            }
        });
    }

    /**
     * Returns a clockwise array of the four vertices of a quadrilateral defining the text block in the detected frame. The first point represents the top-left corner of the block in the orientation that the text is read.
     */
    @Override
    public Point[] getCornerPoints() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getCornerPoints()");
        return ((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getCornerPoints();
    }

    @Override
    public com.google.android.gms.vision.text.Text getGInstanceText() {
        // Unwraps through Text.toGInstance when this is XGettable.
        return Text.toGInstance(this);
    }

    /**
     * Returns recognized language for the text in this block.
     */
    @Override
    public String getLanguage() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getLanguage()");
        return ((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getLanguage();
    }

    @Override
    public String getValue() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getValue()");
        return ((com.google.android.gms.vision.text.TextBlock) this.getGInstance()).getValue();
    }

    @Override
    public Object getZInstanceText() {
        // Identical to getGInstanceText.
        return Text.toZInstance(this);
    }
}
