/*
 * Holds one check for display: six required text or list fields, two boolean flags, and four
 * optional values, one of which is nested profile data. equals compares all twelve fields, and
 * hashCode folds them in declaration order. writeToParcel emits the fields in a fixed order, using
 * ints for the booleans and a presence flag for the nested data. The Creator reads them back in
 * exactly that order, so adding or reordering a field means editing both methods together.
 */
package ae.velvolix.fragments.validation.domain;

import ae.velvolix.datamodel.ProfileValidationResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PCCheckUIModel implements Parcelable {
   @NotNull
   public static final Parcelable.Creator<PCCheckUIModel> CREATOR = new Creator();
   @NotNull
   private final String status;
   public String getStatus() { return this.status; }
   private final boolean active;
   public boolean isActive() { return this.active; }
   @NotNull
   private final String code;
   public String getCode() { return this.code; }
   @NotNull
   private final String title;
   public String getTitle() { return this.title; }
   @NotNull
   private final String description;
   public String getDescription() { return this.description; }
   @NotNull
   private final String label;
   public String getLabel() { return this.label; }
   @NotNull
   private final List<String> tags;
   public List<String> getTags() { return this.tags; }
   private final boolean isForAll;
   public boolean isForAll() { return this.isForAll; }
   @Nullable
   private final String link;
   public String getLink() { return this.link; }

   @Nullable
   private final ProfileValidationResponse.ProfileData data;
   public ProfileValidationResponse.ProfileData getData() { return this.data; }
   @Nullable
   private final String event;
   public String getEvent() { return this.event; }
   @Nullable
   private final String eventToken;
   public String getEventToken() { return this.eventToken; }

   @Override
   @NotNull
   public String toString() {
      return "PCCheckUIModel(status=" + this.status + ", active=" + this.active + ", code=" + this.code + ", title=" + this.title + ", description=" + this.description + ", label=" + this.label + ", tags=" + this.tags + ", isForAll=" + this.isForAll + ", link=" + this.link + ", data=" + this.data + ", event=" + this.event + ", eventToken=" + this.eventToken + ")";
   }

   @Override
   public int hashCode() {
      String text = this.status;
      int result = text.hashCode();
      // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping active changes the
      // hash.
      result = result * 31 + Boolean.hashCode(this.active);
      result = result * 31 + this.code.hashCode();
      result = result * 31 + this.title.hashCode();
      result = result * 31 + this.description.hashCode();
      result = result * 31 + this.label.hashCode();
      result = result * 31 + this.tags.hashCode();
      result = result * 31 + Boolean.hashCode(this.isForAll);
      // The multiply is done on its own line and the link added after it; a null link contributes
      // 0.
      result = result * 31;
      text = this.link;
      result += text == null ? 0 : text.hashCode();
      ProfileValidationResponse.ProfileData profileData = this.data;
      result = result * 31 + (profileData == null ? 0 : profileData.hashCode());
      text = this.event;
      result = result * 31 + (text == null ? 0 : text.hashCode());
      text = this.eventToken;
      return result * 31 + (text == null ? 0 : text.hashCode());
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof PCCheckUIModel) {
            PCCheckUIModel model = (PCCheckUIModel)other;
            // Booleans compare with ==, and the rest go through Intrinsics.areEqual, so two null
            // optional fields count as equal.
            if (Intrinsics.areEqual(this.status, model.status) && this.active == model.active && Intrinsics.areEqual(this.code, model.code) && Intrinsics.areEqual(this.title, model.title) && Intrinsics.areEqual(this.description, model.description) && Intrinsics.areEqual(this.label, model.label) && Intrinsics.areEqual(this.tags, model.tags) && this.isForAll == model.isForAll && Intrinsics.areEqual(this.link, model.link) && Intrinsics.areEqual(this.data, model.data) && Intrinsics.areEqual(this.event, model.event) && Intrinsics.areEqual(this.eventToken, model.eventToken)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Only the six required references are checked. The flags are primitives, and link, data, event
    * and eventToken may be null.
    */
   public PCCheckUIModel(@NotNull String status, boolean active, @NotNull String code, @NotNull String title, @NotNull String description, @NotNull String label, @NotNull List<String> tags, boolean isForAll, @Nullable String link, @Nullable ProfileValidationResponse.ProfileData data,@Nullable String event, @Nullable String eventToken) {
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(tags, "tags");
      this.status = status;
      this.active = active;
      this.code = code;
      this.title = title;
      this.description = description;
      this.label = label;
      this.tags = tags;
      this.isForAll = isForAll;
      this.link = link;
      this.data = data;
      this.event = event;
      this.eventToken = eventToken;
   }

   @NotNull
   public final String component1() {
      return this.status;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeString(this.status);
      // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
      // as true.
      dest.writeInt(this.active ? 1 : 0);
      dest.writeString(this.code);
      dest.writeString(this.title);
      dest.writeString(this.description);
      dest.writeString(this.label);
      // Pairs with createStringArrayList in the Creator, which rebuilds the list element by
      // element.
      dest.writeStringList(this.tags);
      dest.writeInt(this.isForAll ? 1 : 0);
      // Nullable strings need no extra flag, since writeString records null itself and readString
      // returns it.
      dest.writeString(this.link);
      ProfileValidationResponse.ProfileData data = this.data;
      // The nested profile data is preceded by a 0 or 1 flag. Only when the flag is 1 are its own
      // fields written, and the Creator checks the same flag before reading them.
      if (data == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         data.writeToParcel(dest, flags);
      }
      dest.writeString(this.event);
      dest.writeString(this.eventToken);
   }

   public static final class Creator implements Parcelable.Creator<PCCheckUIModel> {
      @Override
      @NotNull
      public final PCCheckUIModel createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads run left to right in write order: status, active flag, four strings, tags,
         // isForAll flag, link, optional data, event, eventToken. A null read for any required
         // string or for the tag list makes the constructor throw.
         return new PCCheckUIModel(parcel.readString(), parcel.readInt() != 0, parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.createStringArrayList() ,parcel.readInt() != 0,parcel.readString(),parcel.readInt() == 0 ? null : ProfileValidationResponse.ProfileData.CREATOR.createFromParcel(parcel),parcel.readString(),parcel.readString());
      }

      @Override
      @NotNull
      public final PCCheckUIModel[] newArray(int size) {
         return new PCCheckUIModel[size];
      }
   }
}
