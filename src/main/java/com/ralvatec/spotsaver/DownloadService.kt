/*
 * Runs as a foreground service that works through DownloadManager's queue on one worker thread.
 * Each item passes through Python modules for metadata, search, matching, stream extraction,
 * download and tagging, and the result is then copied into the shared audio collection. onCreate
 * must put the service in the foreground before any work begins. onStartCommand launches a worker
 * only when none is running, using the service's monitor and the isWorkerRunning flag. Every stage
 * reports through DownloadManager's log, error, progress and success calls and through one shared
 * notification, and the service stops itself once the queue is empty.
 */
package com.ralvatec.spotsaver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log

import androidx.core.app.NotificationCompat

import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.model.DownloadItem
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform

import reporting.CrashReporter

import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern

class DownloadService : Service() {

    /**
     * Shared queue and event sink, set in onCreate; the worker thread reads and changes items
     * through it.
     */
    private lateinit var downloadManager: DownloadManager
    
    companion object {
        private const val TAG = "DownloadService"
        private const val CHANNEL_ID = "SpotSaverDownloadChannel"
        /**
         * Used by startForeground and every updateNotification call, so progress updates replace
         * the foreground notification instead of adding new ones.
         */
        private const val NOTIFICATION_ID = 1001
    }
    
    /**
     * Binding is not supported; the service is driven only by start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    
    override fun onCreate() {
        super.onCreate()
        downloadManager = DownloadManager.getInstance(this)
        createNotificationChannel()
        
        // The channel is created first because from API 26 a notification posted to a missing
        // channel is not shown. Progress 0 gives an indeterminate bar.
        val notification = createNotification(
            "SpotSaver Service",
            "Preparing download queue...",
            0,
            0.0,
            0.0
        )
        
        // From Q the foreground type is passed as data sync; older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }
    
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated start commands while a worker is active do nothing. Holding the service's
        // monitor here and in the worker's finally block keeps the flag check and the flag
        // clearing from interleaving.
        synchronized(this) {
            if (!isWorkerRunning) {
                startWorkerThread()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is not read.
        return START_STICKY
    }
    
    /**
     * Guarded by the service's monitor; true from startWorkerThread until the worker's finally
     * block runs.
     */
    private var isWorkerRunning = false
    
    private fun startWorkerThread() {
        // Set before the thread starts, with the monitor held by the caller, so a start command
        // arriving in between cannot launch a second worker.
        isWorkerRunning = true
        val workerThread = Thread {
            var queueEmptied = false
            try {
                if (!Python.isStarted()) {
                    // SpotSaverApp may start it between the check and this call.
                    try { Python.start(AndroidPlatform(this)) } catch (e: IllegalStateException) {}
                }
                
                while (true) {
                    // A null item means the queue is empty, and the loop ends. The finally block
                    // then tears the service down, unless an item was queued meanwhile.
                    val item = downloadManager.getNextItem() ?: break
                    // Marked and published before the blocking pipeline runs, so observers see the
                    // item as active while it is processed.
                    item.status = "DOWNLOADING"
                    downloadManager.updateQueueState()
                    
                    updateNotification(
                        "Downloading ${item.title}",
                        "Starting...",
                        0,
                        0.0,
                        0.0
                    )
                    
                    // processDownloadItem catches its own exceptions and reports failures through
                    // emitError, so the item is removed whether it succeeded or not, and the loop
                    // continues.
                    processDownloadItem(item)
                    downloadManager.removeCompletedItem(item)
                    
                    Thread.sleep(1000) // 1s delay before next download
                }
                queueEmptied = true
            } catch (e: Exception) {
                // Any exception escaping the loop, including an interrupt during the sleep, leaves
                // queueEmptied false, so the finally block stops the service even if items remain.
                Log.e(TAG, "Worker thread error: ${e.message}", e)
            } finally {
                // The flag is cleared on every exit path, so a later start command can launch a
                // fresh worker. A start that came after the queue was found empty found the flag
                // still set, so its item gets a fresh worker here instead of a stopped service.
                synchronized(this@DownloadService) {
                    isWorkerRunning = false
                    if (queueEmptied && downloadManager.getNextItem() != null) {
                        startWorkerThread()
                    } else {
                        // STOP_FOREGROUND_REMOVE also dismisses the notification.
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    }
                }
            }
        }
        workerThread.start()
    }
    
