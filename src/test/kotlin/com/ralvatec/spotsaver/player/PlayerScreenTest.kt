/*
 * Tests the player UI inside MainActivity. The mini player appears only once playback starts, and
 * its Next button moves to the second track. Tapping the title opens the full sheet, where shuffle
 * and repeat are switched on and the sheet is closed again. FreshPlayerRule has order 0, so the
 * singleton is reset before the compose rule launches the activity.
 */
package com.ralvatec.spotsaver.player

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import com.ralvatec.spotsaver.MainActivity
import com.ralvatec.spotsaver.service.AudioPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A phone-sized screen: Robolectric's default 320x470 dp leaves the sheet's controls below the edge. */
@RunWith(RobolectricTestRunner::class)

class PlayerScreenTest {
    @get:Rule(order = 0)
    val freshPlayer = FreshPlayerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun miniPlayerShowsTheTrackSkipsAndOpensTheSheetWhichCloses() {
        // No playlist is playing yet, so the mini player and its Next button are not shown.
        compose.onNodeWithContentDescription("Next").assertDoesNotExist()
        val manager = AudioPlayerManager.getInstance(compose.activity)
        // Playback starts on the UI thread.
        compose.runOnUiThread { manager.playPlaylist(savedTracks(), 0) }
        compose.onNodeWithText("Track One").assertIsDisplayed()
        compose.onNodeWithContentDescription("Next").performClick()

        // Tapping the second track's title opens the full player sheet.
        compose.onNodeWithText("Track Two").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("Shuffle").performClick()
        compose.onNodeWithContentDescription("Repeat").performClick()
        assertTrue(manager.shuffleEnabled.value)
        // A single tap on Repeat moves it from OFF to ALL.
        assertEquals(Player.REPEAT_MODE_ALL, manager.repeatMode.value)
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithContentDescription("Close").assertDoesNotExist()
        // When the sheet is closed, the mini player remains and shows the current track's artist.
        compose.onNodeWithText("Artist B").assertIsDisplayed()
    }
}
