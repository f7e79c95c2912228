/*
 * Stands in for the device's media metadata retriever (android.media.MediaMetadataRetriever),
 * whose native ID3 parser is not in Robolectric: it reads the real tags of the file given to
 * setDataSource(path) with the mp3agic library. Only the members DownloadRepository calls.
 */
package com.ralvatec.spotsaver.host

import android.media.MediaMetadataRetriever
import com.mpatric.mp3agic.Mp3File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MediaMetadataRetriever::class)
class Id3MetadataRetrieverShadow {
    private var mp3: Mp3File? = null

    /** Like the device, a file that is not readable audio throws IllegalArgumentException. */
    @Implementation
    protected fun setDataSource(path: String) {
        mp3 = try {
            Mp3File(path)
        } catch (e: Exception) {
            throw IllegalArgumentException("setDataSource failed: $path", e)
        }
    }

    /** Title, artist and album from the ID3v2 tag, else the ID3v1 tag; null when absent. */
    @Implementation
    protected fun extractMetadata(keyCode: Int): String? {
        val file = mp3 ?: return null
        val v2 = if (file.hasId3v2Tag()) file.id3v2Tag else null
        val v1 = if (file.hasId3v1Tag()) file.id3v1Tag else null
        return when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_TITLE -> v2?.title ?: v1?.title
            MediaMetadataRetriever.METADATA_KEY_ARTIST -> v2?.artist ?: v1?.artist
            MediaMetadataRetriever.METADATA_KEY_ALBUM -> v2?.album ?: v1?.album
            else -> null
        }
    }

    /** The APIC picture of the ID3v2 tag, or null. */
    @Implementation
    protected fun getEmbeddedPicture(): ByteArray? =
        mp3?.takeIf { it.hasId3v2Tag() }?.id3v2Tag?.albumImage
}
