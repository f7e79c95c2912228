package com.ralvatec.spotsaver.data

import events.DownloadProgress
import events.MetaPair

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.ralvatec.spotsaver.DownloadService
import com.ralvatec.spotsaver.model.DownloadItem

import java.util.LinkedList

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

// ── Singleton Manager ────────────────────────────────────────────────────────

/**
 * Singleton that owns the in‑memory queue of [DownloadItem]s and exposes
 * StateFlows / SharedFlows for observers.
 */
class DownloadManager private constructor(private val context: Context) {

    // ── Internal copy of the queue ───────────────────────────────────────
    private val queueList = LinkedList<DownloadItem>()

    // ── Public flows for observers ───────────────────────────────────────
    private val _queueFlow = MutableStateFlow<List<DownloadItem>>(emptyList())
    val queueFlow = _queueFlow.asStateFlow()

    /**
     * With no replay and a buffer of one, tryEmit drops updates when collectors lag and drops all
     * of them when nobody collects.
     */
    private val _progressFlow = MutableSharedFlow<DownloadProgress>(extraBufferCapacity = 1)
    val progressFlow = _progressFlow.asSharedFlow()

    private val _logFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val logFlow = _logFlow.asSharedFlow()

    private val _errorFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val errorFlow = _errorFlow.asSharedFlow()

    private val _successFlow = MutableSharedFlow<MetaPair>(extraBufferCapacity = 10)
    val successFlow = _successFlow.asSharedFlow()

    // ── Public API ──────────────────────────────────────────────────────

    /** Add a single item to the download queue and start the service if needed. */
    fun addToQueue(item: DownloadItem) {
        synchronized(queueList) {
            queueList.add(item)
            // Publish a copy, never the live list, so observers cannot see or trip over later
            // mutations made under the lock.
            _queueFlow.value = queueList.map { it.copy() }
        }
        // The service is started outside the lock so the Android call never runs while holding it.
        startServiceIfNeeded()
    }

    /** Add a batch of items and start the service. */
    fun addBatchToQueue(items: List<DownloadItem>) {
        synchronized(queueList) {
            queueList.addAll(items)
            _queueFlow.value = queueList.map { it.copy() }
        }
        startServiceIfNeeded()
    }

    /** Cancel / remove a pending item by id. */
    fun cancelItem(id: String) {
        synchronized(queueList) {
            val iter = queueList.iterator()
            while (iter.hasNext()) {
                // Only the first item with a matching id is removed.
                if (iter.next().id == id) {
                    iter.remove()
                    break
                }
            }
            _queueFlow.value = queueList.map { it.copy() }
        }
    }

    /** Clear all pending items (keeps the in-progress item intact). */
    fun clearQueue() {
        synchronized(queueList) {
            // The head is what getNextItem hands out. It survives the clear only if its status is
            // "DOWNLOADING".
            val active = queueList.peek()
            queueList.clear()
            if (active != null && active.status == "DOWNLOADING") {
                queueList.add(active)
            }
            _queueFlow.value = queueList.map { it.copy() }
        }
    }

    /** Return the next pending item from the queue. */
    fun getNextItem(): DownloadItem? = synchronized(queueList) { queueList.peek() }

    /** Remove an item from the queue after it finishes successfully. */
    fun removeCompletedItem(item: DownloadItem) {
        synchronized(queueList) {
            queueList.remove(item)
            _queueFlow.value = queueList.map { it.copy() }
        }
    }

    /** Force a flow emission so observers get a fresh snapshot. */
    fun updateQueueState() {
        synchronized(queueList) {
            _queueFlow.value = queueList.map { it.copy() }
        }
    }

    /** Emit a log message to any observers. */
    fun emitLog(msg: String) {
        Log.d(TAG, msg)
        _logFlow.tryEmit(msg)
    }

    /** Emit an error message. */
    fun emitError(msg: String) {
        Log.e(TAG, msg)
        _errorFlow.tryEmit(msg)
    }

    /** Emit a progress update. */
    fun emitProgress(percent: Double, speed: Double, eta: Double) {
        _progressFlow.tryEmit(DownloadProgress(percent, speed, eta))
    }

    /** Emit a success notification. */
    fun emitSuccess(path: String, title: String) {
        Log.i(TAG, "Download Success: $title -> $path")
        _successFlow.tryEmit(MetaPair(path, title))
    }

    /** Start the DownloadService (as a foreground service on API 26+). */
    private fun startServiceIfNeeded() {
        try {
            val serviceIntent = Intent(context, DownloadService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ a service started this way must call startForeground soon after, or
                // the system stops it.
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        } catch (e: Exception) {
            // A failed start is only logged, and the item stays queued.
            Log.e(TAG, "Failed to start DownloadService: ${e.message}", e)
        }
    }

    // ── Singleton ────────────────────────────────────────────────────────
    companion object {
        private const val TAG = "DownloadManager"

        @Volatile
        private var instance: DownloadManager? = null

        fun getInstance(context: Context): DownloadManager {
            // Double-checked locking: the @Volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads from each building one.
            // Holding the application context keeps a passed Activity from being retained.
            return instance ?: synchronized(this) {
                instance ?: DownloadManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
