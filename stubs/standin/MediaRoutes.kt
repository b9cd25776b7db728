// Stand-in for the backend's media server: a vehicle's photo is one plain PNG (a solid shape) for
// any path under media/; the paths asked for are kept in memory.
package standin

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.WeakHashMap
import javax.imageio.ImageIO

private val mediaRequests = Collections.synchronizedMap(WeakHashMap<Backend, MutableList<String>>())

/** The media paths that were fetched ("media/cars/VIN.png"), oldest first. */
val Backend.mediaRequests: MutableList<String>
    get() = standin.mediaRequests.getOrPut(this) { Collections.synchronizedList(mutableListOf()) }

private val photo: ByteArray by lazy {
    val image = BufferedImage(96, 56, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = Color(0x2E7D32); fillRect(0, 0, 96, 56); dispose() }
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

fun Backend.mediaRoutes() {
    routes["GET media/"] = { request ->
        mediaRequests += request.requestUrl!!.encodedPath.trim('/')
        MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(photo))
    }
}
