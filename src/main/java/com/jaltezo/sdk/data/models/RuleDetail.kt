/*
 * Wraps a Gson-mapped rule name and optional InterimRuleResult as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: name, presence flag, then the
 * result's name.
 */
package com.jaltezo.sdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RuleDetail(
    @SerializedName("name")
    val name: String?,
    @SerializedName("result")
    val result: InterimRuleResult?
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    // A leading 0/1 marks whether a result follows
    if (result == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(result.name)
    }
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<RuleDetail> {
    override fun createFromParcel(parcel: Parcel): RuleDetail {
      // The flag is read before the result name, matching the write order. The !! throws if a 1
      // flag is followed by a null string, and valueOf throws on an unknown name.
      return RuleDetail(
          parcel.readString(),
          parcel.readInt().takeIf { it != 0 }?.let { InterimRuleResult.valueOf(parcel.readString()!!) }
      )
    }

    override fun newArray(size: Int): Array<RuleDetail?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RuleDetail> = Creator()
  }
}
