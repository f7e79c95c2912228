/*
 * Draws the download history screen in Compose. HistoryScreen collects the view model's flows and
 * its own UI flags into State holders. It passes them, with the shared audio player, to the
 * content builder inside a Scaffold whose top bar is HistoryHeader. The remaining functions are
 * stateless pieces driven by those values and callbacks: the storage banner, the two tab bodies,
 * track and queue rows, the manage-storage sheet and the delete-all dialog. The selected tab lives
 * in one MutableIntState that the tab items write and the indicator reads, which keeps the two in
 * step. Every byte count shown goes through formatBytes.
 */
package com.ralvatec.spotsaver.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralvatec.spotsaver.model.DownloadItem
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.StorageInfo
import com.ralvatec.spotsaver.service.AudioPlayerManager
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * The history screen: saved tracks in tab 0, the download queue in tab 1. An initialTab outside
 * 0..1 opens tab 0, since the tab indicator indexes the tab positions with it.
 */
@Composable
fun HistoryScreen(viewModel: HistoryViewModel, initialTab: Int = 0, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember keeps the singleton lookup out of recomposition, so getInstance runs only when the
    // screen enters composition.
    val playerManager = remember { AudioPlayerManager.getInstance(context) }
    // Each collectAsState turns a view model flow into Compose state, so a new emission recomposes
    // the readers of that value.
    val filteredTracks = viewModel.filteredTracks.collectAsState()
    val selectedTab = remember { mutableIntStateOf(if (initialTab in 0..1) initialTab else 0) }
    val storageInfo = viewModel.storageInfo.collectAsState()
    // The sheet and dialog flags are plain remember state owned by this screen, so they reset
    // whenever the screen leaves composition.
    val manageStorageSheetOpen = remember { mutableStateOf(false) }
    val tracks = viewModel.tracks.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val sortOrder = viewModel.sortOrder.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val queue = viewModel.queue.collectAsState()
    val snackbarData = viewModel.snackbarData.collectAsState()
    val showDeleteAllDialog = remember { mutableStateOf(false) }
    // The content builder is called with all the state holders and returns a function, which is
    // applied to the Scaffold's inner padding so content starts below the top bar.
    Scaffold(
        containerColor = AppColors.backgroundDark,
        topBar = { HistoryHeader(onBack) }
    ) { padding: PaddingValues ->
        HistoryScreenContent(modifier, viewModel, context, playerManager, filteredTracks, selectedTab, storageInfo,
            manageStorageSheetOpen, tracks, searchQuery, sortOrder, isLoading, queue, snackbarData, showDeleteAllDialog)(padding)
    }
}

/** Top bar: back button, centred title, and a trailing button that does nothing yet. */
@Composable
private fun HistoryHeader(onBack: () -> Unit) {
    // background comes before statusBarsPadding, so the dark colour fills the status bar area
    // while the buttons and title sit below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundDark)
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip runs before background, so the translucent white fill takes the 12 dp rounded shape
        // instead of a square.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White.copy(alpha = 0.1f))
        ) {
            HistoryBackIcon()
        }
        // The 40 dp trailing button mirrors the 40 dp back button, so the weighted, centre-aligned
        // title sits in the true middle of the bar.
        Text(
            "Download History",
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        IconButton(onClick = {}, modifier = Modifier.size(40.dp)) {
            HistoryMenuIcon()
        }
    }
}

/**
 * The returned lambda reads selectedTab.intValue each time it composes, so the indicator moves as
 * soon as a tab click changes the state.
 */
internal fun tabIndicatorContent(selectedTab: MutableIntState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(
        Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue]),
        height = 3.dp,
        color = AppColors.primary
    )
}

/**
 * Each onClick is remembered once, so recomposition hands the Tab the same callback object. The
 * selected flag and label colour are computed from the shared state on every pass.
 */
internal fun tabItemsContent(selectedTab: MutableIntState): @Composable () -> Unit = {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = remember { { selectedTab.intValue = 0 } },
        text = { TabLabel("All Tracks", selectedTab.intValue == 0) }
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = remember { { selectedTab.intValue = 1 } },
        text = { TabLabel("In Progress", selectedTab.intValue == 1) }
    )
}

