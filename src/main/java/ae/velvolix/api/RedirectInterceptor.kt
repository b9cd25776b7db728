/*
 * Post-processes every HTTP response in this OkHttp interceptor, branching on the status code. A
 * 403 has its body swapped for a fixed error JSON, while 400 and 401 only trigger side effects.
 * Every other response whose URL is outside the bypass list is read, checked for error codes that
 * raise the auth-change or profile-check callbacks, and then passed on with a rebuilt body.
 * EkarResponse is the shape parsed for the profile-check case.
 */
package ae.velvolix.api

import ae.velvolix.R
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import unnamed.AuthChangeListener
import unnamed.AuthServers
import unnamed.BaseResponse
import unnamed.ProfileCheckListener
import unnamed.SessionCache
import unnamed.ToastHelper
import unnamed.UserProvider

class RedirectInterceptor(
    private val gson: Gson,
    private val prefsRepo: SessionCache,
    private val userProvider: UserProvider,
    private val onAuthChanges: AuthChangeListener,
    private val onProfileCheck: ProfileCheckListener,
) : Interceptor {

    // Parcelable written by hand: the build has no parcelize compiler plugin.
    data class EkarResponse(val data: EkarResponse.VerticalData?) : BaseResponse(), Parcelable {

        /**
         * Holds the single string read from the JSON field "vertical"; it is handed unchanged to
         * onProfileCheck.
         */
        data class VerticalData(
            @SerializedName("vertical") val vertical: String,
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(vertical)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<VerticalData> {
                    // A null string read from the parcel becomes an empty string, so the non-null
                    // vertical field always gets a value.
                    override fun createFromParcel(source: Parcel) = VerticalData(source.readString().orEmpty())
                    override fun newArray(size: Int) = arrayOfNulls<VerticalData>(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a presence flag before the nested object, and createFromParcel must read that
            // int first, with 0 meaning data is null, or the fields would be read out of order.
            dest.writeInt(if (data == null) 0 else 1)
            data?.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EkarResponse> {
                override fun createFromParcel(source: Parcel) =
                    EkarResponse(if (source.readInt() == 0) null else VerticalData.CREATOR.createFromParcel(source))
                override fun newArray(size: Int) = arrayOfNulls<EkarResponse>(size)
            }
        }
    }

    /**
     * Raises the auth-change callback only while a user is logged in; with no user it does
     * nothing.
     */
    private fun notifyIfLoggedIn() {
        if (userProvider.isLoggedIn()) onAuthChanges.onChanged()
    }

    /**
     * These are matched as substrings of the full URL, so any request whose URL contains one,
     * query string included, is returned with its body unread.
     */
    private val bypassPaths = listOf("invoice/download", "invoice/outstanding_balance/download")
    private val logoutErrorCodes = listOf("NIM-17", "NIM-25", "NIM-43", "NIM-79")
    /**
     * Fixed body given to every 403 response; the 403 status code itself is kept.
     */
    private val emptyErrorJson = """{"status":false,"result":"","message":null}"""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        when (response.code) {
            HttpCode.FORBIDDEN.code -> {
                // The original body is closed before it is replaced, so its stream is released.
                response.body?.close()
                response = response.newBuilder()
                    .body(emptyErrorJson.toResponseBody())
                    .build()
            }

            HttpCode.BAD_REQUEST.code -> {
                // Each refresh URL goes through AuthServers.resolve and is compared as an exact
                // string with the request URL; only a 400 from a refresh call may notify, and any
                // other 400 shows a toast.
                if (request.url.toString() == AuthServers.resolve("https://auth.carshare.example/api/jwt/refresh") ||
                    request.url.toString() == AuthServers.resolve("https://fusionauth.prod.carshare.example/api/jwt/refresh")
                ) {
                    notifyIfLoggedIn()
                } else
                    ToastHelper.showMessage(R.string.data_unavail)
            }

            HttpCode.UNAUTHORIZED.code -> {
                // A 401 notifies only when no refresh token is stored; with a token present the
                // response is returned unchanged.
                if (prefsRepo.authorization?.refreshToken.isNullOrBlank()) {
                    notifyIfLoggedIn()
                }
            }

            else -> {
                // Skip modification for paths containing bypass keywords
                if (request.url.toString().let { url -> bypassPaths.any(url::contains) })
                    return response

                // Modify response body for other paths
                response.body?.let { responseBody ->
                    var stringValue = responseBody.string()
                    // string() consumes the body, so the content type is kept here to rebuild an
                    // equivalent body below.
                    val contentType = responseBody.contentType()

                    try {
                        gson.fromJson(stringValue, BaseResponse::class.java)
                    } catch (e: Exception) {
                        ToastHelper.showErrorMessage("Network Error Please try again later")
                        e.printStackTrace()
                        // On a parse failure the toast is shown and null skips the error-code
                        // checks, but the response is still rebuilt from the same text.
                        null
                    }?.let {
                        // For this code the same text is parsed a second time as EkarResponse to
                        // reach the vertical field; a missing data or vertical skips the callback.
                        if (it.errorCode == "NIM-83") {
                            try {
                                gson.fromJson(stringValue, EkarResponse::class.java)
                            } catch (e: Exception) {
                                ToastHelper.showErrorMessage("Network Error Please try again later")
                                e.printStackTrace()
                                null
                            }?.let { me ->
                                me.data?.vertical?.let { vertical ->
                                    onProfileCheck.check(vertical)
                                }
                            }
                        } else if (logoutErrorCodes.contains(it.errorCode)) {
                            notifyIfLoggedIn()
                        }
                    }

                    // Needed because the original body has already been read; without it the
                    // caller would receive an exhausted stream.
                    response = response
                        .newBuilder()
                        .body(stringValue.toResponseBody(contentType))
                        .build()
                }
            }
        }
        return response
    }
}
