/*
 * Builds the home screen from small composables that take plain values and callbacks. HomeScreen
 * turns each view-model flow into a State with collectAsState and hands them all, with the shared
 * linkText, to HomeScreenContent. The LazyItemScope functions bridge list items and item objects:
 * each wraps its plain arguments in rememberUpdatedState, builds the matching HomeScreen…Item, and
 * invokes it with the current scope. The preview composables (HeroSection, DownloadProgressWidget,
 * SingleTrackPreviewSection, PlaylistPreviewSection, RecentActivitySection) do the actual drawing.
 * Card styling, button colors and covers come from the private helpers at the end, so the cards
 * look the same.
 */
package com.ralvatec.spotsaver.ui.home

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.model.DownloadedTrack
import com.ralvatec.spotsaver.model.TrackMetadata
import com.ralvatec.spotsaver.ui.components.BuyMeCoffeeChip
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * The start screen: link input, resolved preview, download progress, donation card and recent
 * downloads. A link shared into the app arrives as initialLink and is resolved at once.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNavigateTab: (Int) -> Unit,
    onNavigateSettings: () -> Unit,
    onNavigatePremium: () -> Unit,
    initialLink: String? = null,
) {
    val context = LocalContext.current
    // The cast requires the composition's Context to be an Activity; any other Context throws
    // ClassCastException here, before anything is drawn.
    val activity = context as Activity
    // Kept as a MutableState rather than a delegated var, so the queued-download collector and
    // HomeScreenContent can both write the same field text.
    val linkText = remember { mutableStateOf("") }
    // Remembered without keys, so the preference is read once when the screen enters composition.
    // Both dialog actions below only clear this local flag; they do not write the preference.
    var showAnnouncement by remember {
        mutableStateOf(PreferencesManager.getInstance(context).shouldShowAnnouncement())
    }

    // A queued download clears the field and opens the history queue tab.
    LaunchedEffect(viewModel) {
        // collect suspends for as long as the effect lives. It is cancelled when the screen leaves
        // composition and restarted only when viewModel changes. The collector is built once per
        // launch, holding the onNavigateTab and linkText it was given then.
        viewModel.downloadQueued.collect(DownloadQueuedCollector(onNavigateTab, linkText))
    }
    // Keyed on initialLink, so it runs on first composition and again only when the value changes.
    // Recomposing with the same link does not resolve it twice.
    LaunchedEffect(initialLink) {
        // A null or blank link, for example "   ", leaves the field empty and resolves nothing.
        if (!initialLink.isNullOrBlank()) {
            linkText.value = initialLink
            viewModel.resolveLink(initialLink)
        }
    }

    // The app bar object is built and invoked at once inside the topBar slot. The content
    // arguments are positional, so their order must match HomeScreenContent's parameters. Each
    // collectAsState subscribes inside this lambda, so a new emission recomposes the content, not
    // HomeScreen itself.
    Scaffold(topBar = { HomeScreenAppBarContent(viewModel, onNavigateTab, onNavigateSettings)() }) { padding ->
        HomeScreenContent(
            padding, Modifier, context, viewModel,
            viewModel.resolutionState.collectAsState(), viewModel.isPremium.collectAsState(),
            viewModel.downloadProgress.collectAsState(), activity, viewModel.isAddingToQueue.collectAsState(),
            viewModel.recentTracks.collectAsState(), viewModel.isLoadingRecent.collectAsState(),
            onNavigateTab, linkText, viewModel.snackbarData.collectAsState(), viewModel.showDonationDialog.collectAsState(),
        )
    }

    // Placed after the Scaffold so it appears above the screen. Both actions hide it; the ad-free
    // action hides it before navigating, so it is not still showing on return.
    if (showAnnouncement) {
        SupportAnnouncementDialog(
            { showAnnouncement = false },
            {
                showAnnouncement = false
                onNavigatePremium()
            },
        )
    }
}

/** Top bar: app name, the donation chip, then the history and settings actions. */
@Composable
internal fun ContainerAppBar(onDonate: () -> Unit, onHistory: () -> Unit, onSettings: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the title take all width left over, which pushes the chip and the two
        // icon buttons to the right edge.
        Text(
            "SpotSaver",
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        BuyMeCoffeeChip(onDonate)
        IconButton(onClick = onHistory, content = HomeScreenSlots.historyIcon)
        IconButton(onClick = onSettings, content = HomeScreenSlots.settingsIcon)
    }
}

@Composable
internal fun LazyItemScope.LinkInputSection(context: Context, viewModel: HomeViewModel, linkText: MutableState<String>, state: ResolutionState, isPremium: Boolean) {
    // rememberUpdatedState gives the item object State holders that always hold the latest state
    // and isPremium. The object is created on each composition and invoked with this LazyItemScope
    // as its receiver.
    HomeScreenHeroItem(context, viewModel, linkText, rememberUpdatedState(state), rememberUpdatedState(isPremium))(this)
}