/** Both states are bold; only the colour marks the selected tab. */
@Composable
private fun TabLabel(text: String, selected: Boolean) {
    // Selection state only picks the colour: primary when selected, gray otherwise.
    Text(
        text,
        color = if (selected) AppColors.primary else Color.Gray,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/** SpotSaver's share of the device storage; tapping it or "Manage" opens the manage storage sheet. */
@Composable
internal fun StorageInfoBanner(storageInfo: StorageInfo?, onClick: () -> Unit) {
    // A null storageInfo draws nothing, so the banner stays hidden until storage figures arrive.
    if (storageInfo != null) {
        // A total of zero makes the fraction 0f instead of dividing by zero. For example, 64 GB
        // total with 16 GB free gives 48/64 = 0.75.
        val total = storageInfo.totalBytes
        // Part of the device in use, so the bar reads as a disk gauge.
        val usedFraction = if (total > 0) (total - storageInfo.freeBytes).toFloat() / total else 0f
        // The end padding is only 4 dp because the trailing TextButton adds its own inner padding.
        // clip comes before clickable, so the ripple is rounded too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.cardBackground)
                .clickable { onClick() }
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description makes the icon decorative; the text beside it carries the
            // meaning.
            Icon(Icons.Default.Storage, contentDescription = null, tint = AppColors.primary)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "SpotSaver uses ${formatBytes(storageInfo.spotSaverBytes)}",
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(6.dp))
                // progress is passed as a lambda, so the bar reads usedFraction when it draws
                // rather than taking a fixed value.
                LinearProgressIndicator(
                    progress = { usedFraction },
                    modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                    color = AppColors.primary,
                    trackColor = AppColors.surfaceDark
                )
                Spacer(Modifier.height(6.dp))
                // This shows device-wide figures, for example "16.0 GB free of 64.0 GB", unlike
                // the heading above, which shows only the app's own usage.
                Text(
                    "${formatBytes(storageInfo.freeBytes)} free of ${formatBytes(total)}",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
            }
            // The button calls the same onClick as the whole row, giving a visible target for the
            // same action.
            TextButton(
                onClick = { onClick() },
                colors = ButtonDefaults.textButtonColors(contentColor = AppColors.primary)
            ) {
                // this is the TextButton's RowScope, handed on to the label.
                ManageLabel(this)
            }
        }
    }
}

/**
 * Saved tracks with search and sort. Returns early with a spinner while loading and with an empty
 * state when nothing is saved; a search without matches offers "Clear Search".
 */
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
    // Loading is checked first, so a screen still loading with zero tracks shows the spinner, not
    // the empty state.
    if (isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.primary)
        }
        return
    }
    // totalCount is the unfiltered count, so this empty state appears only when nothing is saved
    // at all, never just because a search has no matches.
    if (totalCount == 0) {
        EmptyState(Icons.Default.LibraryMusic, "No downloads yet", "Downloaded tracks will appear here")
        return
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The trailing clear button exists only while the query is non-empty. Passing null removes
        // the slot entirely instead of leaving a blank space.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onSearchQueryChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { SearchPlaceholder() },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = AppColors.textSecondary) },
            trailingIcon = if (searchQuery.isNotEmpty()) {
                { IconButton(onClick = onClearSearch) { ClearSearchIcon() } }
            } else null,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.textPrimary,
                unfocusedTextColor = AppColors.textPrimary,
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.border,
                cursorColor = AppColors.primary,
                focusedContainerColor = AppColors.surfaceDark,
                unfocusedContainerColor = AppColors.surfaceDark
            )
        )
        // Small gap between the search field and the sort chips.
        Spacer(Modifier.height(8.dp))
        // horizontalScroll lets the chips run past the screen edge and scroll, instead of
        // squeezing when the sort orders do not fit.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per TrackSortOrder entry, in declaration order. The chip equal to sortOrder
            // is shown selected, and tapping any chip reports its order upward.
            TrackSortOrder.entries.forEach { order ->
                FilterChip(
                    selected = order == sortOrder,
                    onClick = { onSortOrderChanged(order) },
                    label = { Text(order.label, fontSize = 12.sp) },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = AppColors.surfaceDark,
                        labelColor = AppColors.textSecondary,
                        selectedContainerColor = AppColors.primary,
                        selectedLabelColor = Color.Black
                    )
                )
            }
        }
        // The total comes from the unfiltered list, so a search shows how many of them match.
        Text(
            if (searchQuery.isBlank()) "$totalCount tracks" else "${tracks.size} of $totalCount tracks",
            modifier = Modifier.padding(vertical = 8.dp),
            color = AppColors.textMuted,
            fontSize = 12.sp
        )
        // Reached only when saved tracks exist but the current filter leaves none. A query of only
        // spaces counts as blank for the count text above.
        if (tracks.isEmpty()) {
            Column(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("No tracks match \"$searchQuery\"", color = AppColors.textSecondary, fontSize = 14.sp)
                // Offers the same onClearSearch as the field's trailing icon, since that icon is
                // easy to miss when the list is empty.
                TextButton(
                    onClick = { onClearSearch() },
                    colors = ButtonDefaults.textButtonColors(contentColor = AppColors.primary)
                ) {
                    ClearSearchLabel(this)
                }
            }
        } else {
            // The 96 dp bottom padding lets the last row scroll 96 dp above the list's bottom
            // edge.
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 96.dp)) {
                // Stable keys keep each row's state with its track when a new sort or search
                // reorders the list. The row callback is rebuilt only when the handler or the
                // row's index changes, so a moved row reports its new position.
                items(
                    count = tracks.size,
                    key = ItemKeyLookup(::trackKey, tracks),
                    contentType = ItemTypeLookup(tracks)
                ) { index ->
                    HistoryTrackRow(tracks[index], remember(onPlayTrack, index) { TrackPlayCallback(onPlayTrack, index) })
                    // A divider between rows, not after the last one.
                    if (index < tracks.size - 1) {
                        // The divider is a faint 8 % white line, just enough to separate rows on
                        // the dark background.
                        HorizontalDivider(
                            Modifier.padding(vertical = 4.dp),
                            thickness = 1.dp,
                            color = Color.White.copy(alpha = 0.08f)
                        )
                    }
                }
            }
        }
    }
}

