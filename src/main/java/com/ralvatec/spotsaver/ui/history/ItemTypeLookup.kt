package com.ralvatec.spotsaver.ui.history

import com.ralvatec.spotsaver.model.DownloadedTrack

/** Content type lookup; every item has no content type. */
class ItemTypeLookup(
    private val items: List<DownloadedTrack>
) : (Int) -> Any? {
    /**
     * The result is always null, but items[i] still throws for an out-of-range i.
     */
    override fun invoke(i: Int) = when (items[i]) {
        else -> null
    }
}
