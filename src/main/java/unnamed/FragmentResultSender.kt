package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/**
 * Results between screens through the androidx Fragment Result API, on the fragment's parent
 * fragment manager: a screen sends a bundle under a request key and the screen that listens under
 * that key receives it once it is at least STARTED. The callers name the same calls in several
 * forms (listen / setResultListener / setFragmentResultListener, send / sendResult,
 * clear / clearResult).
 */
object FragmentResultSender {

    /** Listens for results under [requestKey]; a new listener for the key replaces the old one. */
    @JvmStatic
    fun listen(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
        fragment.setFragmentResultListener(requestKey) { key, bundle -> listener(key, bundle) }
    }

    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        listen(fragment, requestKey, listener)

    @JvmStatic
    fun setFragmentResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        listen(fragment, requestKey, listener)

    /** Sends [result] under [requestKey] to the screen that listens for it. */
    @JvmStatic
    fun send(fragment: Fragment, requestKey: String, result: Bundle) {
        fragment.setFragmentResult(requestKey, result)
    }

    @JvmStatic
    fun sendResult(fragment: Fragment, requestKey: String, result: Bundle) = send(fragment, requestKey, result)

    /** Drops a result stored under [requestKey] that nobody received yet, and the key's listener. */
    @JvmStatic
    fun clear(fragment: Fragment, requestKey: String) {
        fragment.clearFragmentResult(requestKey)
        fragment.clearFragmentResultListener(requestKey)
    }

    @JvmStatic
    fun clearResult(fragment: Fragment, requestKey: String) = clear(fragment, requestKey)
}