/** The file path is unique per saved track. */
private fun trackKey(index: Int, track: DownloadedTrack): Any = track.path

/** One saved track: cover (or a note icon when it has none), title, artist and size. */
@Composable
internal fun HistoryTrackRow(track: DownloadedTrack, onClick: () -> Unit) {
    // clip comes before clickable, so the press ripple follows the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 48 dp dark square, so rows keep the same height whether or not a cover loads.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surfaceDark),
            contentAlignment = Alignment.Center
        ) {
            // A null thumbnailUrl skips image loading and shows the note icon instead.
            if (track.thumbnailUrl != null) {
                // Crop scales the cover to fill the 48 dp square and trims the overflow instead of
                // letterboxing it.
                AsyncImage(
                    model = track.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(Icons.Default.MusicNote, contentDescription = null, tint = AppColors.textMuted)
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weight gives the text column all width left after the cover and the trailing play
        // icon.
        Column(Modifier.weight(1f)) {
            // Long titles stay on one line and end in an ellipsis.
            Text(
                track.name,
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row {
                // fill = false lets the artist take only the width it needs, but it still shrinks
                // and ellipsizes when long. The unweighted size text after it therefore always
                // stays whole.
                Text(
                    track.artist,
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The size text has no weight, so it is measured at full width before the artist
                // gets what is left.
                Text(" • ${formatBytes(track.size)}", color = AppColors.textMuted, fontSize = 12.sp)
            }
        }
        TrackPlayIcon()
    }
}

/** The download queue with each item's status and progress; returns early when it is empty. */
@Composable
internal fun InProgressTabContent(queue: List<DownloadItem>, onCancel: (String) -> Unit, onClearAll: () -> Unit) {
    // An empty queue shows only the empty state; the Clear All header is not drawn.
    if (queue.isEmpty()) {
        EmptyState(Icons.Default.Download, "No downloads in progress", "Queued downloads will appear here")
        return
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The count is the size of the whole queue, whatever each item's status.
            Text(
                "${queue.size} in queue",
                modifier = Modifier.weight(1f),
                color = AppColors.textMuted,
                fontSize = 12.sp
            )
            // Clear All calls onClearAll straight away; this screen asks for no confirmation
            // first.
            TextButton(
                onClick = { onClearAll() },
                colors = ButtonDefaults.textButtonColors(contentColor = AppColors.redAccent)
            ) {
                Text("Clear All", fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 96.dp)) {
            // Keying by item id keeps each row attached to its download as items finish and leave
            // the queue.
            items(queue, key = { it.id }) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            item.title,
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The artist is capped at one line so every queue row keeps the same
                        // height.
                        Text(item.artist, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1)
                        Spacer(Modifier.height(6.dp))
                        // progress is a 0..1 fraction (DownloadService stores percent / 100).
                        LinearProgressIndicator(
                            progress = { item.progress.toFloat() },
                            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                            color = AppColors.primary,
                            trackColor = AppColors.surfaceDark
                        )
                        Spacer(Modifier.height(4.dp))
                        // The status line under the bar is built by queueStatusText.
                        Text(queueStatusText(item), color = AppColors.textMuted, fontSize = 11.sp)
                    }
                    // Only the item's id is passed up; the caller decides what cancelling does.
                    IconButton(onClick = { onCancel(item.id) }) {
                        CancelDownloadIcon()
                    }
                }
            }
        }
    }
}

