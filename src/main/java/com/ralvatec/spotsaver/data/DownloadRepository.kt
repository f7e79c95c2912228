/*
 * Lists, deletes and measures the MP3 files in a "SpotSaver" folder under the shared Music
 * directory, and sizes or clears the app's caches. Listing reads each file's tags and embedded
 * cover art with MediaMetadataRetriever and writes the art to cache/thumbs, named after the MP3
 * file. The delete methods later use that naming to remove the matching art. Deletion removes the
 * MediaStore row whose path matches, then the file itself. Each suspend method runs its work on
 * Dispatchers.IO.
 */
package com.ralvatec.spotsaver.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.StatFs
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.StorageInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadRepository(private val context: Context) {

    suspend fun getDownloadedTracks(): List<DownloadedTrack> = withContext(Dispatchers.IO) {
        val downloadDir = getPublicDownloadDir()
        // listFiles returns null when the folder can't be read, which yields an empty list. The
        // filter ignores case, so ".MP3" files are included.
        val files = downloadDir.listFiles { _, name ->
            name.endsWith(".mp3", ignoreCase = true)
        } ?: return@withContext emptyList()

        // The finished list is sorted newest first by each file's lastModified time.
        files.map { file ->
            val retriever = MediaMetadataRetriever()
            // These are the fallbacks when tags are missing. removeSuffix is case-sensitive, so
            // "Song.MP3" keeps its extension as the title.
            var title = file.name.removeSuffix(".mp3")
            var artist = "Unknown Artist"
            var thumbUrl: String? = null
            
            try {
                retriever.setDataSource(file.absolutePath)
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) 
                    ?.takeIf { it.isNotBlank() } ?: title
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) 
                    ?.takeIf { it.isNotBlank() } ?: artist

                retriever.embeddedPicture?.let { imageBytes ->
                    val thumbsDir = File(context.cacheDir, "thumbs")
                    if (!thumbsDir.exists()) {
                        thumbsDir.mkdirs()
                    }
                    val thumbFile = File(thumbsDir, file.name + ".jpg")
                    // Art that is already cached is reused and not rewritten. The key is the file
                    // name only, so a new file with the same name shows the older art.
                    if (!thumbFile.exists()) {
                        FileOutputStream(thumbFile).use { fos ->
                            fos.write(imageBytes)
                        }
                    }
                    thumbUrl = "file://${thumbFile.absolutePath}"
                }
            } catch (e: Exception) {
                // Keeps the values read so far if metadata parsing fails
            } finally {
                // Releasing in finally frees the retriever even when setDataSource throws, and any
                // failure of release itself is ignored.
                try { retriever.release() } catch (e: Exception) {}
            }

            // The absolute path serves as the id, so each file gets its own id.
            DownloadedTrack(
                id = file.absolutePath,
                name = title,
                artist = artist,
                path = file.absolutePath,
                thumbnailUrl = thumbUrl,
                size = file.length(),
                lastModified = file.lastModified()
            )
        }.sortedByDescending { it.lastModified }
    }

    suspend fun deleteTrack(path: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val resolver = context.contentResolver
            val rowsDeleted = resolver.delete(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_data = ?",
                arrayOf(path)
            )
            // The call succeeds if either step works. For example, with no MediaStore row but a
            // deleted file, the result is still true.
            var isSuccess = rowsDeleted > 0

            val file = File(path)
            if (file.exists()) {
                // file.delete() comes first so it runs even when the MediaStore delete already
                // succeeded.
                isSuccess = file.delete() || isSuccess
            }

            // Purge matching cached thumbnail if exists
            val thumbsDir = File(context.cacheDir, "thumbs")
            // This matches the thumbnail name from getDownloadedTracks: the MP3 file name plus
            // ".jpg".
            val thumbFile = File(thumbsDir, file.name + ".jpg")
            if (thumbFile.exists()) {
                thumbFile.delete()
            }

            isSuccess
        } catch (e: Exception) {
            // Any exception, such as one thrown by the content resolver, is reported as false.
            false
        }
    }

    suspend fun deleteAllTracks(): Pair<Int, Int> = withContext(Dispatchers.IO) {
        val downloadDir = getPublicDownloadDir()
        val files = downloadDir.listFiles { _, name -> name.endsWith(".mp3", ignoreCase = true) } ?: return@withContext Pair(0, 0)

        var deletedCount = 0
        var errorCount = 0
        val resolver = context.contentResolver

        files.forEach { file ->
            try {
                // The row count is ignored here. A file counts as deleted when it no longer exists
                // afterwards, including one already gone.
                resolver.delete(
                    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    "_data = ?",
                    arrayOf(file.absolutePath)
                )
                if (file.exists() && !file.delete()) {
                    throw IOException("Could not delete ${file.name}")
                }
                deletedCount++
            } catch (e: Exception) {
                errorCount++
            }
        }

        // Clear all cached thumbnails
        try {
            val thumbsDir = File(context.cacheDir, "thumbs")
            if (thumbsDir.exists()) {
                // Only the direct children of thumbs are deleted.
                thumbsDir.listFiles()?.forEach { it.delete() }
            }
        } catch (e: Exception) {}

        Pair(deletedCount, errorCount)
    }

    fun getPublicDownloadDir(): File {
        // The result of mkdirs is ignored, so callers may still get a folder that doesn't exist,
        // and listFiles then returns null.
        val publicMusicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val downloadDir = File(publicMusicDir, "SpotSaver")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return downloadDir
    }

    suspend fun getStorageInfo(): StorageInfo = withContext(Dispatchers.IO) {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong

        // Block counts times block size give bytes, e.g. 1,000,000 blocks × 4096 = 4,096,000,000
        // bytes.
        val deviceTotal = totalBlocks * blockSize
        val deviceAvailable = availableBlocks * blockSize

        val musicDir = getPublicDownloadDir()
        // This sums every entry in the folder, not only MP3s. It does not descend into subfolders.
        val spotSaverUsed = musicDir.listFiles()?.sumOf { it.length() } ?: 0L

        StorageInfo(
            totalBytes = deviceTotal,
            freeBytes = deviceAvailable,
            spotSaverBytes = spotSaverUsed
        )
    }

    suspend fun getCacheSizeBytes(): Long = withContext(Dispatchers.IO) {
        // Recurses into subfolders. A folder that can't be listed adds 0.
        fun dirSize(dir: File): Long {
            var size = 0L
            dir.listFiles()?.forEach { file ->
                size += if (file.isDirectory) dirSize(file) else file.length()
            }
            return size
        }

        var totalSize = 0L
        context.cacheDir?.let { totalSize += dirSize(it) }
        context.externalCacheDir?.let { totalSize += dirSize(it) }
        totalSize
    }

    suspend fun clearCache(): Boolean = withContext(Dispatchers.IO) {
        try {
            // The result is true whenever nothing throws, whatever deleteRecursively reports. This
            // also removes the cached thumbnails.
            context.cacheDir?.deleteRecursively()
            context.externalCacheDir?.deleteRecursively()
            true
        } catch (e: Exception) {
            false
        }
    }
}
