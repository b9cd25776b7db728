package ae.velvolix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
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
    /** Where the device is (latitude, longitude): Dubai unless a test puts it elsewhere. */
    var position = 25.2048 to 55.2708

    /**
     * Starts the app from the launcher, or from the given intent (a link or a push tap opening the
     * launcher, or another entry of the manifest); without grantLocation the location permission
     * is left to the user.
     */
    fun launch(intent: Intent? = null, grantLocation: Boolean = true): StartSession {
        // A fresh process: no signed-in user left in memory by an earlier run in this JVM; what the device stored stays.
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.UserSession::class.java, "userData", null)
        // Nor the image loader of an earlier run, whose caches are in that run's folders.
        com.bumptech.glide.Glide.tearDown()
        val url = backend.start()
        System.setProperty("api.base.url", url)
        // The web verticals' pages: the stand-in serves them under web/.
        System.setProperty("webview.base.url", url + "web/")
        // The sign-in servers (hosted login page, token and refresh endpoints) answer on the same stand-in.
        listOf("auth.login.url", "auth.server.url", "fusionauth.server.url").forEach { System.setProperty(it, url) }
        // Remote Config's server answers on the same stand-in.
        System.setProperty("remote.config.url", url + "remote-config/")
        // The in-app engagement SDK's server too; its state starts afresh, as in a new process.
        System.setProperty("plotline.base.url", url)
        so.plotline.insights.PlotlineSdk.instance = null
        so.plotline.insights.FlowController.instance = null
        // A debug build: its client may speak plain http to the stand-in on this machine.
        System.setProperty("app.debug", "true")
        // The device's WebView, which Robolectric reports as not installed: the web verticals open.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // A device's activities show on its display; Robolectric's share a context tied to none (a display context).
        org.robolectric.util.ReflectionHelpers.setField(app.baseContext, "mContextType", 1)
        if (grantLocation) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = position.first; longitude = position.second; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
        // The device's network reaches the internet, as a connected device reports it.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent ?: launch)
        shadowOf(locationManager).simulateLocation(location)
        settle()
        return this
    }

    /** Opens an activity in the running app (a later link or push tap), then lets it settle. */
    fun start(intent: Intent) {
        open(intent)
        settle()
    }

    /**
     * Signs in as a new user does: the location consent, "Log in" on the intro, the phone number,
     * then the code that the backend sent to it.
     */
    fun signIn(phone: String = "501234567", dialCode: String = "+971"): StartSession {
        launch()
        step("tap Accept")
        step("tap Log in")
        step("type phone_field $phone")
        step("tap continue_button")
        step("type otp_view ${backend.sentCodes.getValue("$dialCode $phone")}")
        return this
    }

    /** Takes the photos of the car's four sides that the damage screens ask for (the media disclosure once). */
    fun photographSides() {
        for ((index, side) in listOf("Front left", "Front right", "Back left", "Back right").withIndex()) {
            step("tap $side")
            if (index == 0) step("tap OK")
            val photo = File(app.cacheDir, "side$index.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(activity).receiveResult(Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            settle(500)
        }
    }

    /** The app's own link whose address ends in path ("app/e-wallet"), in the scheme it registers. */
    fun appLink(path: String): String =
        org.koin.java.KoinJavaComponent.get<unnamed.DeepLinkRegistry>(unnamed.DeepLinkRegistry::class.java)
            .links.map { it.uri.toString() }.first { it.endsWith("://$path") }

    /**
     * Follows one of the app's deep links from the screen on show, as an in-app link does (a
     * profile menu row, a banner): the app's DeepLinkHandler routes it ("app/e-wallet": the
     * registered route whose address ends so).
     */
    fun followInApp(path: String): StartSession {
        org.koin.java.KoinJavaComponent.get<unnamed.DeepLinkHandler>(unnamed.DeepLinkHandler::class.java)
            .dispatchDeepLink(activity as androidx.appcompat.app.AppCompatActivity, Uri.parse(appLink(path)), null)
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
            // An activity started for a result hands it back to its starter when it finishes.
            val starter = if (activity.isFinishing) resultTo.remove(activity) else null
            if (starter != null) {
                val done = activity
                controller = starter
                shadowOf(activity).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                continue
            }
            val forResult = shadowOf(activity).peekNextStartedActivityForResult()
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                val current = controller!!
                open(next)
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(current.get()).nextStartedActivityForResult
                    resultTo[activity] = current
                }
                continue
            }
            if (next != null && next.action == Intent.ACTION_VIEW && next.data?.scheme?.startsWith("http") == true) {
                browse(next.data.toString())
                continue
            }
            Thread.sleep(20)
            // The device's clock moves on as the user waits, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Activities started for a result, and the controller of the one that started each. */
    private val resultTo = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Pages the browser (a Custom Tab) was asked to open, in order. */
    val browsed = mutableListOf<String>()

    /**
     * The browser: loads the page and follows its redirects; a redirect to the app's own scheme
     * goes back to the app as the system delivers it, to the activity whose intent filter takes it.
     */
    private fun browse(page: String) {
        browsed += page
        val client = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
        var url = page
        while (true) {
            // A page that can't be reached shows the browser's error page: nothing comes back to the app.
            val location = try {
                client.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.header("Location") }
            } catch (e: java.io.IOException) { null } ?: return
            if (location.startsWith("http")) { url = location; continue }
            deliver(location)
            return
        }
    }

    /** A link that the system hands to the app (from an e-mail, a web page): opens the activity whose intent filter takes it. */
    fun openLink(link: String) {
        deliver(link)
        settle()
    }

    private fun deliver(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // A link that no intent filter takes goes to the launcher, which routes the app's own links.
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (target != null) intent.setClassName(target.packageName, target.name)
        else intent.component = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
        open(intent)
    }

    fun step(line: String) {
        val parts = line.trim().split(" ", limit = 3)
        when (parts[0]) {
            "tap" -> tap(await(line.trim().substringAfter(' ')))
            "type" -> (await(parts[1]) as EditText).setText(parts.getOrElse(2) { "" })
            "back" -> activity.onBackPressed()
            "wait" -> settle(parts[1].toLong())
        }
        settle(if (parts[0] == "wait") 0 else 1500)
    }

    /** A touch on a view that takes no clicks reaches the nearest ancestor that does, as on a device. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) {
            // A row of a list takes the touch as an item click of its list.
            val list = v.parent as? android.widget.AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(v)
                list.performItemClick(v, position, list.getItemIdAtPosition(position))
                return
            }
            v = v.parent as? View
        }
        (v ?: view).performClick()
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

    /** The fragments on show, nested ones included. */
    fun shownFragments(): List<androidx.fragment.app.Fragment> {
        fun all(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
            list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as androidx.appcompat.app.AppCompatActivity).supportFragmentManager.fragments).filter { it.isVisible }
    }

    fun close() = backend.close()
}
