package com.ralvatec.spotsaver.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The ad banner slot; as in the release build, it draws nothing. */
@Composable
fun AdBannerView(modifier: Modifier = Modifier, adUnitId: String = "") {
}

/** The native ad slot; as in the release build, it draws nothing. */
@Composable
fun NativeAdCard(nativeAd: Any? = null, modifier: Modifier = Modifier) {
}