    /**
     * Runs the whole pipeline for one item synchronously on the worker thread. Each stage that
     * yields nothing emits an error and returns early, and any exception is reported and turned
     * into an error event, so nothing is thrown to the worker loop.
     */
    private fun processDownloadItem(item: DownloadItem) {
        try {
            // Python has already been started by the worker before its loop.
            val python = Python.getInstance()
            val metaResolver = python.getModule("metadata_resolver")
            val searchEngine = python.getModule("search_engine")
            val downloader = python.getModule("downloader")
            val streamExtractor = python.getModule("stream_extractor")
            val matcher = python.getModule("matcher")
            
            downloadManager.emitLog("Starting pipeline for: ${item.title}")
            
            var metadata: PyObject? = null
            var metaTitle: String? = null
            var metaArtist: String? = null
            
            // Step 1: Metadata Resolution
            updateNotification("Downloading ${item.title}", "Resolving metadata...", 0, 0.0, 0.0)
            // Metadata is fetched from the link only when the item has no usable title; otherwise
            // the queued title and artist are kept as given.
            if (item.title == "Unknown" || item.title.isBlank()) {
                metadata = metaResolver.callAttr("resolve_metadata", item.link)
                if (metadata == null) {
                    downloadManager.emitError("Could not resolve metadata for link")
                    return
                }
                // Lookup failures are swallowed, leaving the field null so the queued value is
                // used below.
                try { metaTitle = ((metadata as Map<*, *>)["title"] as PyObject?)?.toString() } catch (e: Exception) {}
                try { metaArtist = ((metadata as Map<*, *>)["artist"] as PyObject?)?.toString() } catch (e: Exception) {}
            }
            
            // For an item titled "Unknown", a resolved title replaces it. If the resolved map has
            // no title, the title stays "Unknown", which passes the blank check.
            val title = metaTitle ?: item.title
            val artist = metaArtist ?: item.artist
            
            if (title.isBlank()) {
                downloadManager.emitError("Missing title in metadata")
                return
            }
            
            // Written back so the queue shows the resolved names.
            item.title = title
            item.artist = artist
            
            downloadManager.emitLog("Metadata: $title - $artist")
            
            // Step 2: Matching & Searching
            updateNotification("Downloading $title", "Searching audio match...", 0, 0.0, 0.0)
            // The query is title and artist joined by a space, e.g. "Song Band"; an empty artist
            // leaves a trailing space.
            val allMatches = searchEngine.callAttr("search_across_providers", "$title $artist")
            // When metadata was not resolved above, it is resolved here for the matcher and kept
            // for the album tag.
            if (metadata == null) metadata = metaResolver.callAttr("resolve_metadata", item.link)
            val bestMatch = matcher.callAttr("select_best", allMatches, metadata)
            if (bestMatch == null) {
                downloadManager.emitError("Audio match not found for $title")
                return
            }
            
            downloadManager.emitLog("Best match: ${(bestMatch as Map<*, *>)["title"]}")
            
            // Step 3: Stream Extraction
            val streamInfo = streamExtractor.callAttr("get_best_stream", bestMatch)
            if (streamInfo == null) {
                downloadManager.emitError("Could not resolve audio stream")
                return
            }
            
            // Step 4: Download with progress
            val tempDir = getExternalCacheDir() ?: cacheDir
            // The millisecond timestamp gives distinct names to consecutive downloads, which start
            // at least one second apart.
            val tempFile = File(tempDir, "temp_" + System.currentTimeMillis() + ".mp3")
            val tempPath = tempFile.absolutePath
            // Captured and changed by the callback so each ten-percent step is posted once.
            var lastNotificationPct = -1
            
            updateNotification("Downloading $title", "Downloading stream...", 0, 0.0, 0.0)
            
            // Called from Python during download_audio with percent in 0–100; item.progress stores
            // a 0–1 fraction, so 45.0 becomes 0.45.
            val progressCallback: (Double, Double, Double) -> Unit = { percent, speed, eta ->
                item.progress = percent / 100.0
                item.speed = speed
                item.eta = eta
                downloadManager.emitProgress(percent, speed, eta)
                
                val pctInt = percent.toInt()
                if (pctInt % 10 == 0 && pctInt != lastNotificationPct) {
                    // Only whole multiples of ten post an update. Percents 9.8, 10.2 and 10.9
                    // truncate to 9, 10 and 10, so only the first 10 posts; a jump from 19 to 21
                    // posts nothing.
                    lastNotificationPct = pctInt
                    updateNotification(
                        "Downloading $title",
                        "${pctInt}% • ${speed.toInt()} KB/s",
                        pctInt,
                        speed,
                        eta
                    )
                    downloadManager.updateQueueState()
                }
            }
            
            // Blocking call on the worker thread; returns whether the download succeeded
            val success = downloader.callAttr(
                "download_audio",
                (bestMatch as Map<*, *>)["webpage_url"],
                tempPath,
                progressCallback,
                (streamInfo as Map<*, *>)["headers"],
                item.quality
            ).toBoolean()
            
            if (!success) {
                downloadManager.emitError("Download failed for $title")
                return
            }
            
            downloadManager.emitLog("Download finished. Tagging metadata...")
            
            // Step 5: Tagging
            updateNotification("Downloading $title", "Applying tags & cover art...", 95, 0.0, 0.0)
            // The album comes from the resolved metadata, and is "SpotSaver" when there is none or
            // the lookup throws.
            val album = try { ((metadata as Map<*, *>?)?.get("album") as PyObject?)?.toString() ?: "SpotSaver" } catch (e: Exception) { "SpotSaver" }
            // Tagging failures are reported but not fatal; the untagged file is still saved.
            try {
                val tagger = python.getModule("tagger")
                tagger.callAttr(
                    "tag_audio",
                    tempPath,
                    mapOf(
                        "title" to title,
                        "artist" to artist,
                        "album" to album,
                        "thumbnailUrl" to item.thumbnailUrl
                    )
                )
            } catch (e: Exception) {
                CrashReporter.getInstance().report(e)
                downloadManager.emitLog("Tagger warning: ${e.message}")
            }
            
            // Step 6: Move to MediaStore (Public Music folder)
            downloadManager.emitLog("Saving $title to Music/SpotSaver...")
            // 100 is outside 1..99 and is not 0, so the bar is removed.
            updateNotification("Downloading $title", "Saving to Music...", 100, 0.0, 0.0)
            
            // Characters not allowed in file names become underscores: "AC/DC: Live?" becomes
            // "AC_DC_ Live_".
            val invalid = Pattern.compile("[\\\\/:*?\"<>|]")
            val safeName = invalid.matcher(title).replaceAll("_")
            val resultPath = saveToMediaStore(tempFile, "$safeName.mp3", title, artist, album)
            if (resultPath != null) {
                downloadManager.emitSuccess(resultPath, title)
            } else {
                downloadManager.emitError("Failed to save $title to Music folder")
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
            downloadManager.emitError("Download Error: ${e.message}")
        }
    }
    
    /**
     * Inserts an audio row, streams the temp file into it and returns a path under
     * Music/SpotSaver. It returns null if the insert yields no uri or if any later step throws; in
     * the latter case the row is deleted.
     */
    private fun saveToMediaStore(
        sourceFile: File,
        fileName: String,
        title: String,
        artist: String,
        album: String
    ): String? {
        // From Q the primary external volume is named explicitly.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Audio.Media.TITLE, title)
            put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.ALBUM, album)
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/SpotSaver")
                // IS_PENDING 1 hides the entry from other apps until the copy finishes and the
                // flag is cleared below.
                put(MediaStore.Audio.Media.IS_PENDING, 1)
            }
        }
        val resolver = contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { output ->
                FileInputStream(sourceFile).use { input ->
                    val buffer = ByteArray(8192)
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    var b = input.read(buffer)
                    while (b >= 0) {
                        output.write(buffer, 0, b)
                        b = input.read(buffer)
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val updateValues = ContentValues().apply {
                    put(MediaStore.Audio.Media.IS_PENDING, 0)
                }
                resolver.update(uri, updateValues, null, null)
            }
            // Reached only after the copy and the pending-flag update complete without throwing.
            sourceFile.delete()
            // The returned path is built from the public Music directory and the display name
            // rather than read back from the inserted row, and it is also passed to the media
            // scanner.
            val finalFile = File(getPublicDownloadDir(), fileName)
            MediaScannerConnection.scanFile(this, arrayOf(finalFile.absolutePath), arrayOf("audio/mpeg"), null)
            finalFile.absolutePath
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
    
    /**
     * Returns Music/SpotSaver in shared external storage, creating it when absent; the mkdirs
     * result is not checked.
     */
    private fun getPublicDownloadDir(): File {
        val downloadDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            "SpotSaver"
        )
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return downloadDir
    }
    
    /**
     * Rebuilds the notification and reposts it under the shared id, replacing the current one.
     */
    private fun updateNotification(title: String, description: String, progress: Int, speed: Double, eta: Double) {
        val notification = createNotification(title, description, progress, speed, eta)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
    
    /**
     * Progress 1–99 draws a determinate bar, 0 an indeterminate one, and any other value (such as
     * 100) draws none. Speed and eta are accepted but not shown. The ongoing and only-alert-once
     * flags keep repeated updates from being swiped away or alerting again.
     */
    private fun createNotification(
        title: String,
        description: String,
        progress: Int,
        speed: Double,
        eta: Double
    ): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            
        if (progress in 1..99) {
            builder.setProgress(100, progress, false)
        } else if (progress == 0) {
            builder.setProgress(100, 0, true)
        }
        
        return builder.build()
    }
    
    /**
     * Channels exist only from API 26, and low importance posts without sound. Creating an
     * existing channel again does no harm, so this can run on every onCreate.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "SpotSaver Downloads",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Download progress"
                setShowBadge(false)
            }
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }
}
