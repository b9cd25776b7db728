package ae.velvolix.fcm;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MutablePushMessage;

/**
 * Fallback class when no specialised shape fits. Gson fills type, and withTitleAndBody fills title
 * and body afterwards.
 */
public class PushMessageBase
        implements PushMessage,
        MutablePushMessage {
    public PushMessage.Type type;
    public String title;
    public String body;

    public void setBody(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.body = string;
    }

    @NotNull
    public String getBody() {
        // Reading before withTitleAndBody has run throws rather than returning null.
        String string = this.body;
        if (string != null) {
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("body");
        return null;
    }

    public void setTitle(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.title = string;
    }

    @NotNull
    public String getTitle() {
        String string = this.title;
        if (string != null) {
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        return null;
    }

    @NotNull
    public PushMessage.Type getType() {
        // Throws if Gson could not fill type from the payload.
        PushMessage.Type type = this.type;
        if (type != null) {
            return type;
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        return null;
    }
}
