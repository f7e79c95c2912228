package com.ralvatec.spotsaver

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import host.MediaStoreProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The start command (see README): SpotSaverApp and MainActivity under Robolectric, with the local
 * catalogue service of stubs/ and the media provider stand-in. A link given as -Dspotsaver.link is
 * shared into the activity as ACTION_SEND text/plain. Leaves target/start/screen.png and the
 * screen's visible text in target/start/screen.txt. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(CatalogueServer()).around(compose)

    @Test
    fun start() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // As on a device, Music/ lies under the external storage root (FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("spotsaver.link")?.takeIf { it.isNotBlank() }?.let { link ->
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        compose.waitForIdle()
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Resolving link details...").fetchSemanticsNodes().isEmpty()
        }
        val out = File("target/start").apply { mkdirs() }
        val view = activity.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        File(out, "screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val lines = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[field] $it" }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "[icon] $it" }
            node.children.forEach(::collect)
        }
        collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        File(out, "screen.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        println("Screen: ${File(out, "screen.png").absolutePath}\n" + lines.joinToString("\n"))
    }
}
