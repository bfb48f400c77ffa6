package com.prironor.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.prironor.R
import com.prironor.stubs.mailchimp.MailChimpServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start for a look (README "Start"; `mvn -B test -Pstart`, excluded from the plain test run):
 * the local content server with the sample data or the folder in -Dcontent.data, the MailChimp stand-in
 * beside it (key and list from that data's information, mailchimp.base.url pointed at it), App and
 * MainActivity, the first download, then a PNG of the map screen in target/screenshots/map.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreenshot {
    /** A hidden view whose fade has ended (fillAfter) is still drawn by a software canvas, where a device draws nothing. */
    private fun clearEndedAnimations(view: View) {
        if (view.visibility != View.VISIBLE && view.animation?.hasEnded() == true) view.clearAnimation()
        (view as? ViewGroup)?.children?.forEach(::clearEndedAnimations)
    }

    @Test
    fun mapScreen() {
        val data = System.getProperty("content.data")?.takeIf { it.isNotBlank() }
            ?.let { Paths.get(System.getProperty("start.dir", "")).resolve(it) }
        val mailChimp = MailChimpServer.forContent(data)
        // The MailChimp client is a singleton that reads its base URL when made.
        System.setProperty("mailchimp.base.url", mailChimp.start())
        try {
            AppStart(data).use { start ->
                val activity = start.launch()
                start.waitUntil("the first download") {
                    activity.mapFragment?.viewModel?.state?.value is MainViewModel.State.LoadedCategory && !activity.isStartingUp
                }
                val root = activity.window.decorView
                // A first start greets with the tour; its bubble shows 1.5 s later, then the animations end.
                start.waitUntil("the tour") { root.findViewById<View>(R.id.erics_speech_bubble).isShown }
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                // View animations (the bubbles' fades) run only as the view is drawn: a first draw starts them,
                // the next, 2 s later, ends them; the third is the picture.
                repeat(3) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                    clearEndedAnimations(root)
                    bitmap.eraseColor(0)
                    root.draw(Canvas(bitmap))
                }
                val file = File("target/screenshots/map.png").absoluteFile.also { it.parentFile!!.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Map screen (content from ${start.server.dataDir}, MailChimp at ${mailChimp.baseUrl}): $file")
            }
        } finally {
            mailChimp.stop()
            System.clearProperty("mailchimp.base.url")
        }
    }
}
