package org.norvevik.g.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Represents a specific Unicode text item, such as a series of readable characters.
 */
public interface Text extends XInterface {
    
    /**
     * XGettable inputs are unwrapped. Other Text implementations get an adapter that reads the
     * source on every call, so later changes to it show through.
     */
    public static com.google.android.gms.vision.text.Text toGInstance(final Text text) {
        if (text instanceof XGettable) {
            return (com.google.android.gms.vision.text.Text)((XGettable)text).getGInstance();
        } else {
            return new com.google.android.gms.vision.text.Text() {
                @Override
                public Rect getBoundingBox() {
                    return text.getBoundingBox();
                }

                @Override
                public List<? extends com.google.android.gms.vision.text.Text> getComponents() {
                    // Components are converted again on each call, not cached.
                    return Utils.mapList2GH(text.getComponents(), false);
                }

                @Override
                public Point[] getCornerPoints() {
                    return text.getCornerPoints();
                }

                // Not an override: the served GMS Text (19.0.0) declares no getLanguage. The adapter
                // never supplies a language, so a call to it fails.
                public String getLanguage() {
                    throw new RuntimeException("Not Supported");
                }

                @Override
                public String getValue() {
                    return text.getValue();
                }
            };
        }
    }

    /**
     * There is no separate Z form; it is whatever getGInstanceText returns.
     */
    public static Object toZInstance(final Text text) {
        return text.getGInstanceText();
    }

    public static Text dynamicCast4(Object o) {
        // Plain cast: null stays null, and a non-Text throws ClassCastException.
        return (Text) o;
    }

    public static boolean isInstance4(Object o) {
        // Non-XInterface objects, null included, give false. An XGettable is judged by its GMS
        // instance, anything else by implementing Text.
        if (!(o instanceof XInterface)) {
            return false;
        } else if (o instanceof XGettable) {
            return ((XGettable) o).getGInstance() instanceof com.google.android.gms.vision.text.Text;
        } else {
            return o instanceof Text;
        }
    }

    /**
     * All the text elements contained in this item.
     */
    public abstract List<? extends Text> getComponents();

    /**
     * Returns the {@code BCP-47} language codes detected for the text in this item.
     */
    public abstract String getLanguage();

    /**
     * Returns a clockwise array of the four vertices of a quadrilateral defining this item in the detected frame. The first point represents the top-left corner of the item in the orientation that the text is read.
     */
    public abstract Point[] getCornerPoints();

    /**
     * Returns the text for this item.
     */
    public abstract String getValue();

    /**
     * Returns bounding rectangle of the item in the detected frame.
     */
    public abstract Rect getBoundingBox();

    public abstract com.google.android.gms.vision.text.Text getGInstanceText();

    public abstract Object getZInstanceText();

    /**
     * Generic wrapper for component items whose concrete type is not resolved.
     */
    static class XImpl extends XObject implements Text {
        public XImpl(XBox box) {
            super(box);
        }

        @Override
        public Rect getBoundingBox() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Text) this.getGInstance()).getBoundingBox()");
            return ((com.google.android.gms.vision.text.Text) this.getGInstance()).getBoundingBox();
        }

        @Override
        public List<? extends org.norvevik.g.vision.text.Text> getComponents() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Text) this.getGInstance()).getComponents()");
            return (List) Utils.mapCollection(((com.google.android.gms.vision.text.Text) this.getGInstance()).getComponents(), new Function<com.google.android.gms.vision.text.Text, Text>() {
                @Override
                public Text apply(com.google.android.gms.vision.text.Text text) {
                    // Nested components are wrapped lazily, one level for each getComponents call.
                    return new Text.XImpl(new XBox(text));
                }
            });
        }

        @Override
        public Point[] getCornerPoints() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Text) this.getGInstance()).getCornerPoints()");
            return ((com.google.android.gms.vision.text.Text) this.getGInstance()).getCornerPoints();
        }

        @Override
        public com.google.android.gms.vision.text.Text getGInstanceText() {
            return Text.toGInstance(this);
        }

        @Override
        public String getLanguage() {
            // Always throws, whatever the wrapped object supports.
            throw new RuntimeException("Not Supported");
        }

        @Override
        public String getValue() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.Text) this.getGInstance()).getValue()");
            return ((com.google.android.gms.vision.text.Text) this.getGInstance()).getValue();
        }

        @Override
        public Object getZInstanceText() {
            return Text.toZInstance(this);
        }

    }
}
