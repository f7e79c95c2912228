/*
 * Renders one history row: it takes items[index], builds a TrackPlayCallback that calls
 * onPlayTrack(index), hands both to HistoryTrackRow, then adds a divider unless index is the last
 * position in tracks. Dirty bits derived from changed decide whether the whole row may be skipped
 * and whether the cached callback must be rebuilt. Only items supplies the row data, while tracks
 * sets only the divider cutoff.
 */
package com.ralvatec.spotsaver.ui.history

import H.j0_2
import com.ralvatec.spotsaver.model.DownloadedTrack
import d0.u_2
import t.c_2

/** Composable item content for a single track in the history list. */
class TrackItemContent(
    private val items: List<DownloadedTrack>,
    private val onPlayTrack: (Int) -> Unit,
    private val tracks: List<DownloadedTrack>
) : (c_2, Int, K.l_2, Int) -> Unit {
    override fun invoke(
        scope: c_2,
        index: Int,
        composer: K.l_2,
        changed: Int
    ) {
        // When a bit pair of changed is 0 it is filled in: f(scope) sets 4 or 2 in the 0x6 pair,
        // and d(index) sets 32 or 16 in the 0x30 pair.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if ((composer as K.p_2).f(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as K.p_2).d(index)) 32 else 16)
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirty and 0x93) == 146) {
            val skipComposer = composer as K.p_2
            if (skipComposer.B()) {
                skipComposer.P()
                return
            }
        }
        val track = items[index]
        val impl = composer as K.p_2
        impl.U(-1288343057)
        impl.U(1621010949)
        val playChanged = impl.f(onPlayTrack)
        // Example: index bits 0x20 make the second clause true at once; with 0x10, 0x10 xor 0x30
        // is 32, not above 32, so indexChanged stays false.
        val indexChanged = (((dirty and 0x70) xor 0x30) > 32 && impl.d(index)) || (dirty and 0x30) == 32
        val invalid = indexChanged or playChanged
        var onPlay = impl.K()
        // Rebuilding whenever index or onPlayTrack changes keeps a cached callback from playing an
        // old index.
        if (invalid || onPlay === K.k_2.a) {
            onPlay = TrackPlayCallback(onPlayTrack, index)
            impl.e0(onPlay)
        }
        @Suppress("UNCHECKED_CAST")
        val callback = onPlay as () -> Unit
        impl.p(false)
        HistoryTrackRow(track, callback, impl, 0)
        impl.U(1621013306)
        // Divider between rows, not after the last one
        if (index < tracks.size - 1) {
            // The divider uses u_2.d at 0.08f alpha, lighter than the 0.1f back-button background.
            val dividerColor = u_2.b(u_2.d, 0.08f)
            j0_2.c(
                androidx.compose.foundation.layout.a_2.j(W.n_2.i, 0f, 4f, 1),
                1f,
                dividerColor,
                impl,
                438
            )
        }
        impl.p(false)
        impl.p(false)
    }
}
