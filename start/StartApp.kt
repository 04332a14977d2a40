package start

import catalog.CatalogServer
import com.android.call.color.app.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host, Robolectric (see README):
 * `mvn -q test -Dtest=StartApp -Dsteps=<file>`; prints each screen and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen (the host's default, 320x470 dp, leaves the dialpad's call button out of reach).
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    @Test
    fun start() {
        // The catalog server stand-in (stubs/catalog) on the port of the app's setting
        // (R.string.catalog_base_url, which the bundled intro themes use too); the app reads this property first.
        val server = CatalogServer.start(8089)
        System.setProperty("catalog.base.url", server.baseUrl())
        // The same stand-in serves the event-log library's tracking service.
        System.setProperty("tracking.base.url", server.baseUrl())
        val driver = AppDriver()
        driver.server = server
        driver.events = EventWatch(App.instance) { driver.server }
        try {
            launchAndDrive(driver)
        } finally {
            driver.server?.stop()
        }
    }

    private fun launchAndDrive(driver: AppDriver) {
        val shotDir = File(System.getProperty("shot")?.takeIf { it.isNotBlank() && !it.startsWith("$") } ?: "screens")
        driver.launch()
        driver.print(shotDir)
        driver.settle()
        driver.print(shotDir)
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() && !it.startsWith("$") }
        steps?.let { File(it).readLines() }?.filter { it.isNotBlank() && !it.startsWith("#") }?.forEach {
            println("> $it")
            driver.step(it)
            driver.print(shotDir)
        }
    }
}
