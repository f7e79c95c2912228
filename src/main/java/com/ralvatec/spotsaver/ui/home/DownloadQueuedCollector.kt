package com.ralvatec.spotsaver.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the link field and navigates to history tab 1 on each emission.
 */
class DownloadQueuedCollector(
    private val onNavigateToHistory: (Int) -> Unit,
    private val linkText: MutableState<String>
) : FlowCollector<Unit> {
    /**
     * Every emission clears the field and then opens history tab 1; the emitted value carries
     * nothing.
     */
    override suspend fun emit(value: Unit) {
        linkText.value = ""
        onNavigateToHistory(1)
    }
}
