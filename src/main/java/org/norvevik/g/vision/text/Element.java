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
 * Wraps a GMS Element; each call logs and then forwards to it.
 */
public class Element extends XObject implements org.norvevik.g.vision.text.Text {

    public Element(XBox box) {
        super(box);
    }

    public static Element dynamicCast(Object o) {
        // Null or a non-XGettable falls to a plain cast; an XGettable whose GMS instance is no
        // Element throws ClassCastException.
        return o instanceof Element ? (Element)o : (o instanceof XGettable ? new Element(new XBox(((com.google.android.gms.vision.text.Element)((XGettable)o).getGInstance()))) : (Element)o);
    }

    public static boolean isInstance(Object o) {
        return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.text.Element;
    }

    /**
     * Returns bounding rectangle of this element composite in the detected frame.
     */
    @Override
    public Rect getBoundingBox() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Element) this.getGInstance()).getBoundingBox()");
        return ((com.google.android.gms.vision.text.Element) this.getGInstance()).getBoundingBox();
    }

    @Override
    public List<? extends org.norvevik.g.vision.text.Text> getComponents() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Element) this.getGInstance()).getComponents()");
        // Each component becomes a new Text.XImpl on every call, and XImpl.getLanguage always
        // throws.
        return (List) Utils.mapCollection(((com.google.android.gms.vision.text.Element) this.getGInstance()).getComponents(), new Function<com.google.android.gms.vision.text.Text, Text>() {
            @Override
            public Text apply(com.google.android.gms.vision.text.Text text) {
                return new Text.XImpl(new XBox(text));
            }
        });
    }

    /**
     * Returns a clockwise array of the four vertices of a quadrilateral defining this element in the detected frame. The first point represents the top-left corner of the text element in the orientation that the text is read.
     */
    @Override
    public Point[] getCornerPoints() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Element) this.getGInstance()).getCornerPoints()");
        return ((com.google.android.gms.vision.text.Element) this.getGInstance()).getCornerPoints();
    }

    @Override
    public com.google.android.gms.vision.text.Text getGInstanceText() {
        // Text.toGInstance returns the wrapped GMS object when this is XGettable, and otherwise
        // builds an adapter.
        return Text.toGInstance(this);
    }

    /**
     * Returns the {@code BCP-47} language code for this text element.
     */
    @Override
    public String getLanguage() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Element) this.getGInstance()).getLanguage()");
        return ((com.google.android.gms.vision.text.Element) this.getGInstance()).getLanguage();
    }

    /**
     * Returns the text for this element.
     */
    @Override
    public String getValue() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Element) this.getGInstance()).getValue()");
        return ((com.google.android.gms.vision.text.Element) this.getGInstance()).getValue();
    }

    @Override
    public Object getZInstanceText() {
        // Gives the same object as getGInstanceText.
        return Text.toZInstance(this);
    }
}
