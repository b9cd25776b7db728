package ae.velvolix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Backend
import java.io.File
import java.io.FileOutputStream

/**
 * The app as a user starts it: the backend stand-in on 127.0.0.1, the launcher activity from the
 * manifest, then each started activity in turn. Steps are "tap TEXT|ID", "type ID TEXT", "back"
 * and "wait MS"; after each one the texts on screen are printed and a PNG is written.
 */
class StartSession(private val shots: File? = null) {
    val app: Application = RuntimeEnvironment.getApplication()
    val backend = Backend()
    private var controller: ActivityController<out Activity>? = null
    private var shot = 0
    val activity: Activity get() = controller!!.get()

    fun launch(): StartSession {
        System.setProperty("api.base.url", backend.start())
        // A debug build: its client may speak plain http to the stand-in on this machine.
        System.setProperty("app.debug", "true")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.2048; longitude = 55.2708; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        shadowOf(locationManager).simulateLocation(location)
        settle()
        return this
    }

    /**
     * Signs in as a new user does: the location consent, "Log in" on the intro, the phone number,
     * then the code that the backend sent to it.
     */
    fun signIn(phone: String = "501234567"): StartSession {
        launch()
        step("tap Accept")
        step("tap Log in")
        step("type phone_field $phone")
        step("tap continue_button")
        step("type otp_view ${backend.sentCodes.getValue("+971 $phone")}")
        return this
    }

    /**
     * Follows one of the app's deep links from the screen on show, as an in-app link does (a
     * profile menu row, a banner): the app's DeepLinkHandler routes it ("app/e-wallet": the
     * registered route whose address ends so).
     */
    fun openLink(path: String): StartSession {
        val route = org.koin.java.KoinJavaComponent.get<unnamed.DeepLinkRegistry>(unnamed.DeepLinkRegistry::class.java)
            .links.map { it.uri.toString() }.first { it.endsWith("://$path") }
        org.koin.java.KoinJavaComponent.get<unnamed.DeepLinkHandler>(unnamed.DeepLinkHandler::class.java)
            .dispatchDeepLink(activity as androidx.appcompat.app.AppCompatActivity, android.net.Uri.parse(route), null)
        settle()
        return this
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper while the network answers, following each activity that is started. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                open(next)
                continue
            }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun step(line: String) {
        val parts = line.trim().split(" ", limit = 3)
        when (parts[0]) {
            // A tap lands on the view, or on the nearest one around it that takes taps.
            "tap" -> await(line.trim().substringAfter(' ')).let { v ->
                generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v
            }.performClick()
            "type" -> (await(parts[1]) as EditText).setText(parts.getOrElse(2) { "" })
            "back" -> activity.onBackPressed()
            "wait" -> settle(parts[1].toLong())
        }
        settle(if (parts[0] == "wait") 0 else 1500)
    }

    /** The view, once it is on screen: a slow first start may take a few seconds to show it. */
    private fun await(key: String): View {
        repeat(20) { find(key)?.let { return it }; settle(250) }
        return find(key) ?: error("Nothing on screen is \"$key\": ${texts()}")
    }

    /** The open dialog's window first, then the activity's. */
    private fun roots(): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        if (id != 0) roots().firstNotNullOfOrNull { it.findViewById<View>(id) }?.let { return it }
        return roots().flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == key }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The texts a user sees: shown text views, then the latest toast. */
    fun texts(): List<String> {
        val shown = roots().flatMap { views(it) }
            .filter { it is TextView && it.isShown && it.text.isNotBlank() }
            .map { (it as TextView).text.toString() }
        return shown + listOfNotNull(ShadowToast.getTextOfLatestToast())
    }

    fun report(title: String) {
        println("== $title: ${activity.javaClass.simpleName}")
        texts().forEach { println("  $it") }
        shots?.let { dir ->
            dir.mkdirs()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, "%02d.png".format(shot++))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  [${file.path}]")
        }
    }

    fun close() = backend.close()
}
