/*
 * Tests when MainActivity shows the coffee donation dialog. The dialog can be opened from a chip,
 * and it is prompted on its own after certain download counts and on the third launch. The
 * preferences singleton holds those counts and is rebuilt before each test, so every test starts
 * from zero. Each test launches its own activity and closes it when it ends.
 */
package com.ralvatec.spotsaver.home

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.MainActivity
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.ui.components.BUY_ME_A_COFFEE_URL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DonationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The dialog's title. */
    private val prompt = "Enjoying SpotSaver? ☕"

    @Before
    fun freshPreferences() {
        // The singleton outlives a test in this JVM, with the counts of earlier tests (and view
        // models may get an earlier test's Application): rebuild it on this test's empty prefs.
        PreferencesManager::class.java.getDeclaredField("cachedInstance").apply { isAccessible = true }.set(null, null)
        // The new instance is built at once, on this test's Application and its empty preferences.
        PreferencesManager.getInstance(ApplicationProvider.getApplicationContext())
    }

    /** Each activity is closed at the end of its use, so none outlives its test. */
    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    /**
     * Counts the nodes that show the dialog's title, so the result is 0 when the dialog is closed
     * and 1 when it is shown.
     */
    private fun promptCount() = compose.onAllNodesWithText(prompt).fetchSemanticsNodes().size

    @Test
    fun chipOpensTheDialogAndItsButtonTheCoffeePage() = launch().use {
        compose.onNodeWithText("Buy Coffee ☕").performClick()
        compose.onNodeWithText("Buy Me a Coffee").performClick()
        // The page is opened through the application context, so the intent is read from the
        // application's shadow.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(BUY_ME_A_COFFEE_URL, started.dataString)
        // Opening the page also closes the dialog.
        assertEquals(0, promptCount())
    }

    @Test
    fun downloadsPromptAtTheCountsPreferencesName() = launch().use {
        val manager = DownloadManager.getInstance(ApplicationProvider.getApplicationContext())
        for (count in 1..15) {
            // Each emitted success counts as one finished download.
            manager.emitSuccess("/music/$count.mp3", "Track $count")
            compose.waitForIdle()
            // Of downloads 1 to 15, only the 2nd, 7th and 15th prompt; the message names the
            // download that failed.
            assertEquals("download $count", if (count in setOf(2, 7, 15)) 1 else 0, promptCount())
            // The dialog is dismissed, so the next count starts with nothing on screen.
            if (promptCount() == 1) compose.onNodeWithText("Maybe Later").performClick()
        }
    }

    @Test
    fun thirdLaunchPrompts() {
        // The fresh preferences begin at zero launches, so launches one and two show no prompt.
        repeat(2) { launch().use { assertEquals(0, promptCount()) } }
        launch().use { assertEquals(1, promptCount()) }
    }
}
