package rs.nis.snnp.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.testing.AppHost
import java.io.File

/**
 * The app's start here, run by start.sh (not part of the tests): Robolectric hosts the app against
 * the stub backend. The first member of the stub's data is signed in, the device is in Belgrade,
 * LauncherRSActivity is launched; then the home screen's texts are printed and its picture saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        System.setProperty("members.api.base.url", System.getenv("MEMBERS_API_BASE_URL") ?: error("MEMBERS_API_BASE_URL is not set"))
        val member = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
            .getAsJsonArray("members")[0].asJsonObject
        AppHost.resetApp()
        AppHost.signIn(member["cardNumber"].asString, member["accessToken"].asString)
        AppHost.giveLocation(44.8150, 20.4600)

        val home = AppHost.launch().get()
        AppHost.idleUntil(30000) {
            home.findViewById<TextView>(R.id.bonus_points_current_level_info_text).text.isNotBlank() &&
                home.findViewById<TextView>(R.id.station_info_station_name).text.isNotBlank()
        }
        AppHost.idleFor(3000)

        val root = home.window.decorView
        println("=== The home screen shows ===")
        AppHost.shownTexts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        val picture = File("target/home-screen.png")
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Picture saved: ${picture.absolutePath} ===")
    }
}
