/*
 * Extension helpers used across the app for lifecycle-bound flow collection, error toasts, API
 * error parsing, view and keyboard handling, in-app review, spannable text and token replacement.
 * The network path runs through suspend: it executes a Retrofit Call on a dispatcher and wraps the
 * outcome as Success, Rejected, HttpError or NetworkError, using getErrorDescription to read
 * non-2xx bodies. makeLinkClickable builds a ClickableSpan and hands it to setSpanOnAll, which
 * searches for each occurrence of the text.
 */
package ae.velvolix.utils

import ae.velvolix.R
import ae.velvolix.api.HttpCode
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.IBinder
import android.os.Parcelable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import unnamed.AppSession
import unnamed.BaseResponse
import unnamed.Resource
import unnamed.ToastHelper

/**
 * Launches in lifecycleScope, so collection is cancelled when the owner is destroyed; the returned
 * Job can also cancel it early.
 */
fun <T> Flow<T>.collectOn(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State? = null,
    body: suspend (T) -> Unit
) = lifecycleOwner.lifecycleScope.launch {

    // With no state, collection runs for the scope's whole life; with a state, flowWithLifecycle
    // stops collecting below that state and restarts the upstream when it is reached again.
    if (state == null) {
        this@collectOn.collect(body)
    } else {
        flowWithLifecycle(lifecycleOwner.lifecycle, state).collect(body)
    }
}

fun Context.showUnavailableMessage() {
    showMessage(null)
}

/**
 * Chooses by runtime type: an Int is treated as a string resource id, and a value of any other
 * unlisted type shows nothing.
 */
fun Context.showMessage(message: Any?) {
    when (message) {
        null -> {
            ToastHelper.showErrorMessage(getString(R.string.data_unavail))
        }
        is String -> {
            ToastHelper.showErrorMessage(message)
        }
        is Int -> {
            ToastHelper.showErrorMessage(getString(message))
        }
        is Throwable -> {
            ToastHelper.INSTANCE.showNetworkError(this, message)
        }
    }
}

@Throws(IOException::class)
fun retrofit2.Response<*>.getErrorDescription(): String? {
    var error: String? = null
    // Reading the body consumes it, and an IOException from reading propagates to the caller.
    // Example: {"message":"Bad"} has no error_description, so "Bad" is returned.
    errorBody()?.string()?.let { jsonError ->
        val json = Gson().fromJson(jsonError, JsonObject::class.java)
        // A missing key makes json[...] null, and asString then throws a NullPointerException,
        // which is caught so the result stays null.
        try {
            error = if (json.has("error_description")) {
                json["error_description"].asString
            } else {
                json["message"].asString
            }
        } catch (ignored: NullPointerException) { }
    }
    return error
}

val Parcelable.pairWithClassName get() = Pair(this::class.java.name, this)

/**
 * Truncates toward zero using system display metrics, e.g. 8 at density 2.75 gives 22.0, which
 * becomes 22.
 */
val Int.dpToPx: Int get() {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * If the fragment has no view or activity, the token or manager is null and nothing happens.
 */
fun Fragment.hideKeyboard() {
    val windowToken: IBinder? = view?.rootView?.windowToken
    val manager = activity?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

val View.isRtl: Boolean get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

/**
 * onComplete runs when the review flow finishes or when the request fails, so it doesn't tell
 * whether a review was left.
 */
fun Activity.requestAppReview(onComplete: (() -> Unit)? = null) {
    val manager: ReviewManager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val reviewInfo = task.result!!
            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener {
                onComplete?.invoke()
            }
        } else {
            onComplete?.invoke()
        }
    }
}

fun <T : Spannable> T.makeLinkClickable(linkText: String, onClick: () -> Unit): T {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }
    }

    return setSpanOnAll(linkText, span)
}

fun Boolean?.booleanOrFalse(): Boolean = this ?: false

/**
 * Tokens are replaced in map iteration order on the running result, so a value that contains a
 * later token is replaced again.
 */
fun String.replaceTokens(map: Map<String, String>, ignoreCase: Boolean = false): String {
    var result = this

    map.forEach { (token, value) ->
        result = result.replace(token, value, ignoreCase)
    }

    return result
}

/**
 * Throws a NullPointerException if no value has been set yet.
 */
fun <T> LiveData<T>.requireValue(): T = value!!

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Example: in "ab ab" with text "ab", setSpan is called for index 0, then the search from 2 finds
 * 3, then -1 ends the loop.
 */
fun <T : Spannable> T.setSpanOnAll(text: String, span: Any): T {
    var startIndexOfLink = indexOf(text)
    while (startIndexOfLink >= 0) {
        val endIndexOfLink = startIndexOfLink + text.length

        if (startIndexOfLink >= 0) {
            setSpan(span, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The next search starts after the current match
        startIndexOfLink = indexOf(text, endIndexOfLink)
    }

    return this
}

/**
 * execute() blocks, which is why it runs inside withContext on the given dispatcher.
 */
suspend fun <T : BaseResponse> Call<T>.suspend(dispatcher: CoroutineDispatcher = Dispatchers.IO): Resource<T> = withContext(dispatcher) {
    try {
        val requestUrl = request().url.toString()
        val response = execute()
        // A 2xx response with no body is replaced by a BaseResponse with an empty argument.
        if (response.isSuccessful) {
            (response.body() ?: BaseResponse("") as T).let {
                // Responses with another error code are only accepted from the allowed base URLs
                if (it.errorCode == "NIM-0" || AppSession.allowedBaseUrls.any { requestUrl.contains(it) }) {
                    Resource.Success(it)
                } else {
                    Resource.Rejected(it)
                }
            }
        } else {
            // For 401 the body is not parsed and an empty description is passed.
            Resource.HttpError(
                response.code(),
                if (response.code() == HttpCode.UNAUTHORIZED.code) "" else response.getErrorDescription()
            )
        }
    } catch (e: Exception) {
        // Any exception, including failures reading the error body, becomes a NetworkError.
        e.printStackTrace()

        Resource.NetworkError(e)
    }
}

fun Context.setScreenSecure(secure: Boolean) {
    if (secure) LoadingDialog.show(this) else LoadingDialog.dismiss()
}
