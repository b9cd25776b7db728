/*
 * Holds one tourist document entry as a Serializable value object: its side, optional flag, event
 * and event token, title, type, upload state and image URL. Gson maps the snake_case keys shown
 * onto the camel-case fields. The default and mask constructors both fill in defaults and then
 * delegate to the full constructor, which is the only place the non-null rule on imageUrl is
 * checked. Equality, hashing and toString all use every one of the eight fields.
 */
package ae.velvolix.datamodel.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TouristDocuments implements Serializable {

    @Nullable
    private String side;

    /**
     * Kept as a boxed Boolean, so "not sent" (null) is a different value from false, and equals
     * treats them as unequal.
     */
    @SerializedName("is_optional")
    @Nullable
    private  Boolean isOptional;
    @Nullable
    private  String event;
    @SerializedName("event_token")
    @Nullable
    private  String eventToken;
    @Nullable
    private  String title;
    @Nullable
    private  String type;
    /**
     * Primitive flag, so it can never be null; the default constructors set it to false.
     */
    private  boolean isImageUploaded;
    /**
     * Must stay non-null because hashCode calls imageUrl.hashCode() without a null check; the
     * default constructors supply an empty string instead.
     */
    @NotNull
    private  String imageUrl ;

    public TouristDocuments() {
        // Gives an entry with all nullable fields null, not uploaded, and an empty URL.
        this(null,null,null,null,null,null,false,"");
    }

    public TouristDocuments(@Nullable String side, @Nullable Boolean isOptional, @Nullable String event, @Nullable String eventToken, @Nullable String title, @Nullable String type, boolean isImageUploaded, @NotNull String imageUrl) {
        // Only imageUrl is checked; a null here throws before any field is set, while the other
        // nullable arguments are stored as given.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.side = side;
        this.isOptional = isOptional;
        this.event = event;
        this.eventToken = eventToken;
        this.title = title;
        this.type = type;
        this.isImageUploaded = isImageUploaded;
        this.imageUrl = imageUrl;
    }
    // Uses the default value for every argument whose bit is set in mask.
    public TouristDocuments(@Nullable String side, @Nullable Boolean isOptional, @Nullable String event, @Nullable String eventToken, @Nullable String title, @Nullable String type, boolean isImageUploaded, String imageUrl, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces one argument with its default, in parameter order: for example
        // mask 129 (1 + 128) makes side null and imageUrl "" and keeps the other six values. The
        // marker argument is never read.
        this((mask & 1) != 0 ? null : side, (mask & 2) != 0 ? null : isOptional, (mask & 4) != 0 ? null : event, (mask & 8) != 0 ? null : eventToken, (mask & 16) != 0 ? null : title, (mask & 32) != 0 ? null : type, (mask & 64) != 0 ? false : isImageUploaded, (mask & 128) != 0 ? "" : imageUrl);
    }

    @Nullable
    public final String component1() {
        // Returns only the first property, side.
        return this.side;
    }

    /**
     * Function to check equality between this and other
     * @param other to be compared
     * @return true if equal false otherwise
     **/
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TouristDocuments)) {
            return false;
        } else {
            TouristDocuments documents = (TouristDocuments)other;
            // areEqual counts two nulls as equal, so entries whose fields are both unset still
            // match.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.side, documents.side)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.isOptional, documents.isOptional)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.event, documents.event)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.eventToken, documents.eventToken)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, documents.title)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, documents.type)) {
                return false;
            } else if (this.isImageUploaded != documents.isImageUploaded) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, documents.imageUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Function to get hash code of obj
     * @return hash code of obj
     **/
    @Override
    public int hashCode() {
        String value = this.side;
        int result = (value == null ? 0 : value.hashCode()) * 31;
        Boolean optional = this.isOptional;
        result = (result + (optional == null ? 0 : optional.hashCode())) * 31;
        value = this.event;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.eventToken;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.title;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.type;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int uploadedHash = Boolean.hashCode(this.isImageUploaded);
        return (result + uploadedHash) * 31 + this.imageUrl.hashCode();
    }

    /**
     * Function to generate String representation of TouristDocuments
     * @return String representation of TouristDocuments
     **/
    @Override
    @NotNull
    public String toString() {
        // Null fields print as the text "null".
        return "TouristDocuments(side=" + this.side + ", isOptional=" + this.isOptional + ", event=" + this.event + ", eventToken=" + this.eventToken + ", title=" + this.title + ", type=" + this.type + ", isImageUploaded=" + this.isImageUploaded + ", imageUrl=" + this.imageUrl + ')';
    }

}
