/*
 * Renders the download history screen from state handles the caller supplies: a two-tab row, a
 * storage banner and an ad banner, then either the track list or the download queue. A snackbar,
 * the storage sheet and the delete-all dialog are layered over this inside one Box. The class
 * keeps State references rather than values, so reading .value inside invoke subscribes the
 * composition and it redraws when those values change. Track actions go to the HistoryViewModel
 * and AudioPlayerManager, and queue actions go to the DownloadManager singleton. Two boolean flags
 * drive the overlays, and the sheet's delete action clears its own flag and sets the dialog's, so
 * the sheet closes as the dialog opens.
 */
package com.ralvatec.spotsaver.ui.history

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvatec.spotsaver.data.DownloadManager
import com.ralvatec.spotsaver.model.DownloadItem
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.StorageInfo
import com.ralvatec.spotsaver.service.AudioPlayerManager
import com.ralvatec.spotsaver.ui.components.AdBannerView
import com.ralvatec.spotsaver.ui.components.TopSnackbar
import com.ralvatec.spotsaver.ui.components.TopSnackbarData
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * Only manageStorageSheetOpen and showDeleteAllDialog are written directly here; selectedTab is
 * passed as a MutableIntState to the tab builders, and every other handle is only read.
 */
class HistoryScreenContent (
    private val modifier: Modifier,
    private val viewModel: HistoryViewModel,
    private val context: Context,
    private val playerManager: AudioPlayerManager,
    private val filteredTracks: State<List<DownloadedTrack>>,
    private val selectedTab: MutableIntState,
    private val storageInfo: State<StorageInfo?>,
        private val manageStorageSheetOpen: MutableState<Boolean>,
    private val tracks: State<List<DownloadedTrack>>,
    private val searchQuery: State<String>,
    private val sortOrder: State<TrackSortOrder>,
    private val isLoading: State<Boolean>,
    private val queue: State<List<DownloadItem>>,
    private val snackbarData: State<TopSnackbarData?>,
        private val showDeleteAllDialog: MutableState<Boolean>
){
    /**
     * As an operator invoke, an instance is called like a composable function, taking the padding
     * to apply around the whole screen.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Content wrapped in Box with padding
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tab Row
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    containerColor = AppColors.backgroundDark,
                    contentColor = AppColors.primary,
                    indicator = tabIndicatorContent(selectedTab),
                    divider = {},
                    tabs = tabItemsContent(selectedTab)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Storage info banner, tappable, opens manage storage sheet
                val onOpenManageStorage = remember { { manageStorageSheetOpen.value = true } }
                // The lambda above is remembered with no key, so it is built once and the banner
                // receives the same instance on every recomposition.
                StorageInfoBanner(storageInfo.value, onOpenManageStorage)

                Spacer(modifier = Modifier.height(10.dp))

                AdBannerView(Modifier.padding(horizontal = 16.dp))

                Spacer(modifier = Modifier.height(10.dp))

                // Tab Content
                when (selectedTab.intValue) {
                    // Only indexes 0 and 1 have content, so any other selectedTab value leaves the
                    // area under the ad empty.
                    0 -> {
                        val tracksVal = filteredTracks.value
                        // The count comes from the unfiltered tracks while the list is filtered,
                        // so a search matching 3 of 20 tracks passes 3 items and a total of 20.
                        val totalCount = tracks.value.size
                        val currentSearchQuery = searchQuery.value
                        val currentSortOrder = sortOrder.value
                        val onSearchQueryChanged = remember(viewModel) { { query: String -> viewModel.onSearchQueryChanged(query) } }
                        val onClearSearch = remember(viewModel) { { viewModel.clearSearchQuery() } }
                        val onSortOrderChanged = remember(viewModel) { { order: TrackSortOrder -> viewModel.setSortOrder(order) } }
                        val loading = isLoading.value
                        // filteredTracks.value is read when a track is tapped, not when the lambda
                        // is made, so the index always points into the list shown at tap time. The
                        // key is the State object, which stays the same as its value changes.
                        val onPlayTrack = remember(playerManager, filteredTracks) { { index: Int -> playerManager.playPlaylist(filteredTracks.value, index) } }
                        AllTracksTabContent(
                            tracksVal,
                            totalCount,
                            currentSearchQuery,
                            currentSortOrder,
                            onSearchQueryChanged,
                            onClearSearch,
                            onSortOrderChanged,
                            loading,
                            onPlayTrack
                        )
                    }
                    1 -> {
                        val currentQueue = queue.value
                        // The DownloadManager is fetched through getInstance on each tap rather
                        // than kept, and both callbacks are rebuilt only if context changes.
                        val onCancelDownload = remember(context) { { downloadId: String -> DownloadManager.getInstance(context).cancelItem(downloadId) } }
                        val onClearAllDownloads = remember(context) { { DownloadManager.getInstance(context).clearQueue() } }
                        InProgressTabContent(
                            currentQueue,
                            onCancelDownload,
                            onClearAllDownloads
                        )
                    }
                }
            }

            // Because it is placed after the Column inside the Box, the snackbar draws above the
            // tab content, pinned to the top centre.
            TopSnackbar(
                snackbarData.value,
                remember(viewModel) { { viewModel.dismissSnackbar() } },
                Modifier.align(Alignment.TopCenter)
            )

            // Manage Storage bottom sheet
            if (manageStorageSheetOpen.value) {
                val tracksCount = tracks.value.size
                // The byte total is computed from all tracks on every recomposition while the
                // sheet is open, not cached.
                val storageBytes = calculateStorageUsage(tracks.value)
                val onOpenDownloadFolder = remember(viewModel, context) {
                    {
                        // The sheet flag is cleared before the folder is opened, so the sheet is
                        // dismissed as the folder request is made.
                        manageStorageSheetOpen.value = false
                        viewModel.openDownloadFolder(context)
                    }
                }
                val onShowDeleteAllFromStorage = remember {
                    {
                        // Clearing the sheet flag and setting the dialog flag in the same callback
                        // swaps one overlay for the other on the next recomposition.
                        manageStorageSheetOpen.value = false
                        showDeleteAllDialog.value = true
                    }
                }
                val onDismissManageStorage = remember {
                    { manageStorageSheetOpen.value = false }
                }
                ManageStorageSheet(
                    tracksCount,
                    storageBytes,
                    onOpenDownloadFolder,
                    onShowDeleteAllFromStorage,
                    onDismissManageStorage,
                )
            }


            // Delete All Confirmation Dialog
            if (showDeleteAllDialog.value) {
                // Like the sheet, the dialog counts the unfiltered tracks, so it reports every
                // downloaded track even while a search is active.
                val tracksCount = tracks.value.size
                val onConfirmDeleteAll = remember(viewModel) {
                    {
                        // The dialog flag is cleared first, then deleteAllTracks is asked to
                        // remove every track.
                        showDeleteAllDialog.value = false
                        viewModel.deleteAllTracks()
                    }
                }
                val onDismissDeleteAllDialog = remember {
                    { showDeleteAllDialog.value = false }
                }
                DeleteAllConfirmationDialog(
                    tracksCount,
                    onConfirmDeleteAll,
                    onDismissDeleteAllDialog,
                )
            }
        }
    }
}
