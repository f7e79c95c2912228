package com.ralvatec.spotsaver.ui.components

/**
 * Data class for top snackbar state
 */
data class TopSnackbarData(
    val message: String,
    val type: SnackbarType = SnackbarType.INFO,
    val timestamp: Long = System.currentTimeMillis()
)
