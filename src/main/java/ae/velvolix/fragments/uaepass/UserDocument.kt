package ae.velvolix.fragments.uaepass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import unnamed.BaseModel

@Parcelize
data class UserDocument(
    @SerializedName("requestId")
    val requestId: String
) : BaseModel(), Parcelable
