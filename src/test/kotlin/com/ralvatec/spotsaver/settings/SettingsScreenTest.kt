/*
 * Tests the settings screen reached from MainActivity's Settings icon, which each test opens
 * before it starts. The tests cover storing the download quality and using it for the next queued
 * download, the legal pages and their Back button, the support intents, and the premium page. Rows
 * are scrolled into view before each tap. The shared download queue is emptied after use.
 */
package com.ralvatec.spotsaver.settings

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ralvatec.spotsaver.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.model.TrackMetadata
import com.ralvatec.spotsaver.ui.home.HomeViewModel
import com.ralvatec.spotsaver.ui.components.BUY_ME_A_COFFEE_URL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Read through the activity each time, because the activity exists only once the rule has
     * launched it.
     */
    private val app get() = compose.activity.application

    /**
     * Scrolls the row into view first, since rows lower in the list may be off screen.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Before
    fun openSettings() {
        compose.onNodeWithContentDescription("Settings").performClick()
    }

    @Test
    fun pickedQualityIsStoredForNewDownloads() {
        click("Download Quality")
        compose.onNodeWithText("Low (128 kbps)").performClick()
        // Picking "Low (128 kbps)" stores the plain value "128".
        assertEquals("128", PreferencesManager.getInstance(app).downloadQuality.value)
        compose.onNodeWithText("Low (128 kbps)").assertIsDisplayed()
        // The next download queued from home carries it.
        val home = ViewModelProvider(compose.activity)[HomeViewModel::class.java]
        // Runs on the UI thread; it queues a download for the track whose url is "link".
        compose.runOnUiThread { home.onDownloadSingleClicked(compose.activity, TrackMetadata("Title", "Artist", url = "link")) }
        val queue = DownloadManager.getInstance(app)
        try {
            // single fails unless exactly one queued item has this link, and that item must carry
            // the stored quality.
            assertEquals("128", queue.queueFlow.value.single { it.link == "link" }.quality)
        } finally {
            // The queue is a singleton, so it is cleared even if the assertion fails.
            queue.clearQueue()
        }
    }

    @Test
    fun legalRowsOpenTheirPages() {
        listOf(
            "Terms & Conditions" to "1. Acceptance of Terms",
            "Privacy Policy" to "Information We Collect",
            "Disclaimer" to "Disclaimers:",
            "Open Source Licenses" to "Open Source Libraries"
        ).forEach { (row, body) ->
            click(row)
            // The page's title repeats the row's label, and its body contains the listed text as a
            // substring.
            compose.onNodeWithText(row).assertIsDisplayed()
            compose.onNodeWithText(body, substring = true).assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
        }
        // After every page has been closed with Back, the settings screen is showing again.
        compose.onNodeWithText("Settings").assertIsDisplayed()
    }

    @Test
    fun supportRowsStartTheirIntents() {
        click("Contact Support")
        val mail = shadowOf(app).nextStartedActivity
        // Support mail goes through ACTION_SENDTO with a mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@app.example", mail.dataString)
        click("Buy me a coffee")
        val coffee = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, coffee.action)
        assertEquals(BUY_ME_A_COFFEE_URL, coffee.dataString)
    }

    @Test
    fun premiumRowShowsThePremiumStateAndBackReturns() {
        click("Premium")
        // The premium page shows the premium state that the preferences hold.
        compose.onNodeWithText("You're Premium!").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Settings").assertIsDisplayed()
    }
}
