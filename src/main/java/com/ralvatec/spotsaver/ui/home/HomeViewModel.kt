package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.TrackMetadata
import com.ralvatec.spotsaver.ui.components.TopSnackbarData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val _resolutionState = MutableStateFlow<ResolutionState>(ResolutionState.Idle)
    val resolutionState = _resolutionState.asStateFlow()
    private val _isPremium = MutableStateFlow(false)
    val isPremium = _isPremium.asStateFlow()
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
    private val _downloadQueued = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val downloadQueued = _downloadQueued.asSharedFlow()

    fun openDonationDialog() { _showDonationDialog.value = true }
    fun dismissDonationDialog() { _showDonationDialog.value = false }
    fun dismissSnackbar() { _snackbarData.value = null }
    fun resolveLink(link: String) {}
    fun clearResolution() { _resolutionState.value = ResolutionState.Idle }
    fun onDownloadSingleClicked(activity: Activity, track: TrackMetadata) {}
    fun onDownloadPlaylistClicked(activity: Activity, tracks: List<TrackMetadata>) {}
    fun onDownloadIndividualFromPlaylist(activity: Activity, track: TrackMetadata) {}
}
