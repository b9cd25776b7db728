package ae.velvolix

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: mvn test -Dtest=AppStart [-Dsteps=FILE] [-Dshots=DIR].
 * Not a test of its own (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val session = StartSession(File(System.getProperty("shots") ?: "target/shots")).launch()
        session.report("start")
        System.getProperty("steps")?.takeIf { it.isNotEmpty() }?.let { File(it).readLines() }
            ?.filter { it.isNotBlank() && !it.startsWith("#") }
            ?.forEach { session.step(it); session.report(it) }
        session.close()
    }
}
