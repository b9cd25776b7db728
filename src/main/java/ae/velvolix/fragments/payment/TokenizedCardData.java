/*
 * Carries a tokenised card's channel, token and card digits as non-null strings, compared by
 * value. As a Parcelable it can travel in a Bundle or Intent. writeToParcel writes the three
 * strings in the order channel, token, bin, and CardDataCreator reads them back in that same order
 * to rebuild the object.
 */
package ae.velvolix.fragments.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TokenizedCardData implements Parcelable {
   @NotNull
   private final String channel;
   @NotNull
   private final String token;
   @NotNull
   private final String bin;
   @NotNull
   public static final Parcelable.Creator<TokenizedCardData> CREATOR = new TokenizedCardData.CardDataCreator();

   public TokenizedCardData(@NotNull String channel, @NotNull String token, @NotNull String bin) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(bin, "bin");
      this.channel = channel;
      this.token = token;
      this.bin = bin;
   }

   /** The payment channel the card was tokenised for (e.g. "sa_channel"). */
   @NotNull
   public final String getChannel() {
      return this.channel;
   }

   /** The card token the gateway returned. */
   @NotNull
   public final String getToken() {
      return this.token;
   }

   /** The card's first six digits. */
   @NotNull
   public final String getBin() {
      return this.bin;
   }

   @NotNull
   public final String component1() {
      return this.channel;
   }

   public final int describeContents() {
      // 0 means the parcel holds no file descriptors.
      return 0;
   }

   public final void writeToParcel(@NotNull Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      // This write order must match the reads in createFromParcel; swapping two writes would swap
      // those fields in the rebuilt object.
      dest.writeString(this.channel);
      dest.writeString(this.token);
      dest.writeString(this.bin);
   }

   @NotNull
   public String toString() {
      return "TokenizedCardData(channel=" + this.channel + ", token=" + this.token + ", bin=" + this.bin + ")";
   }

   public int hashCode() {
      int channelHash = this.channel.hashCode();
      int tokenHash = this.token.hashCode();
      // Combines the three string hashes with multiplier 31. No null case is needed because the
      // constructor rejects nulls.
      return (channelHash * 31 + tokenHash) * 31 + this.bin.hashCode();
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TokenizedCardData)) {
         return false;
      } else {
         TokenizedCardData data = (TokenizedCardData)other;
         if (!Intrinsics.areEqual(this.channel, data.channel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.token, data.token)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.bin, data.bin);
         }
      }
   }

   public static final class CardDataCreator implements Parcelable.Creator<TokenizedCardData> {
      @NotNull
      public final TokenizedCardData createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so the three reads line up with the write order.
         // If readString returns null, the constructor's checks throw.
         return new TokenizedCardData(parcel.readString(), parcel.readString(), parcel.readString());
      }

      @NotNull
      public final TokenizedCardData[] newArray(int size) {
         // The new array's elements are all null.
         return new TokenizedCardData[size];
      }
   }
}