/**
 * The link field: typing edits the text, Go submits it, the trailing icons clear it or paste
 * the clipboard. The field is disabled while a link is being resolved.
 */
@Composable
internal fun HeroSection(text: String, onTextChange: (String) -> Unit, onPaste: () -> Unit, onClear: () -> Unit, onSubmit: () -> Unit, isResolving: Boolean, isPremium: Boolean) {
    // While disabled, the field accepts no typing and fires no keyboard action, so a link cannot
    // be submitted twice during resolution.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = !isResolving,
        placeholder = HomeScreenSlots.linkPlaceholder,
        trailingIcon = {
            Row {
                // The clear button appears only once there is text; paste is always offered.
                if (text.isNotEmpty()) {
                    IconButton(onClick = onClear, content = HomeScreenSlots.clearLinkIcon)
                }
                IconButton(onClick = onPaste, content = HomeScreenSlots.pasteIcon)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { onSubmit() }),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = AppColors.cardBorder,
            focusedContainerColor = AppColors.surfaceDark,
            unfocusedContainerColor = AppColors.surfaceDark,
            disabledContainerColor = AppColors.surfaceDark,
            cursorColor = AppColors.primary,
        ),
    )
}

@Composable
internal fun LazyItemScope.DownloadProgressSection(percent: Double, speed: Double, eta: Double) {
    HomeScreenProgressItem(percent, speed, eta)(this)
}

/** Progress of the running download: percent 0-100, speed in KB/s, seconds left. */
@Composable
internal fun DownloadProgressWidget(percent: Double, speed: Double, eta: Double) {
    Column(modifier = cardModifier()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Downloading",
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            // toInt truncates, so 99.9 shows as "99%" and the label reaches 100 only when percent
            // does.
            Text("${percent.toInt()}%", color = AppColors.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.height(8.dp))
        // percent is on a 0-100 scale, while the indicator wants 0-1. For example 42.5 becomes
        // 0.425. Values out of range are clamped, so 150 draws full and -5 draws empty.
        LinearProgressIndicator(
            progress = { (percent / 100).toFloat().coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.primary,
            trackColor = AppColors.border,
        )
        Spacer(Modifier.height(8.dp))
        // Both values are truncated: 12.7 KB/s and 9.9 s show as "12 KB/s • 9s left". A NaN
        // becomes 0 under Kotlin's toInt.
        Text("${speed.toInt()} KB/s • ${eta.toInt()}s left", color = AppColors.textSecondary, fontSize = 12.sp)
    }
}

@Composable
internal fun LazyItemScope.ResolvingIndicator() {
    // The slot is a lambda with a LazyItemScope receiver, so it is called with this scope.
    HomeScreenSlots.resolvingIndicator(this)
}

@Composable
internal fun LazyItemScope.SingleTrackSection(state: ResolutionState.SingleTrack, activity: Activity, viewModel: HomeViewModel, isPremium: Boolean) {
    HomeScreenSingleTrackItem(state, activity, viewModel, rememberUpdatedState(isPremium))(this)
}

/** Preview of a resolved track with its cover and a Download button. */
@Composable
internal fun SingleTrackPreviewSection(track: TrackMetadata, isPremium: Boolean, onDownload: () -> Unit) {
    Column(modifier = cardModifier()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Cover(track.thumbnailUrl, 64)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    track.title,
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(track.artist, color = AppColors.textSecondary, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // listOfNotNull drops a null or blank album and a duration of 0 or less. Duration
                // is formatted as minutes:seconds with no hours, so 215 gives "3:35" and 3725
                // gives "62:05".
                val details = listOfNotNull(
                    track.album?.takeIf { it.isNotBlank() },
                    track.duration.takeIf { it > 0 }?.let { "%d:%02d".format(it / 60, it % 60) },
                )
                // When both parts were dropped, the whole details line is skipped rather than
                // drawn empty.
                if (details.isNotEmpty()) {
                    Text(details.joinToString(" • "), color = AppColors.textMuted, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = onDownload,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            colors = primaryButtonColors(),
            content = HomeScreenSlots.downloadButtonContent,
        )
    }
}

@Composable
internal fun LazyItemScope.PlaylistSection(state: ResolutionState.Playlist, activity: Activity, viewModel: HomeViewModel, isAddingToQueue: Boolean) {
    HomeScreenPlaylistItem(state, activity, viewModel, rememberUpdatedState(isAddingToQueue))(this)
}

/**
 * Preview of a resolved album or playlist: its name and owner, a button that queues every
 * track, and each track with its own Download button.
 */
@Composable
internal fun PlaylistPreviewSection(playlist: ResolutionState.Playlist, isAddingToQueue: Boolean, onDownloadAll: () -> Unit, onDownloadTrack: (TrackMetadata) -> Unit) {
    Column(modifier = cardModifier()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    playlist.name,
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    listOf(playlist.owner, "${playlist.tracks.size} tracks").filter { it.isNotBlank() }.joinToString(" • "),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                )
            }
            Spacer(Modifier.width(8.dp))
            // Disabled while tracks are being queued, so Download All cannot be pressed again. The
            // spinner takes the label's place inside the same button.
            Button(
                onClick = onDownloadAll,
                enabled = !isAddingToQueue,
                shape = RoundedCornerShape(14.dp),
                colors = primaryButtonColors(),
            ) {
                if (isAddingToQueue) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.backgroundDark, strokeWidth = 2.dp)
                } else {
                    Text("Download All", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // Every track row is composed eagerly inside this one lazy item, so a long playlist
        // composes all of its rows at once.
        playlist.tracks.forEach { track ->
            Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(track.title, color = AppColors.textPrimary, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(track.artist, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Spacer(Modifier.width(8.dp))
                // Each row's lambda captures its own track, so a tap queues only that row's track.
                Button(
                    onClick = { onDownloadTrack(track) },
                    modifier = Modifier.height(32.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = primaryButtonColors(),
                    contentPadding = PaddingValues(horizontal = 10.dp),
                    content = HomeScreenSlots.smallDownloadButtonContent,
                )
            }
        }
    }
}

@Composable
internal fun LazyItemScope.QueueSection(viewModel: HomeViewModel) {
    // Hands the current scope to the donation item object.
    HomeScreenDonationItem(viewModel)(this)
}

@Composable
internal fun LazyItemScope.RecentTracksSection(onNavigateToHistory: (Int) -> Unit, tracks: List<DownloadedTrack>, isLoading: Boolean) {
    HomeScreenRecentItem(onNavigateToHistory, rememberUpdatedState(tracks), rememberUpdatedState(isLoading))(this)
}

/** The newest downloads, with placeholders while they load; "See All" opens the history. */
@Composable
internal fun RecentActivitySection(tracks: List<DownloadedTrack>, isLoading: Boolean, onSeeAll: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Recent Activity",
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onSeeAll, content = HomeScreenSlots.seeAllLabel)
        }
        // While loading, three placeholders are shown whatever tracks holds. When loading is done
        // and the list is empty, nothing appears under the header.
        if (isLoading) {
            repeat(3) { RecentItemSkeleton() }
        } else {
            // Every track passed in is drawn; this section does not limit the count.
            tracks.forEach { RecentTrackItem(it) }
        }
    }
}

@Composable
internal fun RecentTrackItem(track: DownloadedTrack) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Cover(track.thumbnailUrl, 44)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                track.name,
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(track.artist, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Grey placeholder shaped like a RecentTrackItem. */
@Composable
internal fun RecentItemSkeleton() {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 44 dp square matches the cover in RecentTrackItem, so rows keep the same height when
        // the real items replace the placeholders.
        Box(Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.surfaceDark))
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Box(Modifier.width(140.dp).height(12.dp).clip(RoundedCornerShape(4.dp)).background(AppColors.surfaceDark))
            Box(Modifier.width(90.dp).height(10.dp).clip(RoundedCornerShape(4.dp)).background(AppColors.surfaceDark))
        }
    }
}

