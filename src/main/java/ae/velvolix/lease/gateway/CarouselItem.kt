package ae.velvolix.lease.gateway

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import android.os.Parcel

/**
 * Parcelable written by hand (the Parcelize compiler plugin does not run in this build): the
 * constructor properties go through the parcel in declaration order.
 */
data class CarouselItem(
    val type: Type,
    val title: String,
    val description: String,
    val image: String,
    val link: String? = null,
    val placeHolder: Int,
    @SerializedName("eligibility_questions")
    val eligibilityQuestions : List<EligibilityQuestions>? = null,
    val tag: String? = null,
    @SerializedName("is_new")
    val isNewVertical: Boolean? = false,
    @SerializedName("flutter_migration_enabled")
    val flutterMigrationEnabled: Boolean? = false,
) : Parcelable {

    enum class Type {
        UNKNOWN,
        LEASING,
        SHARING,
        P2P,
        TAGS_SHORTCUT,
        SURFBOARD,
    }

    /**
     * Declared in the body, so it is left out of the parcel, equals and hashCode; it is null after
     * unparcelling. Transient, so Gson neither reads nor builds an adapter for it.
     */
    @Transient
    var imageCached: Bitmap? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(image)
        dest.writeString(link)
        dest.writeInt(placeHolder)
        dest.writeTypedList(eligibilityQuestions)
        dest.writeString(tag)
        dest.writeValue(isNewVertical)
        dest.writeValue(flutterMigrationEnabled)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarouselItem> = object : Parcelable.Creator<CarouselItem> {
            override fun createFromParcel(parcel: Parcel): CarouselItem = CarouselItem(
                Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.createTypedArrayList(EligibilityQuestions.CREATOR),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            )

            override fun newArray(size: Int): Array<CarouselItem?> = arrayOfNulls(size)
        }
    }
}
