/*
 * Tests the download history screen against real MP3 files written to the saved-tracks folder and
 * against the shared download queue. The files are read through a view model whose track list
 * arrives on the main looper, so each test polls with waitFor before asserting. The tests cover
 * listing, searching and sorting; opening the folder and deleting every file behind a
 * confirmation; the in-progress tab; and sharing through the FileProvider. Deletion goes through
 * the content provider registered before each test.
 */
package com.ralvatec.spotsaver.history

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.model.DownloadItem
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.ui.history.HistoryScreen
import com.ralvatec.spotsaver.ui.history.HistoryViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import host.MediaStoreProvider
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)

class HistoryScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Android's media provider, which DownloadRepository deletes through. */
    @Before
    fun registerMediaProvider() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    private fun show(tab: Int) {
        // A new view model on each call, so the track list is read from disk again; the tab index
        // is passed as given, and the third argument is an empty callback.
        val viewModel = HistoryViewModel(app)
        compose.setContent { HistoryScreen(viewModel, tab, {}) }
    }

    /** The track list is read off the main thread; idling the main looper delivers the result. */
    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        // Each poll idles the main looper so a posted result is delivered, then checks for the
        // node; the wait fails after 5,000 ms.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The node's top edge in root coordinates, so a smaller value means the row sits higher in the
     * list.
     */
    private fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top

    @Test
    fun savedTracksAreListedSearchedAndSorted() {
        // Modified times are milliseconds: Zulu at 3,000,000 is the newest, and its three cover
        // bytes are embedded as the tag's picture.
        saveTrack("zulu.mp3", "Zulu Song", "Beta Band", cover = byteArrayOf(1, 2, 3), modified = 3_000_000L)
        saveTrack("alpha.mp3", "Alpha Song", "Omega Band", modified = 2_000_000L)
        // With no title no tag is written, so the row falls back to the file name without its
        // extension and to "Unknown Artist".
        saveTrack("untagged.mp3", null, modified = 1_000_000L)
        show(5) // out of range: opens tab 0
        waitFor("Zulu Song")
        compose.onNodeWithText("All Tracks").assertIsSelected()
        compose.onNodeWithText("Beta Band").assertIsDisplayed()
        compose.onNodeWithText("untagged").assertIsDisplayed()
        compose.onNodeWithText("Unknown Artist").assertIsDisplayed()
        // The embedded cover is cached as a thumbnail named after the file plus ".jpg".
        assertTrue(File(app.cacheDir, "thumbs/zulu.mp3.jpg").exists())
        // 3,000,000 is greater than 2,000,000, so Zulu must sit above Alpha in the default order.
        assertTrue(top("Zulu Song") < top("Alpha Song")) // newest first

        compose.onNodeWithText("A - Z").performClick()
        // "untagged" falls between "Alpha Song" and "Zulu Song" only when case is ignored; by
        // character code lowercase 'u' sorts after 'Z'.
        assertTrue(top("Alpha Song") < top("untagged") && top("untagged") < top("Zulu Song"))

        // "omega" appears only in Alpha's artist "Omega Band", so the search matches on artist as
        // well as title.
        compose.onNode(hasSetTextAction()).performTextInput("omega")
        compose.onNodeWithText("Alpha Song").assertIsDisplayed()
        compose.onNodeWithText("Zulu Song").assertDoesNotExist()
        compose.onNodeWithContentDescription("Clear search").performClick()
        compose.onNodeWithText("Zulu Song").assertIsDisplayed()

        // A query that matches nothing, followed by a text button labelled "Clear Search", a
        // separate node from the icon described as "Clear search".
        compose.onNode(hasSetTextAction()).performTextInput("nothing like it")
        compose.onNodeWithText("Clear Search").performClick()
        compose.onNodeWithText("Alpha Song").assertIsDisplayed()
    }

    @Test
    fun manageStorageOpensTheFolderAndDeletesAllAfterConfirming() {
        saveTrack("one.mp3", "One", "X")
        saveTrack("two.mp3", "Two", "Y")
        show(0)
        waitFor("Manage")
        compose.onNodeWithText("Manage").performClick()
        compose.onNodeWithText("Open Download Folder").performClick()
        // The folder intent is started from the activity, so it is read from that activity's
        // shadow.
        val view = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The document id is the primary volume plus Music/SpotSaver, with the slash encoded as
        // %2F.
        assertEquals("content://com.android.externalstorage.documents/document/primary:Music%2FSpotSaver", view.dataString)

        compose.onNodeWithText("Manage").performClick()
        compose.onNodeWithText("Delete All Tracks").performClick()
        // Deletion waits for this confirmation dialog; nothing is removed until its "Delete All"
        // button is pressed.
        compose.onNodeWithText("Delete All?").assertIsDisplayed()
        compose.onNodeWithText("Delete All").performClick()
        waitFor("No downloads yet")
        // After the empty state appears, the folder on disk must hold no files at all.
        assertEquals(0, savedTracksDir().listFiles()!!.size)
    }

    @Test
    fun inProgressTabCancelsOneItemAndClearsTheRest() {
        val downloading = DownloadItem("q1", "link1", "First Song", "A", null, status = "DOWNLOADING", progress = 0.42)
        // The queue is a process-wide singleton, so the items added here are what tab 1 shows.
        DownloadManager.getInstance(app).addBatchToQueue(
            listOf(downloading, DownloadItem("q2", "link2", "Second Song", "B", null), DownloadItem("q3", "link3", "Third Song", "C", null))
        )
        show(1)
        // Progress 0.42 is shown as 42%, followed by the speed, which is 0 KB/s here.
        compose.onNodeWithText("Downloading • 42% • 0 KB/s").assertIsDisplayed()
        // Only the first item is given a status, so the other two show as "Pending".
        compose.onAllNodesWithText("Pending").assertCountEquals(2)
        // The first "Cancel" belongs to the first row; removing it must leave the rest of the
        // queue in place.
        compose.onAllNodesWithContentDescription("Cancel")[0].performClick()
        compose.onNodeWithText("First Song").assertDoesNotExist()
        compose.onNodeWithText("Second Song").assertIsDisplayed()
        // "Clear All" empties the rest of the shared queue, so no items remain.
        compose.onNodeWithText("Clear All").performClick()
        compose.onNodeWithText("No downloads in progress").assertIsDisplayed()
    }

    @Test
    fun shareTrackOffersTheFileThroughTheFileProvider() {
        val file = saveTrack("shared.mp3", "Shared", "Z")
        // Path and location are both the file's path, and the size and time are read from the file
        // itself.
        val track = DownloadedTrack(file.path, "Shared", "Z", file.path, null, file.length(), file.lastModified())
        HistoryViewModel(app).shareTrack(compose.activity, track)
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The "music" path name maps to the external storage root, which savedTracksDir arranges
        // to hold Music/SpotSaver.
        assertEquals("content://com.ralvatec.spotsaver.fileprovider/music/SpotSaver/shared.mp3", uri.toString())
    }
}