/** "Downloading • 42% • 180 KB/s" while the service works on the item, else its status, e.g. "Pending". */
private fun queueStatusText(item: DownloadItem): String =
    if (item.status == "DOWNLOADING") {
        "Downloading • ${(item.progress * 100).toInt()}% • ${item.speed.toInt()} KB/s"
    } else {
        // Any other status is shown capitalised. For example, "PENDING" becomes "Pending". The
        // downloading form truncates, so progress 0.429 and speed 180.7 show as "42%" and "180
        // KB/s".
        item.status.lowercase().replaceFirstChar { it.uppercase() }
    }

/**
 * Shared by both tabs: fills the space, centres the icon and texts both ways, and pads 32 dp so
 * long subtitles wrap away from the edges.
 */
@Composable
private fun EmptyState(icon: ImageVector, title: String, subtitle: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = AppColors.textMuted)
        Spacer(Modifier.height(12.dp))
        Text(title, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(4.dp))
        Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

/** Bottom sheet with the saved-track count and size, "Open Download Folder" and "Delete All Tracks". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManageStorageSheet(tracksCount: Int, storageUsage: String, onOpenDownloadFolder: () -> Unit, onDeleteAll: () -> Unit, onDismiss: () -> Unit) {
    // Dismissal by swipe, scrim tap or back goes to onDismiss. Neither action below calls
    // onDismiss, so closing the sheet after an action is up to the caller.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.surfaceDark) {
        Column(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            Text("Manage Storage", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            // storageUsage arrives already formatted; the sheet shows it as given.
            Text("$tracksCount tracks • $storageUsage", color = AppColors.textSecondary, fontSize = 14.sp)
            Spacer(Modifier.height(16.dp))
            SheetDivider()
            Spacer(Modifier.height(8.dp))
            // Both actions share SheetAction, so they look alike and differ only in colour and
            // icon.
            SheetAction(Icons.Default.FolderOpen, "Open Download Folder", AppColors.textPrimary) { onOpenDownloadFolder() }
            SheetAction(Icons.Default.DeleteForever, "Delete All Tracks", AppColors.redAccent) { onDeleteAll() }
        }
    }
}

/**
 * The icon and text take the same colour, so the destructive action reads red throughout.
 */
@Composable
private fun SheetAction(icon: ImageVector, text: String, color: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp, horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(16.dp))
        Text(text, color = color, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/** Total size of the given tracks, formatted for display. */
internal fun calculateStorageUsage(tracks: List<DownloadedTrack>): String = formatBytes(tracks.sumOf { it.size })

/**
 * The units are 1024-based; 1L shl 10, 20 and 30 are 1 KiB, 1 MiB and 1 GiB. For example, 1536
 * gives "1.5 KB", 1023 gives "1023 B", and 5 * 2^20 gives "5.0 MB". Negative values fall through
 * to the bytes form. format uses the default locale, so the decimal mark can be a comma.
 */
private fun formatBytes(bytes: Long): String = when {
    bytes >= 1L shl 30 -> "%.1f GB".format(bytes / (1024.0 * 1024 * 1024))
    bytes >= 1L shl 20 -> "%.1f MB".format(bytes / (1024.0 * 1024))
    bytes >= 1L shl 10 -> "%.1f KB".format(bytes / 1024.0)
    else -> "$bytes B"
}

/**
 * The text repeats tracksCount so the user sees how many files will go before confirming.
 */
@Composable
internal fun DeleteAllConfirmationDialog(tracksCount: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // onDismissRequest is the same callback as Cancel, so tapping outside or pressing back has the
    // same effect as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(contentColor = AppColors.redAccent)
            ) {
                // The label sits in the red TextButton, so it takes the red accent as its content
                // colour.
                DeleteAllLabel(this)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel gets a plain TextButton; its label sets its own gray colour.
                DeleteAllCancelLabel(this)
            }
        },
        title = { DeleteAllTitle() },
        text = {
            Text(
                "This permanently deletes all $tracksCount downloaded tracks from your device.",
                color = AppColors.textSecondary
            )
        },
        containerColor = AppColors.surfaceDark
    )
}