/** Shown when PreferencesManager.shouldShowAnnouncement() allows it. */
@Composable
internal fun SupportAnnouncementDialog(onDismiss: () -> Unit, onGoAdFree: () -> Unit) {
    // Tapping outside or pressing back calls onDismiss, the same action as the "maybe later"
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onGoAdFree, colors = primaryButtonColors(), content = HomeScreenSlots.announcementGoAdFreeLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = HomeScreenSlots.maybeLaterLabel)
        },
        title = HomeScreenSlots.announcementTitle,
        text = HomeScreenSlots.announcementText,
        containerColor = AppColors.cardBackground,
    )
}

/** A track or album cover, on a plain square while it loads or when there is none. */
@Composable
private fun Cover(url: String?, sizeDp: Int) {
    // clip comes before background, so the placeholder fill takes the rounded 8 dp corners. The
    // null description marks the cover as decorative for accessibility.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.size(sizeDp.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.surfaceDark),
    )
}

/**
 * A plain function, not a composable, so it returns a new modifier chain on each call. Padding
 * comes last, so content sits 16 dp inside the border, and the background is clipped to the 20 dp
 * corners.
 */
private fun cardModifier() = Modifier
    .fillMaxWidth()
    .clip(RoundedCornerShape(20.dp))
    .background(AppColors.cardBackground)
    .border(1.dp, AppColors.cardBorder, RoundedCornerShape(20.dp))
    .padding(16.dp)

@Composable
private fun primaryButtonColors() = ButtonDefaults.buttonColors(
    containerColor = AppColors.primary,
    contentColor = AppColors.backgroundDark,
)
