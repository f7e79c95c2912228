package com.ralvatec.spotsaver.ui.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ralvatec.spotsaver.model.DownloadItem
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.StorageInfo
import com.ralvatec.spotsaver.service.AudioPlayerManager

@Composable
fun HistoryScreen(viewModel: HistoryViewModel, initialTab: Int = 0, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val playerManager = remember { AudioPlayerManager.getInstance(context) }
    val filteredTracks = viewModel.filteredTracks.collectAsState()
    val selectedTab = remember { mutableIntStateOf(initialTab.coerceIn(0, 1)) }
    val storageInfo = viewModel.storageInfo.collectAsState()
    val manageStorageSheetOpen = remember { mutableStateOf(false) }
    val tracks = viewModel.tracks.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val sortOrder = viewModel.sortOrder.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val queue = viewModel.queue.collectAsState()
    val snackbarData = viewModel.snackbarData.collectAsState()
    val showDeleteAllDialog = remember { mutableStateOf(false) }
    Scaffold { padding: PaddingValues ->
        HistoryScreen2(modifier, viewModel, context, playerManager, filteredTracks, selectedTab, storageInfo,
            manageStorageSheetOpen, tracks, searchQuery, sortOrder, isLoading, queue, snackbarData, showDeleteAllDialog)(padding)
    }
}

internal fun tabIndicatorContent(selectedTab: MutableIntState): @Composable (List<TabPosition>) -> Unit = { }

internal fun tabItemsContent(selectedTab: MutableIntState): @Composable () -> Unit = { }

@Composable
internal fun StorageInfoBanner(storageInfo: StorageInfo?, onClick: () -> Unit) {
}

@Composable
internal fun AllTracksTabContent(
    tracks: List<DownloadedTrack>,
    totalCount: Int,
    searchQuery: String,
    sortOrder: TrackSortOrder,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    onSortOrderChanged: (TrackSortOrder) -> Unit,
    isLoading: Boolean,
    onPlayTrack: (Int) -> Unit,
) {
}

@Composable
internal fun InProgressTabContent(queue: List<DownloadItem>, onCancel: (String) -> Unit, onClearAll: () -> Unit) {
}

@Composable
internal fun ManageStorageSheet(tracksCount: Int, storageUsage: String, onOpenDownloadFolder: () -> Unit, onDeleteAll: () -> Unit, onDismiss: () -> Unit) {
}

internal fun calculateStorageUsage(tracks: List<DownloadedTrack>): String = "${tracks.sumOf { it.size }} B"

@Composable
internal fun DeleteAllConfirmationDialog(tracksCount: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
}
