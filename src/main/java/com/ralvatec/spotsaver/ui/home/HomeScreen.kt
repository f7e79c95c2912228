package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.TrackMetadata

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigateTab: (Int) -> Unit,
    onNavigateSettings: () -> Unit,
    onNavigatePremium: () -> Unit,
    initialLink: String? = null,
) {
    val context = LocalContext.current
    val activity = context as Activity
    val linkText = remember { mutableStateOf("") }
    Scaffold(topBar = { HomeScreenAppBarContent(viewModel, onNavigateTab, onNavigateSettings)() }) { padding ->
        HomeScreenContent(
            padding, Modifier, context, viewModel,
            viewModel.resolutionState.collectAsState(), viewModel.isPremium.collectAsState(),
            viewModel.downloadProgress.collectAsState(), activity, viewModel.isAddingToQueue.collectAsState(),
            viewModel.recentTracks.collectAsState(), viewModel.isLoadingRecent.collectAsState(),
            onNavigateTab, linkText, viewModel.snackbarData.collectAsState(), viewModel.showDonationDialog.collectAsState(),
        )
    }
}

@Composable
internal fun ContainerAppBar(onDonate: () -> Unit, onHistory: () -> Unit, onSettings: () -> Unit) {}

@Composable
internal fun LazyItemScope.LinkInputSection(context: Context, viewModel: HomeViewModel, linkText: MutableState<String>, state: ResolutionState, isPremium: Boolean) {}

@Composable
internal fun HeroSection(text: String, onTextChange: (String) -> Unit, onPaste: () -> Unit, onClear: () -> Unit, onSubmit: () -> Unit, isResolving: Boolean, isPremium: Boolean) {
    Text("Paste track, album, or playlist URL")
}

@Composable
internal fun LazyItemScope.DownloadProgressSection(percent: Double, speed: Double, eta: Double) {}

@Composable
internal fun DownloadProgressWidget(percent: Double, speed: Double, eta: Double) {}

@Composable
internal fun ResolvingIndicator() {}

@Composable
internal fun LazyItemScope.SingleTrackSection(state: ResolutionState.SingleTrack, activity: Activity, viewModel: HomeViewModel, isPremium: Boolean) {}

@Composable
internal fun SingleTrackPreviewSection(track: TrackMetadata, isPremium: Boolean, onDownload: () -> Unit) {}

@Composable
internal fun LazyItemScope.PlaylistSection(state: ResolutionState.Playlist, activity: Activity, viewModel: HomeViewModel, isAddingToQueue: Boolean) {}

@Composable
internal fun PlaylistPreviewSection(playlist: ResolutionState.Playlist, isAddingToQueue: Boolean, onDownloadAll: () -> Unit, onDownloadTrack: (TrackMetadata) -> Unit) {}

@Composable
internal fun LazyItemScope.QueueSection(viewModel: HomeViewModel) {}

@Composable
internal fun LazyItemScope.RecentTracksSection(onNavigateToHistory: (Int) -> Unit, tracks: List<DownloadedTrack>, isLoading: Boolean) {}

@Composable
internal fun RecentActivitySection(tracks: List<DownloadedTrack>, isLoading: Boolean, onSeeAll: () -> Unit) {}
