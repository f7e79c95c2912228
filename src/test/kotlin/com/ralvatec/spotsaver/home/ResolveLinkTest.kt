/*
 * Tests that the home screen turns a track or playlist link into a preview. The link can come from
 * a share intent at launch, a share into the running activity, typed input submitted with the IME
 * action, or the clipboard's Paste button. CatalogueServer is an outer rule, so it is in place
 * before compose and any activity start, and it comes down only after they finish. Each test
 * closes its activity when it ends, and it checks only for on-screen text, waiting up to 20
 * seconds for it to appear.
 */
package com.ralvatec.spotsaver.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.ralvatec.spotsaver.CatalogueServer
import com.ralvatec.spotsaver.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResolveLinkTest {
    /**
     * Order 0 makes this the outer rule: it is set up before the compose rule and torn down after
     * it.
     */
    @get:Rule(order = 0)
    val catalogue = CatalogueServer()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun home() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        // Polls for any node carrying the text; unlike the history tests, this wait does not idle
        // the looper by hand.
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Types the link into the home screen's field and submits it. */
    private fun submit(link: String) {
        compose.onNode(hasSetTextAction()).performTextInput(link)
        // Submits through the field's IME action, as the keyboard's action key would.
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    // Each activity is closed at the end: a cover still loading in a live one keeps later
    // compose tests in this JVM from ever getting idle.
    @Test
    fun sharedTrackLinkShowsTheTrack() {
        // A text/plain ACTION_SEND carrying the link in EXTRA_TEXT, delivered as the launch
        // intent.
        val share = home().setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://open.spotify.com/track/0SpotSaverSampleTrack2")
        ActivityScenario.launch<MainActivity>(share).use {
            waitFor("Paper Lanterns")
            // The track's artists appear joined by a comma and a space.
            compose.onNodeWithText("The Test Tones, Mira Vale").assertExists()
            compose.onNodeWithText("Download").assertExists()
        }
    }

    @Test
    fun playlistLinkShowsItsNameAndTracks() {
        ActivityScenario.launch<MainActivity>(home()).use {
            submit("https://open.spotify.com/playlist/0SpotSaverPlaylist0001")
            waitFor("SpotSaver Sample Mix")
            compose.onNodeWithText("Morning Static").assertExists()
            compose.onNodeWithText("Paper Lanterns").assertExists()
        }
    }

    @Test
    fun linkSharedIntoTheRunningActivityIsResolved() {
        ActivityScenario.launch<MainActivity>(home()).use { scenario ->
            val share = home().setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://open.spotify.com/track/0SpotSaverSampleTrack1")
            // The original intent is kept so it can be put back before the scenario closes.
            lateinit var launch: Intent
            scenario.onActivity {
                launch = it.intent
                // Delivers the share to the activity that is already running instead of launching
                // a new one.
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, share)
            }
            waitFor("Morning Static")
            // ActivityScenario finds its activity by the launch intent, which onNewIntent replaced.
            scenario.onActivity { it.intent = launch }
        }
    }

    @Test
    fun pastedLinkIsResolvedAndClearEmptiesFieldAndPreview() {
        ActivityScenario.launch<MainActivity>(home()).use { scenario ->
            scenario.onActivity {
                val clipboard = it.getSystemService(ClipboardManager::class.java)
                // The clip wraps the link in spaces; the later check shows that the field keeps it
                // trimmed.
                clipboard.setPrimaryClip(ClipData.newPlainText("link", "  https://open.spotify.com/track/0SpotSaverSampleTrack1 "))
            }
            compose.onNodeWithContentDescription("Paste").performClick()
            waitFor("Morning Static")
            compose.onNode(hasSetTextAction()).assertTextEquals("https://open.spotify.com/track/0SpotSaverSampleTrack1")
            compose.onNodeWithContentDescription("Clear").performClick()
            compose.onNodeWithText("Morning Static").assertDoesNotExist()
            // After Clear, the field's editable text is exactly empty, not just hidden.
            compose.onNode(hasSetTextAction()).assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        }
    }

    @Test
    fun unknownLinkShowsAnError() {
        ActivityScenario.launch<MainActivity>(home()).use {
            submit("https://open.spotify.com/track/0NoSuchTrack")
            // A track id that cannot be resolved ends in this error text rather than a preview.
            waitFor("Could not resolve this link")
        }
    }
}
