/*
 * Holds five required strings (a name, an email, an image URL, a currency and an amount kept as
 * text) in a parcelable, value-compared form. The constructor rejects null for each of them.
 * writeToParcel and the Creator move the five strings in one fixed order with no flags, so a null
 * coming back from the parcel makes the Creator's constructor call throw.
 */
package ae.velvolix.fragments.validation.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDataUIModel implements Parcelable {
   @NotNull
   public static final Parcelable.Creator<ProfileDataUIModel> CREATOR = new Creator();
   @NotNull
   private final String fullName;
   public String getFullName() { return this.fullName; }
   @NotNull
   private final String email;
   public String getEmail() { return this.email; }
   @NotNull
   private final String profileImageUrl;
   public String getProfileImageUrl() { return this.profileImageUrl; }
   @NotNull
   private final String currency;
   public String getCurrency() { return this.currency; }
   @NotNull
   private final String amount;
   /**
    * The amount is text, so equality compares characters: "10" and "10.0" are different values.
    */
   public String getAmount() { return this.amount; }

   @Override
   @NotNull
   public String toString() {
      return "ProfileDataUIModel(fullName=" + this.fullName + ", email=" + this.email + ", profileImageUrl=" + this.profileImageUrl + ", currency=" + this.currency + ", amount=" + this.amount + ")";
   }

   @Override
   public int hashCode() {
      // Folds the five strings with the 31 multiplier in field order, so swapping the values of
      // two fields changes the result.
      int result = this.fullName.hashCode();
      result = result * 31 + this.email.hashCode();
      result = result * 31 + this.profileImageUrl.hashCode();
      result = result * 31 + this.currency.hashCode();
      result = result * 31 + this.amount.hashCode();
      return result;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof ProfileDataUIModel) {
            ProfileDataUIModel model = (ProfileDataUIModel)other;
            // All five must match. Since none can be null, areEqual reduces to String.equals,
            // which is case-sensitive.
            if (Intrinsics.areEqual(this.fullName, model.fullName) && Intrinsics.areEqual(this.email, model.email) && Intrinsics.areEqual(this.profileImageUrl, model.profileImageUrl) && Intrinsics.areEqual(this.currency, model.currency) && Intrinsics.areEqual(this.amount, model.amount)) {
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
    * Every check runs before any field is assigned, so a null argument throws and no half-filled
    * instance is built.
    */
   public ProfileDataUIModel(@NotNull String fullName, @NotNull String email, @NotNull String profileImageUrl, @NotNull String currency, @NotNull String amount) {
      Intrinsics.checkNotNullParameter(fullName, "fullName");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
      Intrinsics.checkNotNullParameter(currency, "currency");
      Intrinsics.checkNotNullParameter(amount, "amount");
      this.fullName = fullName;
      this.email = email;
      this.profileImageUrl = profileImageUrl;
      this.currency = currency;
      this.amount = amount;
   }

   @NotNull
   public final String component1() {
      return this.fullName;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      // The write order fullName, email, profileImageUrl, currency, amount is the only contract
      // with the Creator. A field added or moved here must move there too.
      dest.writeString(this.fullName);
      dest.writeString(this.email);
      dest.writeString(this.profileImageUrl);
      dest.writeString(this.currency);
      dest.writeString(this.amount);
   }

   public static final class Creator implements Parcelable.Creator<ProfileDataUIModel> {
      @Override
      @NotNull
      public final ProfileDataUIModel createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are read left to right, so the five readString calls map back to the fields
         // in write order.
         return new ProfileDataUIModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      @NotNull
      public final ProfileDataUIModel[] newArray(int size) {
         return new ProfileDataUIModel[size];
      }
   }
}
