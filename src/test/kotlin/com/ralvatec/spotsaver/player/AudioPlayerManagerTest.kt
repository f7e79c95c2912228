/*
 * Tests the AudioPlayerManager singleton: playing a list from a start index, skipping, pausing and
 * resuming, and cycling the shuffle and repeat modes. FreshPlayerRule clears the singleton before
 * each test, and the manager is created lazily so that it is built only after that reset. Changes
 * in playback show up in the state flows only as ExoPlayer's clock moves, so each step is polled
 * with idleUntil.
 */
package com.ralvatec.spotsaver.player

import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.service.AudioPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioPlayerManagerTest {
    @get:Rule
    val freshPlayer = FreshPlayerRule()

    /**
     * The manager is lazy, so getInstance runs after the rule has reset the singleton and builds a
     * new player.
     */
    private val manager by lazy { AudioPlayerManager.getInstance(ApplicationProvider.getApplicationContext()) }

    @Test
    fun playsTheListFromTheStartIndexThenSkipsAndPauses() {
        val tracks = savedTracks()
        manager.playPlaylist(tracks, 0)
        idleUntil { manager.isPlaying.value }
        assertTrue(manager.isPlaying.value)
        assertEquals(tracks[0], manager.currentTrack.value)

        manager.skipToNext()
        // Waits until both the track and the playing state have changed, since the two can update
        // at different times.
        idleUntil { manager.currentTrack.value == tracks[1] && manager.isPlaying.value }
        assertEquals(tracks[1], manager.currentTrack.value)
        assertTrue(manager.isPlaying.value)

        manager.togglePlayPause()
        idleUntil { !manager.isPlaying.value }
        assertFalse(manager.isPlaying.value)
        manager.togglePlayPause()
        idleUntil { manager.isPlaying.value }
        assertTrue(manager.isPlaying.value)
    }

    @Test
    fun repeatCyclesAllOneOffAndShuffleTogglesBack() {
        manager.toggleShuffle()
        manager.toggleShuffle()
        assertFalse(manager.shuffleEnabled.value)
        // Three cycles end back at OFF, so a fresh manager starts at OFF and steps OFF → ALL → ONE
        // → OFF.
        val seen = List(3) { manager.cycleRepeatMode(); manager.repeatMode.value }
        assertEquals(listOf(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE, Player.REPEAT_MODE_OFF), seen)
    }
}
