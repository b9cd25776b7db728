/*
 * Exposes the GMS vision TextRecognizer as a Detector of this package, logging each call through
 * XmsLog and forwarding it to the boxed GMS recognizer. Its Builder takes an Android Context,
 * builds the GMS recognizer and boxes it. detect turns each GMS TextBlock found in a Frame into a
 * TextBlock of this package, while isOperational and release pass straight through.
 */
package org.norvevik.g.vision.text;

import android.content.Context;
import android.util.SparseArray;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;
import org.norvevik.g.vision.Detector;
import org.norvevik.g.vision.Frame;

public final class TextRecognizer extends Detector {

    public TextRecognizer(XBox box) {
        super(box);
    }

    public static TextRecognizer dynamicCast(Object o) {
        // Objects already of this type return unchanged, and XGettable ones are unwrapped so their
        // GMS recognizer can be boxed anew. Null returns null, and any other object throws
        // ClassCastException.
        return o instanceof TextRecognizer ? (TextRecognizer)o : (o instanceof XGettable ? new TextRecognizer(new XBox(((com.google.android.gms.vision.text.TextRecognizer)((XGettable)o).getGInstance()))) : (TextRecognizer)o);
    }

    public static boolean isInstance(Object o) {
        return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.text.TextRecognizer;
    }

    /**
     * Finds text in the frame and returns text blocks containing that text.
     */
    @Override
    public final SparseArray<TextBlock> detect(Frame frame) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) ((param0) == null ? null : (param0.getGInstance()))))");
        // The frame is unwrapped to its GMS Frame, with null staying null. The GMS result goes to
        // Utils.genericArrayCopy together with a function that boxes each GMS TextBlock in a new
        // TextBlock, so callers receive this package's types.
        return Utils.genericArrayCopy(((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).detect(((com.google.android.gms.vision.Frame) ((frame) == null ? null : (frame.getGInstance())))), new Function<com.google.android.gms.vision.text.TextBlock, TextBlock>() {
            @Override
            public TextBlock apply(com.google.android.gms.vision.text.TextBlock block) {
                return new TextBlock(new XBox(block));
            }
        });
    }

    @Override
    public final boolean isOperational() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).isOperational()");
        return ((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).isOperational();
    }

    @Override
    public final void release() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).release()");
        ((com.google.android.gms.vision.text.TextRecognizer) this.getGInstance()).release();
    }

    /**
     * Builder for configuring TextRecognizer.
     */
    public static class Builder extends XObject {

        public Builder(XBox box) {
            super(box);
        }

        public static Builder dynamicCast(Object o) {
            // A plain cast with no unwrapping. Null returns null, and any other type throws
            // ClassCastException.
            return (Builder)o;
        }

        public static boolean isInstance(Object o) {
            return !(o instanceof XGettable) ? false : ((XGettable)o).getGInstance() instanceof com.google.android.gms.vision.text.TextRecognizer.Builder;
        }

        /**
         * Creates and returns the text recognizer.
         */
        public TextRecognizer build() {
            XmsLog.d("XMSRouter", "((com.google.android.gms.vision.text.TextRecognizer.Builder) this.getGInstance()).build()");
            com.google.android.gms.vision.text.TextRecognizer recognizer = ((com.google.android.gms.vision.text.TextRecognizer.Builder) this.getGInstance()).build();
            // A null GMS recognizer yields null rather than a box around null.
            return recognizer == null ? null : new TextRecognizer(new XBox(recognizer));
        }

        /**
         * Constructor for building a text recognizer for OCR use.
         */
        public Builder(Context context) {
            // The base gets a null box, and the GMS Builder created from the given Context is set
            // right after.
            super((XBox)null);
            this.setGInstance(new com.google.android.gms.vision.text.TextRecognizer.Builder(context));
        }
    }
}
