package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.fragments.ProfileMenuFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.flutter.FlutterViewVM
import ae.velvolix.fragments.home.HomeFragment
import ae.velvolix.fragments.home.filter.FilterSheetFragment
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.vehicleSearches

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun fragments(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((session.activity as AppCompatActivity).supportFragmentManager.fragments)
    }

    /** A signed-in user lands on the home hub with its two tabs; the profile button opens the profile menu. */
    @Test
    fun signedInUserSeesHomeTabsAndOpensProfile() {
        session.signIn()
        assertEquals(HomeActivity::class.java, session.activity.javaClass)
        val texts = session.texts()
        assertTrue(texts.toString(), "Car share" in texts && "Subscription" in texts)
        session.step("tap btn_profile")
        assertTrue(fragments().map { it.javaClass.simpleName }.toString(), fragments().any { it is ProfileMenuFragment && it.isVisible })
    }

    /** The car-share tab searches the vehicles around the user and lists them under the map. */
    @Test
    fun homeMapListsVehiclesAroundTheUser() {
        session.signIn()
        session.settle(2000)
        assertTrue(fragments().any { it is HomeFragment && it.isVisible })
        val search = session.backend.vehicleSearches.last()
        assertEquals(25.2048, search.get("latitude").asDouble, 0.001)
        val texts = session.texts()
        assertTrue(texts.toString(), "Compact Hatch" in texts && "Family Crossover" in texts)
    }

    /**
     * An option picked in the filter sheet narrows the vehicle search, also when the screen and
     * its sheet are re-created (as on rotation) before Apply.
     */
    @Test
    fun filterIsAppliedAfterRecreation() {
        session.backend.documents.add("fleet/sharing-filters", JsonParser.parseString("""{"filters": [{"key": "body",
            "label": "Body type", "select": "single", "isSelected": true, "options": [{"key": "all", "value": "All cars"},
            {"key": "suv", "value": "SUV"}]}], "currency": "AED"}"""))
        session.signIn()
        session.step("tap Body type")
        session.step("tap SUV")
        session.activity.recreate()
        session.settle()
        fragments().filterIsInstance<FilterSheetFragment>().single().requireView().findViewById<View>(R.id.filter_apply_button)!!.performClick()
        session.settle()
        val search = session.backend.vehicleSearches.last()
        assertEquals(search.toString(), """{"body":["suv"]}""", search.get("filters")?.toString())
    }

    /** The subscription tab loads its web vertical with the user's data; the page's bridge routes back to the map tab. */
    @Test
    fun webVerticalLoadsUserPageAndRoutesBackToMap() {
        session.signIn()
        session.step("tap rb_home_delivery")
        val flutter = fragments().filterIsInstance<FlutterViewFragment>().single()
        val web = flutter.requireView().findViewById<WebView>(R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("api.base.url") + "web/subscription_leasing?language="))
        assertTrue(url, "login=" in url)
        (shadowOf(web).getJavascriptInterface("Ekar") as FlutterViewVM).postMessage("routeToCarShareMap")
        session.settle(1500)
        assertEquals(0, session.activity.findViewById<ViewPager2>(R.id.verticals_pager)!!.currentItem)
        assertTrue(session.activity.findViewById<RadioButton>(R.id.rb_carshare)!!.isChecked)
    }
}
