/*
 * Holds total, free and app-used storage amounts as Long byte counts.
 */
package com.ralvatec.spotsaver.model

data class StorageInfo(
    val totalBytes: Long,
    val freeBytes: Long,
    val spotSaverBytes: Long,
)
