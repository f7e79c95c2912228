package com.ralvatec.spotsaver.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TopSnackbar(data: TopSnackbarData?, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
}
