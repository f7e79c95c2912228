/*
 * Runs whole downloads end to end. Each test shares a link into MainActivity, waits for details
 * resolved through the local catalogue service and presses a download button. It then runs the
 * started DownloadService by hand and checks the files under Music/SpotSaver. CatalogueServer is
 * rule order 0, so the service is up and Python points at it before the compose rule and any
 * activity start. setUp registers the media provider and clears the DownloadManager singleton
 * before each test.
 */
package com.ralvatec.spotsaver.download

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mpatric.mp3agic.Mp3File
import com.ralvatec.spotsaver.CatalogueServer
import com.ralvatec.spotsaver.DownloadService
import com.ralvatec.spotsaver.MainActivity
import com.ralvatec.spotsaver.data.DownloadManager
import host.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule(order = 0)
    val catalogue = CatalogueServer()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the path is read from Environment on each use rather than once at construction.
     */
    private val saved get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "SpotSaver")

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // The queue is a process-wide singleton: start it on this test's application.
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun share(link: String) = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND)
        .setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)

    /**
     * Each poll advances the paused main looper by 10 ms so that posted work and flow collection
     * move on; without it the screen would not change while waiting.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Runs the service that DownloadManager started, as Android would, until its queue is empty. */
    private fun runStartedService() {
        // Robolectric only records startService calls. The recorded intent is taken here, and the
        // service is built and started from it with start id 1.
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component?.className)
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        // Waits until the DownloadManager queue is empty, which happens on success and on failure
        // alike.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            DownloadManager.getInstance(app).queueFlow.value.isEmpty()
        }
    }

    @Test
    fun sharedTrackIsSavedAsATaggedMp3() {
        ActivityScenario.launch<MainActivity>(share("https://open.spotify.com/track/0SpotSaverSampleTrack1")).use {
            waitFor("Morning Static")
            compose.onNodeWithText("Download").performClick()
            waitFor("In Progress")
            // Once the download is queued, the In Progress tab must be the selected one.
            compose.onNodeWithText("In Progress").assertIsSelected()
            runStartedService()
            val tag = Mp3File(File(saved, "Morning Static.mp3")).id3v2Tag
            assertEquals(listOf("Morning Static", "The Test Tones", "Quiet Signals"), listOf(tag.title, tag.artist, tag.album))
            assertEquals("image/png", tag.albumImageMimeType)
            // Going back leaves the details screen, so the home screen's Recent Activity list can
            // be checked for the finished track.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitFor("Recent Activity")
            waitFor("Morning Static")
        }
    }

    @Test
    fun wholePlaylistIsSaved() {
        ActivityScenario.launch<MainActivity>(share("https://open.spotify.com/playlist/0SpotSaverPlaylist0001")).use {
            waitFor("SpotSaver Sample Mix")
            compose.onNodeWithText("Download All").performClick()
            runStartedService()
            // The folder must hold exactly the two playlist tracks and nothing else.
            assertEquals(setOf("Morning Static.mp3", "Paper Lanterns.mp3"), saved.list()!!.toSet())
        }
    }

    @Test
    fun trackNoProviderHasEndsInAnError() {
        ActivityScenario.launch<MainActivity>(share("https://open.spotify.com/track/0SpotSaverSampleTrack3")).use {
            waitFor("Lost Signal")
            compose.onNodeWithText("Download").performClick()
            runStartedService()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitFor("Audio match not found for Lost Signal")
            assertFalse(File(saved, "Lost Signal.mp3").exists())
            // The error must be shown, and no success entry may be listed for the track.
            assertEquals(0, compose.onAllNodesWithText("Downloaded Lost Signal").fetchSemanticsNodes().size)
        }
    }
}
