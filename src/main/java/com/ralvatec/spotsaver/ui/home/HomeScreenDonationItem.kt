/*
 * Wraps the donation card as a lazy list item whose callback asks the view model to open the
 * donation dialog; the scope is unused.
 */
package com.ralvatec.spotsaver.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvatec.spotsaver.ui.components.BuyMeCoffeeHomeCard

/**
 * List item with the donation card.
 */
class HomeScreenDonationItem(
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BuyMeCoffeeHomeCard({ viewModel.openDonationDialog() })
    }
}
