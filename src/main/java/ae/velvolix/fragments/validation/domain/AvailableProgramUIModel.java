/*
 * Wraps an optional list of available verticals so it can travel inside an Android Parcel and be
 * compared by value. writeToParcel writes a presence flag, then the element count, then each
 * element in order. The nested Creator reads that same sequence back, so the two methods must
 * change together. equals and hashCode depend only on the list, and a null list is kept distinct
 * from an empty one.
 */
package ae.velvolix.fragments.validation.domain;

import ae.velvolix.datamodel.ProfileValidationResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableProgramUIModel implements Parcelable {
   @NotNull
   public static final Parcelable.Creator<AvailableProgramUIModel> CREATOR = new Creator();
   /**
    * Null means no list was supplied. On the wire it costs a single 0 int, whereas an empty list
    * writes 1 followed by a size of 0.
    */
   @Nullable
   private final List<ProfileValidationResponse.AvailableVerticals> availableVerticals;
   public List<ProfileValidationResponse.AvailableVerticals> getAvailableVerticals() { return this.availableVerticals; }

   @Override
   @NotNull
   public String toString() {
      return "AvailableProgramUIModel(availableVerticals=" + this.availableVerticals + ")";
   }

   @Override
   public int hashCode() {
      List<ProfileValidationResponse.AvailableVerticals> availableVerticals = this.availableVerticals;
      return availableVerticals == null ? 0 : availableVerticals.hashCode();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof AvailableProgramUIModel) {
            AvailableProgramUIModel model = (AvailableProgramUIModel)other;
            // Intrinsics.areEqual treats two null lists as equal and otherwise defers to
            // List.equals, so both element order and element equality matter.
            if (Intrinsics.areEqual(this.availableVerticals, model.availableVerticals)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   public AvailableProgramUIModel(@Nullable List<ProfileValidationResponse.AvailableVerticals> availableVerticals) {
      this.availableVerticals = availableVerticals;
   }

   // Bit 1 of the mask means "use the default (null) list".
   public AvailableProgramUIModel(List availableVerticals, int mask, DefaultConstructorMarker $constructor_marker) {
      this((mask & 1) != 0 ? null : availableVerticals);
   }

   public AvailableProgramUIModel() {
      this((List)null, 1, (DefaultConstructorMarker)null);
   }

   @Nullable
   public final List<ProfileValidationResponse.AvailableVerticals> component1() {
      return this.availableVerticals;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      List<ProfileValidationResponse.AvailableVerticals> availableVerticals = this.availableVerticals;
      // Layout for two entries: int 1, int 2, then each entry's own fields. For null, only int 0
      // is written.
      if (availableVerticals == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         dest.writeInt(availableVerticals.size());
         Iterator<ProfileValidationResponse.AvailableVerticals> iterator = availableVerticals.iterator();

         while(iterator.hasNext()) {
            ProfileValidationResponse.AvailableVerticals verticals = iterator.next();
            verticals.writeToParcel(dest, flags);
         }

      }
   }

   public static final class Creator implements Parcelable.Creator<AvailableProgramUIModel> {
      @Override
      @NotNull
      public final AvailableProgramUIModel createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         List<ProfileValidationResponse.AvailableVerticals> list = null;
         // A nonzero flag means a list follows. Its size is read next, and exactly that many
         // entries are rebuilt through the element type's CREATOR, each consuming its record from
         // the current parcel position.
         if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            list = new ArrayList<>(size);

            for(int i = 0; i != size; ++i) {
               list.add(ProfileValidationResponse.AvailableVerticals.CREATOR.createFromParcel(parcel));
            }
         }

         return new AvailableProgramUIModel(list);
      }

      @Override
      @NotNull
      public final AvailableProgramUIModel[] newArray(int size) {
         return new AvailableProgramUIModel[size];
      }
   }
}
