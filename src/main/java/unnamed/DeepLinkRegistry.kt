package unnamed

import ae.velvolix.deeplinks.DeepLink
import android.net.Uri
import android.os.Bundle

/**
 * The app's deep-link routes, in the order they were added; an incoming URI goes to the first
 * route whose matcher accepts it.
 */
class DeepLinkRegistry(val links: List<DeepLink>) {

    /** The first route that matches the URI (with the extras that came with it), or null. */
    fun resolve(uri: Uri, extras: Bundle?): DeepLink? = links.firstOrNull { it.matches(uri, extras) }
}
