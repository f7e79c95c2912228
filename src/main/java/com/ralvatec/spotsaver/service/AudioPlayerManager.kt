package com.ralvatec.spotsaver.service

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.ralvatec.spotsaver.model.DownloadedTrack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

/**
 * Plays saved tracks with one ExoPlayer for the whole app. It is created on the main thread, so
 * the player and its listener run there; the players read its state through the StateFlows.
 */
class AudioPlayerManager private constructor(context: Context) {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /** The list last given to playPlaylist; the player's item index points into it. */
    private var playlist: List<DownloadedTrack> = emptyList()

    private val _currentTrack = MutableStateFlow<DownloadedTrack?>(null)
    val currentTrack: StateFlow<DownloadedTrack?> = _currentTrack.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _shuffleEnabled = MutableStateFlow(false)
    val shuffleEnabled: StateFlow<Boolean> = _shuffleEnabled.asStateFlow()

    /** One of Player.REPEAT_MODE_OFF, REPEAT_MODE_ALL and REPEAT_MODE_ONE. */
    private val _repeatMode = MutableStateFlow(Player.REPEAT_MODE_OFF)
    val repeatMode: StateFlow<Int> = _repeatMode.asStateFlow()

    init {
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                _currentTrack.value = if (mediaItem == null) null else playlist.getOrNull(player.currentMediaItemIndex)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _isPlaying.value = isPlaying
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                _shuffleEnabled.value = shuffleModeEnabled
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                _repeatMode.value = repeatMode
            }
        })
    }

    /** Replaces the queue with the tracks' files and plays from startIndex. */
    fun playPlaylist(tracks: List<DownloadedTrack>, startIndex: Int) {
        playlist = tracks
        val items = tracks.map { MediaItem.Builder().setMediaId(it.id).setUri(Uri.fromFile(File(it.path))).build() }
        player.setMediaItems(items, startIndex, 0L)
        player.prepare()
        player.play()
    }

    fun togglePlayPause() {
        if (player.isPlaying) player.pause() else player.play()
    }

    fun skipToNext() {
        player.seekToNext()
    }

    /** Goes to the previous track, or back to the start of this one once it has played a while. */
    fun skipToPrevious() {
        player.seekToPrevious()
    }

    fun toggleShuffle() {
        player.shuffleModeEnabled = !player.shuffleModeEnabled
    }

    /** Off, then repeat all, then repeat one, then off again. */
    fun cycleRepeatMode() {
        player.repeatMode = when (player.repeatMode) {
            Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
            Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
            else -> Player.REPEAT_MODE_OFF
        }
    }

    companion object {
        @Volatile
        private var instance: AudioPlayerManager? = null

        fun getInstance(context: Context): AudioPlayerManager =
            instance ?: synchronized(this) {
                instance ?: AudioPlayerManager(context.applicationContext).also { instance = it }
            }
    }
}
