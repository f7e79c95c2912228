package com.ralvatec.spotsaver.history

import android.os.Environment
import com.mpatric.mp3agic.ID3v24Tag
import com.mpatric.mp3agic.Mp3File
import java.io.File
import org.robolectric.shadows.ShadowEnvironment

/**
 * Music/SpotSaver, where DownloadService saves tracks. Robolectric keeps the public folders apart
 * from the external storage root that FileProvider's external-path uses; on a device Music/ lies
 * under that root, so this puts it there.
 */
fun savedTracksDir(): File {
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "SpotSaver").apply { mkdirs() }
}

/**
 * Writes a saved track: a few silent MPEG-1 Layer III frames (128 kbps, 44.1 kHz, 417 bytes each)
 * with an ID3v2.4 tag when a title is given, modified at the given time.
 */
fun saveTrack(fileName: String, title: String?, artist: String? = null, cover: ByteArray? = null, modified: Long = 0L): File {
    val frame = ByteArray(417).also { byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(it) }
    val raw = File.createTempFile("frames", ".mp3").apply { writeBytes(ByteArray(0)); repeat(8) { appendBytes(frame) } }
    val target = File(savedTracksDir(), fileName)
    if (title == null) raw.copyTo(target, overwrite = true)
    else Mp3File(raw).apply {
        id3v2Tag = ID3v24Tag().also { tag ->
            tag.title = title
            tag.artist = artist
            tag.album = "Test Album"
            cover?.let { tag.setAlbumImage(it, "image/jpeg") }
        }
    }.save(target.path)
    raw.delete()
    if (modified > 0) target.setLastModified(modified)
    return target
}
