package ae.velvolix

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LeasingJobsTest {
    /**
     * A signed-in user follows the address-book link; Splash keeps it, home opens the address
     * book; an address added there (name typed, the map's point) is saved and listed.
     */
    @Test
    fun addressBookLinkAddsAndListsAnAddress() {
        val session = StartSession().signIn()
        try {
            session.openLink(session.appLink("app/address-book"))
            assertTrue(session.texts().toString(), "Select an address for delivery or pickup" in session.texts())
            session.step("tap Add new address")
            session.step("type tv_address_nick_name Home")
            session.step("tap Save address")
            val texts = session.texts()
            assertTrue(texts.toString(), "Select an address for delivery or pickup" in texts)
            assertTrue(texts.toString(), "Home" in texts && "Default delivery address" in texts)
        } finally {
            session.close()
        }
    }
}
