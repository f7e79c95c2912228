package com.ralvatec.spotsaver.player

import android.os.Looper
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.service.AudioPlayerManager
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Two saved tracks, each a second of silent MP3 (40 MPEG-1 Layer III frames of 417 bytes). */
fun savedTracks(): List<DownloadedTrack> = listOf("Track One" to "Artist A", "Track Two" to "Artist B").map { (name, artist) ->
    val file = File.createTempFile(name.replace(' ', '_'), ".mp3").apply { deleteOnExit() }
    val frame = ByteArray(417).also { byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(it) }
    file.writeBytes(List(40) { frame }.reduce(ByteArray::plus))
    DownloadedTrack(file.path, name, artist, file.path, null, file.length(), file.lastModified())
}

/** Lets ExoPlayer's playback thread run: its clock only moves when the main looper's does. */
fun idleUntil(condition: () -> Boolean) {
    repeat(1500) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
}

/**
 * Robolectric drops the loopers' pending messages after each test, which leaves the singleton's
 * ExoPlayer of an earlier test stuck; this rule makes getInstance build a new one.
 */
class FreshPlayerRule : ExternalResource() {
    override fun before() {
        AudioPlayerManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
