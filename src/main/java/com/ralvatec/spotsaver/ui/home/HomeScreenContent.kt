/*
 * Builds the home screen from state holders passed in by the caller and reads each value during
 * composition, so a change in any of them recomposes the screen. User actions go back through
 * calls on viewModel. The list emits its items in a fixed order, and the progress and resolution
 * items appear only when their state calls for them. The snackbar and the donation dialog are
 * drawn in the same Box, above the list.
 */
package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.ui.components.DonationDialog
import com.ralvatec.spotsaver.ui.components.TopSnackbar
import com.ralvatec.spotsaver.ui.components.TopSnackbarData
import com.ralvatec.spotsaver.ui.components.openBuyMeACoffee

/*
 * Scaffold content of the home screen: a scrolling list with the link input,
 * download progress, the resolved track or playlist and recent tracks,
 * overlaid by the top snackbar and the optional donation dialog.
 */
@Composable
internal fun HomeScreenContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    context: Context,
    viewModel: HomeViewModel,
    resolutionState: State<ResolutionState>,
    isPremium: State<Boolean>,
    downloadProgress: State<Triple<Double, Double, Double>?>,
    activity: Activity,
    isAddingToQueue: State<Boolean>,
    recentTracks: State<List<DownloadedTrack>>,
    isLoadingRecent: State<Boolean>,
    onNavigateToHistory: (Int) -> Unit,
    linkText: MutableState<String>,
    snackbarData: State<TopSnackbarData?>,
    showDonationDialog: State<Boolean>,
) {
    // The scaffold insets are applied to the outer Box, so both the list and the snackbar aligned
    // to its top stay inside them.
    Box(modifier = modifier.fillMaxSize().padding(paddingValues)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 120.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item {
                LinkInputSection(context, viewModel, linkText, resolutionState.value, isPremium.value)
            }
            if (downloadProgress.value != null) {
                // The null check and the !! both read the same state in one composition. A
                // Triple(42.0, 1.5, 30.0) gives percent 42.0, speed 1.5 and eta 30.0.
                val progress = downloadProgress.value!!
                val percent = progress.first
                val speed = progress.second
                val eta = progress.third
                item {
                    DownloadProgressSection(percent, speed, eta)
                }
            }
            // Only Resolving, SingleTrack and Playlist add an item. Idle and Error fall to the
            // else branch, so no error text appears in this list.
            when (val state = resolutionState.value) {
                is ResolutionState.Resolving -> item { ResolvingIndicator() }
                is ResolutionState.SingleTrack -> item {
                    SingleTrackSection(state, activity, viewModel, isPremium.value)
                }
                is ResolutionState.Playlist -> item {
                    PlaylistSection(state, activity, viewModel, isAddingToQueue.value)
                }
                else -> Unit
            }
            item {
                QueueSection(viewModel)
            }
            item {
                RecentTracksSection(onNavigateToHistory, recentTracks.value, isLoadingRecent.value)
            }
        }
        // This is composed every time, even when snackbarData.value is null, and its dismiss
        // action goes to the view model.
        TopSnackbar(
            snackbarData.value,
            { viewModel.dismissSnackbar() },
            Modifier.align(Alignment.TopCenter),
        )
        if (showDonationDialog.value) {
            DonationDialog(
                { viewModel.dismissDonationDialog() },
                {
                    viewModel.dismissDonationDialog()
                    openBuyMeACoffee(context)
                },
            )
        }
    }
}
