package ae.velvolix.lease.gateway

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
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
     * unparcelling.
     */
    @IgnoredOnParcel
    var imageCached: Bitmap? = null
}
