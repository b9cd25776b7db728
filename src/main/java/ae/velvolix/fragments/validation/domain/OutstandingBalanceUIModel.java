/*
 * Carries a currency string and an optional float amount across Parcel boundaries and compares
 * them by value. writeToParcel writes the currency, then a presence flag, then the float only when
 * it is present. The Creator reads in that same order.
 */
package ae.velvolix.fragments.validation.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OutstandingBalanceUIModel implements Parcelable {
   @NotNull
   public static final Parcelable.Creator<OutstandingBalanceUIModel> CREATOR = new Creator();
   @NotNull
   private String currency;
   @Nullable
   private Float amount;

   @Override
   @NotNull
   public String toString() {
      return "OutstandingBalanceUIModel(currency=" + this.currency + ", amount=" + this.amount + ")";
   }

   @Override
   public int hashCode() {
      int result = this.currency.hashCode();
      Float amount = this.amount;
      // Combines the fields with the usual 31 multiplier. A null amount adds 0, so ("USD", null)
      // hashes to "USD".hashCode() * 31.
      return result * 31 + (amount == null ? 0 : amount.hashCode());
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof OutstandingBalanceUIModel) {
            OutstandingBalanceUIModel model = (OutstandingBalanceUIModel)other;
            // Float amounts compare through Float.equals, so NaN equals NaN and 0.0f differs from
            // -0.0f.
            if (Intrinsics.areEqual(this.currency, model.currency) && Intrinsics.areEqual(this.amount, model.amount)) {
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

   public OutstandingBalanceUIModel(@NotNull String currency, @Nullable Float amount) {
      Intrinsics.checkNotNullParameter(currency, "currency");
      this.currency = currency;
      this.amount = amount;
   }

   @NotNull
   public final String component1() {
      return this.currency;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeString(this.currency);
      Float amount = this.amount;
      // For 12.5f the parcel holds the currency, int 1, then 12.5. For null, only int 0 follows
      // the currency.
      if (amount == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         dest.writeFloat(amount.floatValue());
      }
   }

   public static final class Creator implements Parcelable.Creator<OutstandingBalanceUIModel> {
      @Override
      @NotNull
      public final OutstandingBalanceUIModel createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments evaluate left to right, which keeps the reads in write order. A null currency
         // read from the parcel makes the constructor's null check throw.
         return new OutstandingBalanceUIModel(parcel.readString(), parcel.readInt() == 0 ? null : parcel.readFloat());
      }

      @Override
      @NotNull
      public final OutstandingBalanceUIModel[] newArray(int size) {
         return new OutstandingBalanceUIModel[size];
      }
   }

   @Nullable
   public final Float getAmount() {
      return amount;
   }

   @NotNull
   public final String getCurrency() {
      return currency;
   }
}
