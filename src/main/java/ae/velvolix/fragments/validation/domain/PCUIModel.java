/*
 * Bundles the list of check models with the available-program model and the profile data model
 * into one parcelable state. writeToParcel writes the check count and each check, then delegates
 * to the two nested models. The Creator reads them back in the same order through each type's
 * CREATOR, so every nested layout must stay in step with its reader. Equality and hashing cover
 * all three parts.
 */
package ae.velvolix.fragments.validation.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PCUIModel implements Parcelable {
   @NotNull
   public static final Parcelable.Creator<PCUIModel> CREATOR = new Creator();
   @NotNull
   private final List<PCCheckUIModel> checks;
   public List<PCCheckUIModel> getChecks() { return this.checks; }
   @NotNull
   private final AvailableProgramUIModel availableProgramUIModel;
   public AvailableProgramUIModel getAvailableProgramUIModel() { return this.availableProgramUIModel; }
   @NotNull
   private final ProfileDataUIModel profileData;
   public ProfileDataUIModel getProfileData() { return this.profileData; }

   @Override
   @NotNull
   public String toString() {
      return "PCUIModel(checks=" + this.checks + ", availableProgramUIModel=" + this.availableProgramUIModel + ", profileData=" + this.profileData + ")";
   }

   @Override
   public int hashCode() {
      // Folds the three parts with the 31 multiplier: (checks * 31 + program) * 31 + profile.
      int result = this.checks.hashCode();
      result = result * 31 + this.availableProgramUIModel.hashCode();
      result = result * 31 + this.profileData.hashCode();
      return result;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof PCUIModel) {
            PCUIModel model = (PCUIModel)other;
            if (Intrinsics.areEqual(this.checks, model.checks) && Intrinsics.areEqual(this.availableProgramUIModel, model.availableProgramUIModel) && Intrinsics.areEqual(this.profileData, model.profileData)) {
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

   public PCUIModel(@NotNull List<PCCheckUIModel> checks, @NotNull AvailableProgramUIModel availableProgramUIModel, @NotNull ProfileDataUIModel profileData) {
      Intrinsics.checkNotNullParameter(checks, "checks");
      Intrinsics.checkNotNullParameter(availableProgramUIModel, "availableProgramUIModel");
      Intrinsics.checkNotNullParameter(profileData, "profileData");
      this.checks = checks;
      this.availableProgramUIModel = availableProgramUIModel;
      this.profileData = profileData;
   }

   @NotNull
   public final List<PCCheckUIModel> component1() {
      return this.checks;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      List<PCCheckUIModel> checks = this.checks;
      // The count comes first so the reader knows how many check records follow. For an empty
      // list, only the 0 is written before the nested models.
      dest.writeInt(checks.size());
      Iterator<PCCheckUIModel> iterator = checks.iterator();
      while(iterator.hasNext()) {
         PCCheckUIModel model = iterator.next();
         model.writeToParcel(dest, flags);
      }
      // No presence flags appear here because all three fields are non-null, so both nested models
      // are always written. The program model still adds its own flag for its inner list.
      this.availableProgramUIModel.writeToParcel(dest, flags);
      this.profileData.writeToParcel(dest, flags);
   }

   public static final class Creator implements Parcelable.Creator<PCUIModel> {
      @Override
      @NotNull
      public final PCUIModel createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         int size = parcel.readInt();
         // The loop stops at i == size, so a size of 0 reads no checks and goes straight to the
         // nested models.
         List<PCCheckUIModel> checks = new ArrayList<>(size);
         for(int i = 0; i != size; ++i) {
            checks.add(PCCheckUIModel.CREATOR.createFromParcel(parcel));
         }
         // Arguments evaluate left to right, so the program model is read before the profile data,
         // matching the write order.
         return new PCUIModel(checks, AvailableProgramUIModel.CREATOR.createFromParcel(parcel), ProfileDataUIModel.CREATOR.createFromParcel(parcel));
      }

      @Override
      @NotNull
      public final PCUIModel[] newArray(int size) {
         return new PCUIModel[size];
      }
   }
}
