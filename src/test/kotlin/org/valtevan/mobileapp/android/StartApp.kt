package org.valtevan.mobileapp.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the stand-in servers and the app (MainActivity under Robolectric), opens its
 * screens, saves a picture of each under target/screens/ and prints the texts on it.
 * Run with `./build.sh -Pstart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    private fun show(name: String, root: View) {
        StandIns.idleUntil(1500)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (target/screens/$name.png)")
        StandIns.texts(root).forEach { println("   $it") }
    }

    @Test
    fun start() {
        StandIns.pointAppAtThisMachine()
        println("stand-in servers: ${StandIns.server.apiUrl} ${StandIns.server.ssoUrl} ${StandIns.server.gatewayUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        StandIns.idleUntil(3000)
        show("01-main", root)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        show("02-drawer", root)
    }
}
