/*
 * Base push message holding type, title and body in fields that must be set before they are read.
 * While a field is still null, its getter throws an UninitializedPropertyAccessException naming
 * that field. After deserialization, the parser's withTitleAndBody fills title and body through
 * the setters.
 */
package ae.velvolix.fcm;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MutablePushMessage;

public class PushMessageBase
        implements PushMessage,
        MutablePushMessage {
    public PushMessage.Type type;
    public String title;
    public String body;

    public void setBody(@NotNull String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    @NotNull
    public String getBody() {
        String body = this.body;
        if (body != null) {
            return body;
        }
        Intrinsics.throwUninitializedPropertyAccessException("body");
        return null;
    }

    public void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public String getTitle() {
        String title = this.title;
        if (title != null) {
            return title;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        return null;
    }

    /**
     * No setter exists for type; it is filled only by direct field assignment, such as Gson
     * writing the JSON type value.
     */
    @NotNull
    public PushMessage.Type getType() {
        PushMessage.Type type = this.type;
        if (type != null) {
            return type;
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        return null;
    }
}
