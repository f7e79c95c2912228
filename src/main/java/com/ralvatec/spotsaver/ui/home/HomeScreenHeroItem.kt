/*
 * Builds the link input item of the home list around shared link text, resolution state and
 * premium state. Typing writes straight into the link text. Paste replaces the text with the
 * clipboard's first item and resolves it, clear empties the text and resets the resolution, and
 * submit resolves the current text. The resolving and premium flags are read on each
 * recomposition.
 */
package com.ralvatec.spotsaver.ui.home

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * List item with the link input field and its actions.
 */
class HomeScreenHeroItem(
    private val context: Context,
    private val viewModel: HomeViewModel,
    private val linkText: MutableState<String>,
    private val resolutionState: State<ResolutionState>,
    private val isPremium: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HeroSection(
            linkText.value,
            { linkText.value = it },
            {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                // An absent or empty clip leaves the text unchanged and starts no resolve. A first
                // item with no text becomes an empty string, which is still resolved.
                if (clip != null && clip.itemCount > 0) {
                    linkText.value = (clip.getItemAt(0).text?.toString() ?: "").trim()
                    viewModel.resolveLink(linkText.value)
                }
            },
            {
                linkText.value = ""
                viewModel.clearResolution()
            },
            { viewModel.resolveLink(linkText.value) },
            resolutionState.value is ResolutionState.Resolving,
            isPremium.value
        )
    }
}
