package ae.velvolix

import ae.velvolix.activity.HomeActivity
import ae.velvolix.activity.SubscriptionActivity
import ae.velvolix.lease.gateway.GatewayFragment
import android.content.Intent
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Browsing lease cars. The subscription activity is opened as the vertical carousel opens it
 * (GatewayFragment: skip-filter flag, car tags, product), or without the flag, which shows the
 * filter screen first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LeaseBrowseJobsTest {
    private val session = StartSession()

    @After
    fun close() = session.close()

    private fun openSubscription(skipFilters: Boolean) = session.start(
        Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity::class.java)
            .putExtra("KEY_SKIP_FILTER_SCREEN", skipFilters)
    )

    private fun texts() = session.texts().toString()

    /** The list shows the backend's lease models, the sort line its first sort option. */
    @Test
    fun listShowsLeaseModels() {
        session.signIn()
        openSubscription(skipFilters = true)
        assertTrue(texts(), "Nissan Patrol" in session.texts() && "5,200" in session.texts().joinToString())
        assertTrue(texts(), "Toyota Camry" in session.texts())
        assertTrue(texts(), "Sort by: Lowest price" in session.texts())
    }

    /** The filter screen counts the matches of its filters, and its results open the list. */
    @Test
    fun filterScreenCountsAndShowsResults() {
        session.signIn()
        openSubscription(skipFilters = false)
        assertTrue(texts(), "DURATION" in session.texts() && "CITY" in session.texts())
        assertTrue(texts(), "2 results available" in session.texts())
        session.step("tap Show results")
        assertTrue(texts(), "Toyota Camry" in session.texts())
    }

    /**
     * With the weekly duration chosen, a model tapped in the list opens its details, fetched
     * by its code and priced by the week; two weeks list its variant at the week's price, and its
     * specifications list its details as given.
     */
    @Test
    fun listItemOpensVehicleDetailAndSpecs() {
        session.signIn()
        openSubscription(skipFilters = true)
        session.step("tap Weekly")
        session.step("tap Toyota Camry")
        assertTrue(texts(), "Toyota Camry" in session.texts() && "Insurance\nMaintenance" in session.texts())
        assertTrue(texts(), "AED 720 / week" in session.texts() && "Sort by: Lowest price" !in session.texts())
        session.step("tap 2 weeks")
        assertTrue(texts(), "2023 · AED 720 / week" in session.texts())
        session.step("tap Specifications")
        val lines = session.texts().flatMap { it.lines() }
        assertTrue(texts(), "Seats: 5" in lines && "Transmission: Automatic" in lines)
    }

    /**
     * A visitor who has not signed in sees the slogan over the products when there are one or two,
     * also when they come in after the screen is up (here the two without the hosting card).
     */
    @Test
    fun carouselShowsSloganToVisitor() {
        session.launch()
        session.step("tap Accept")
        session.backend.routes["GET home_content"] = { session.backend.ok(session.backend.documents.get("home_content")).setHeadersDelay(2, TimeUnit.SECONDS) }
        session.start(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        (session.activity as HomeActivity).selectDrawerItem(GatewayFragment())
        session.settle()
        assertTrue(texts(), "Car subscription" in session.texts() && "Drive the way you want" in session.texts())
    }

    /** The product carousel, as the home activity shows it, lists the products; with no lease yet, the subscription opens the lease list. */
    @Test
    fun carouselSubscriptionOpensLeaseList() {
        session.signIn()
        (session.activity as HomeActivity).selectDrawerItem(GatewayFragment())
        session.settle()
        assertTrue(texts(), "Car sharing" in session.texts() && "Car subscription" in session.texts())
        session.step("tap Car subscription")
        assertTrue(texts(), session.activity is SubscriptionActivity && "Toyota Camry" in session.texts())
    }
}
