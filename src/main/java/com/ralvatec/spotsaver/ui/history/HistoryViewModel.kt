/*
 * Keeps the list of downloaded tracks, the storage info and a loading flag, and refreshes them
 * from the repository at start and after each successful download reported by the shared download
 * manager. A search query and a sort order are combined with the track list into a filtered,
 * sorted view. It also deletes tracks, shares a track file, opens the music folder, controls the
 * download queue and posts one snackbar message at a time, where each new message replaces the
 * last.
 */
package com.ralvatec.spotsaver.ui.history

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.data.DownloadRepository
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.StorageInfo
import com.ralvatec.spotsaver.ui.components.SnackbarType
import com.ralvatec.spotsaver.ui.components.TopSnackbarData
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = DownloadRepository(application)

    private val _tracks = MutableStateFlow<List<DownloadedTrack>>(emptyList())
    val tracks = _tracks.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _sortOrder = MutableStateFlow(TrackSortOrder.NEWEST)
    val sortOrder = _sortOrder.asStateFlow()

    /**
     * Recomputed whenever the tracks, query or order change: filter first, then sort. A blank
     * query such as "  " keeps every track, while "beat" keeps tracks whose name or artist
     * contains it in any case. The upstream stays active for 5 seconds after the last collector
     * leaves and starts as an empty list.
     */
    val filteredTracks: StateFlow<List<DownloadedTrack>> = combine(
        _tracks, _searchQuery, _sortOrder
    ) { list, query, order ->
        val afterFilter = if (query.isBlank()) list
        else {
            list.filter { track ->
                track.name.contains(query, ignoreCase = true)
                        || track.artist.contains(query, ignoreCase = true)
            }
        }
        when (order) {
            // NEWEST and SIZE put the largest value first. NAME and ARTIST compare lowercased text
            // so "abba" and "ABBA" sort together, and the stable sort keeps repository order among
            // ties.
            TrackSortOrder.NEWEST -> afterFilter.sortedByDescending { it.lastModified }
            TrackSortOrder.OLDEST -> afterFilter.sortedBy { it.lastModified }
            TrackSortOrder.NAME -> afterFilter.sortedBy { it.name.lowercase() }
            TrackSortOrder.ARTIST -> afterFilter.sortedBy { it.artist.lowercase() }
            TrackSortOrder.SIZE -> afterFilter.sortedByDescending { it.size }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Properties initialize in declaration order and the init block below uses this field, so init
     * must stay after it.
     */
    private val downloadManager = DownloadManager.getInstance(application)
    val queue = downloadManager.queueFlow

    private val _storageInfo = MutableStateFlow<StorageInfo?>(null)
    val storageInfo = _storageInfo.asStateFlow()

    /**
     * Starts true so the first emission already signals loading, before loadData's coroutine has
     * run.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    private val _snackbarData = MutableStateFlow<TopSnackbarData?>(null)
    val snackbarData = _snackbarData.asStateFlow()

    init {
        loadData()
        listenToDownloadEvents()
    }

    // Reload the history whenever a download finishes successfully
    private fun listenToDownloadEvents() {
        // Collects for the whole life of viewModelScope. Each success event calls loadData, which
        // launches its own coroutine, so back-to-back events can run overlapping loads.
        viewModelScope.launch {
            downloadManager.successFlow.collect {
                loadData()
            }
        }
    }

    fun showSnackbar(message: String, type: SnackbarType = SnackbarType.INFO) {
        _snackbarData.value = TopSnackbarData(message, type)
    }

    fun dismissSnackbar() {
        _snackbarData.value = null
    }

    fun setSortOrder(order: TrackSortOrder) {
        _sortOrder.value = order
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }

    fun clearSearchQuery() {
        _searchQuery.value = ""
    }

    /**
     * Tracks are loaded before storage info, and isLoading turns false only after both repository
     * calls return.
     */
    fun loadData() {
        viewModelScope.launch {
            _isLoading.value = true
            _tracks.value = repository.getDownloadedTracks()
            _storageInfo.value = repository.getStorageInfo()
            _isLoading.value = false
        }
    }

    fun deleteTrack(track: DownloadedTrack) {
        viewModelScope.launch {
            val ok = repository.deleteTrack(track.path)
            if (ok) {
                // Drops only the deleted path from the current list instead of reloading
                // everything. Storage info is still fetched again because the free space has
                // changed.
                _tracks.value = _tracks.value.filter { it.path != track.path }
                _storageInfo.value = repository.getStorageInfo()
                showSnackbar("Deleted \"${track.name}\"", SnackbarType.INFO)
            } else {
                showSnackbar("Failed to delete track", SnackbarType.ERROR)
            }
        }
    }

    fun deleteAllTracks() {
        viewModelScope.launch {
            // Only the first element of the returned pair is used, as the count. loadData launches
            // a separate coroutine, so the snackbar can appear before the reload finishes.
            val result = repository.deleteAllTracks()
            val count = result.first
            loadData()
            showSnackbar("Deleted $count tracks", SnackbarType.INFO)
        }
    }

    fun shareTrack(context: Context, track: DownloadedTrack) {
        try {
            val file = File(track.path)
            // The authority must match the FileProvider declared for this package. getUriForFile
            // throws for a path outside its configured roots, which sends control to the catch
            // block.
            val uri =
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "audio/mpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, "Share Track"))
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "audio/*"
                    putExtra(Intent.EXTRA_STREAM, Uri.parse("file://${track.path}"))
                }
                context.startActivity(Intent.createChooser(intent, "Share Track"))
            } catch (e2: Exception) {
                showSnackbar("Could not share file: ${e2.message}", SnackbarType.ERROR)
            }
        }
    }

    fun openDownloadFolder(context: Context) {
        try {
            // Points the external storage documents provider at Music/SpotSaver on primary
            // storage, where %2F is the encoded slash inside the document id. If no activity opens
            // it, the Music root is tried next, and the snackbar is used only if that fails as
            // well.
            val uri =
                "content://com.android.externalstorage.documents/document/primary:Music%2FSpotSaver".toUri()
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "vnd.android.document/directory")
                // NEW_TASK lets this start from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val fallbackUri =
                    "content://com.android.externalstorage.documents/document/primary:Music".toUri()
                val fallbackIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(fallbackUri, "vnd.android.document/directory")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(fallbackIntent)
            } catch (e2: Exception) {
                showSnackbar("Could not open file manager", SnackbarType.ERROR)
            }
        }
    }

    fun cancelQueueItem(id: String) {
        // Only forwards the id. Any change to the queue reaches the UI through queueFlow.
        downloadManager.cancelItem(id)
    }

    fun clearQueue() {
        downloadManager.clearQueue()
        showSnackbar("Download queue cleared", SnackbarType.INFO)
    }
}
