/*
 * Drives the home screen by turning a pasted link into a preview, turning chosen tracks into queue
 * items and mirroring DownloadManager events into state the screen collects. resolutionState moves
 * from Idle to Resolving and then to a single track, a playlist or Error; clearResolution sets it
 * back to Idle. Each successful download clears the progress, shows a snackbar, counts toward the
 * donation prompt and reloads the recent list. Snackbar and donation dialog values stay set until
 * the screen calls the matching dismiss method.
 */
package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.data.DownloadRepository
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.model.DownloadItem
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.TrackMetadata
import com.ralvatec.spotsaver.services.SubscriptionManager
import com.ralvatec.spotsaver.ui.components.SnackbarType
import com.ralvatec.spotsaver.ui.components.TopSnackbarData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.CrashReporter
import java.util.UUID

/**
 * State of the home screen: resolves links through the Python metadata_resolver module, queues
 * downloads in DownloadManager and follows its progress, success and error flows.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application
    private val downloadManager = DownloadManager.getInstance(application)
    private val preferences = PreferencesManager.getInstance(application)
    private val repository = DownloadRepository(application)

    private val _resolutionState = MutableStateFlow<ResolutionState>(ResolutionState.Idle)
    val resolutionState = _resolutionState.asStateFlow()
    val isPremium: StateFlow<Boolean> = SubscriptionManager.getInstance(application).isPremium()
    /**
     * Holds percent, speed and eta in that order from the latest progress event. It is null before
     * any progress arrives and is reset to null on every success or error.
     */
    private val _downloadProgress = MutableStateFlow<Triple<Double, Double, Double>?>(null)
    val downloadProgress = _downloadProgress.asStateFlow()
    private val _isAddingToQueue = MutableStateFlow(false)
    val isAddingToQueue = _isAddingToQueue.asStateFlow()
    private val _recentTracks = MutableStateFlow<List<DownloadedTrack>>(emptyList())
    val recentTracks = _recentTracks.asStateFlow()
    private val _isLoadingRecent = MutableStateFlow(false)
    val isLoadingRecent = _isLoadingRecent.asStateFlow()
    private val _snackbarData = MutableStateFlow<TopSnackbarData?>(null)
    val snackbarData = _snackbarData.asStateFlow()
    private val _showDonationDialog = MutableStateFlow(false)
    val showDonationDialog = _showDonationDialog.asStateFlow()

    /** One event per queued download; the screen clears the field and opens the queue tab. */
    private val _downloadQueued = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val downloadQueued: SharedFlow<Unit> = _downloadQueued.asSharedFlow()

    init {
        // Counts this launch, so it runs once per view model, that is once per activity.
        if (preferences.shouldShowLaunchDonationPrompt()) {
            _showDonationDialog.value = true
        }
        // Each collector runs until viewModelScope is cancelled when the view model is cleared, so
        // every event arrives here while the screen's view model lives.
        viewModelScope.launch {
            downloadManager.progressFlow.collect {
                _downloadProgress.value = Triple(it.percent, it.speed, it.eta)
            }
        }
        viewModelScope.launch {
            // The count is incremented before shouldShowDonationPrompt is checked, so the check
            // includes this download. The reload at the end lets the finished track show up in the
            // recent list.
            downloadManager.successFlow.collect {
                _downloadProgress.value = null
                showSnackbar("Downloaded ${it.title}", SnackbarType.SUCCESS)
                preferences.incrementDownloadCount()
                if (preferences.shouldShowDonationPrompt()) {
                    _showDonationDialog.value = true
                }
                loadRecentTracks()
            }
        }
        viewModelScope.launch {
            // The emitted value is shown as the snackbar message itself, so errorFlow carries
            // display text rather than an exception.
            downloadManager.errorFlow.collect {
                _downloadProgress.value = null
                showSnackbar(it, SnackbarType.ERROR)
            }
        }
        loadRecentTracks()
    }

    fun openDonationDialog() { _showDonationDialog.value = true }
    fun dismissDonationDialog() { _showDonationDialog.value = false }
    fun dismissSnackbar() { _snackbarData.value = null }

    /** Resolves a track, album or playlist link into a preview; a blank link does nothing. */
    fun resolveLink(link: String) {
        // isBlank also matches whitespace-only input such as "  ", which leaves the current state
        // untouched.
        if (link.isBlank()) return
        // Resolving is set synchronously, before the coroutine starts, so the screen can show the
        // indicator at once.
        _resolutionState.value = ResolutionState.Resolving
        viewModelScope.launch {
            // A thrown exception and a null result both end in the same Error message. Only the
            // thrown case is sent to CrashReporter.
            val state = try {
                withContext(Dispatchers.IO) { resolve(link) }
            } catch (e: Exception) {
                CrashReporter.getInstance().report(e)
                null
            }
            if (state == null) {
                _resolutionState.value = ResolutionState.Error(RESOLVE_ERROR)
                showSnackbar(RESOLVE_ERROR, SnackbarType.ERROR)
            } else {
                _resolutionState.value = state
            }
        }
    }

    fun clearResolution() { _resolutionState.value = ResolutionState.Idle }

    /** The activity is the caller's screen; the download itself runs in DownloadService. */
    fun onDownloadSingleClicked(activity: Activity, track: TrackMetadata) {
        queue { downloadManager.addToQueue(track.toDownloadItem()) }
    }

    fun onDownloadPlaylistClicked(activity: Activity, tracks: List<TrackMetadata>) {
        queue { downloadManager.addBatchToQueue(tracks.map { it.toDownloadItem() }) }
    }

    fun onDownloadIndividualFromPlaylist(activity: Activity, track: TrackMetadata) {
        queue { downloadManager.addToQueue(track.toDownloadItem()) }
    }

    /**
     * add runs on the calling thread, so isAddingToQueue is true only while add itself runs. If
     * add throws, the finally block still clears the flag, and the exception skips the event and
     * the snackbar.
     */
    private fun queue(add: () -> Unit) {
        _isAddingToQueue.value = true
        try {
            add()
        } finally {
            _isAddingToQueue.value = false
        }
        // tryEmit never suspends. With no collector the event is dropped. With a slow collector,
        // the one-slot buffer keeps a single pending event.
        _downloadQueued.tryEmit(Unit)
        showSnackbar("Added to download queue", SnackbarType.INFO)
    }

    /**
     * Every call makes a fresh random id, so queueing the same track twice gives two separate
     * items. A null url becomes an empty link. Quality is read from the preference at the moment
     * of queueing.
     */
    private fun TrackMetadata.toDownloadItem() = DownloadItem(
        id = UUID.randomUUID().toString(),
        link = url ?: "",
        title = title,
        artist = artist,
        thumbnailUrl = thumbnailUrl,
        quality = preferences.downloadQuality.value,
    )

    /**
     * take keeps the first RECENT_COUNT entries in the order the repository returns them, or fewer
     * if fewer exist. The finally block clears the loading flag even when the read throws.
     */
    private fun loadRecentTracks() {
        viewModelScope.launch {
            _isLoadingRecent.value = true
            try {
                _recentTracks.value = repository.getDownloadedTracks().take(RECENT_COUNT)
            } finally {
                _isLoadingRecent.value = false
            }
        }
    }

    private fun showSnackbar(message: String, type: SnackbarType) {
        _snackbarData.value = TopSnackbarData(message, type)
    }

    /** Runs metadata_resolver.resolve_metadata as DownloadService does; null when not resolvable. */
    private fun resolve(link: String): ResolutionState? {
        // The catch covers the case where another caller starts the interpreter between this check
        // and the start call. That case leaves it running, so getInstance below still works.
        if (!Python.isStarted()) {
            try {
                Python.start(AndroidPlatform(app))
            } catch (e: IllegalStateException) {
                // SpotSaverApp started it in the meantime.
            }
        }
        // A Python None result arrives as null and ends here as unresolvable.
        val meta = Python.getInstance().getModule("metadata_resolver")
            .callAttr("resolve_metadata", link) ?: return null
        // Any kind other than "track", including a missing one, takes the playlist path. That path
        // needs a tracks entry; without one the cast throws, and resolveLink reports it as an
        // error.
        if (meta["kind"]?.toString() == "track") {
            return ResolutionState.SingleTrack(meta.toTrack())
        }
        return ResolutionState.Playlist(
            meta["name"]?.toString() ?: "",
            meta["owner"]?.toString() ?: "",
            (meta["tracks"] as PyObject).asList().map { it.toTrack() },
        )
    }

    /**
     * Missing title and artist become "" and a missing duration becomes 0, while album, isrc,
     * thumbnail and url stay null.
     */
    private fun PyObject.toTrack() = TrackMetadata(
        title = this["title"]?.toString() ?: "",
        artist = this["artist"]?.toString() ?: "",
        duration = this["duration"]?.toInt() ?: 0,
        album = this["album"]?.toString(),
        isrc = this["isrc"]?.toString(),
        thumbnailUrl = this["thumbnail_url"]?.toString(),
        url = this["url"]?.toString(),
    )

    private companion object {
        const val RESOLVE_ERROR = "Could not resolve this link"
        const val RECENT_COUNT = 5
    }
}
