/*
 * Keeps one process-wide ReviewManager, created lazily from the application context; getInstance
 * is the only way to get it, since the constructor is private.
 */
package com.ralvatec.spotsaver.services

import android.app.Activity
import android.content.Context

class ReviewManager private constructor(
    private val context: Context
) {
    fun checkAndRequestReview(activity: Activity) {
    }

    fun openStoreListing(context: Context) {
    }

    companion object {
        private const val TAG = "ReviewManager"

        @Volatile private var instance: ReviewManager? = null

        fun getInstance(context: Context): ReviewManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists.
            return instance ?: synchronized(this) {
                instance ?: ReviewManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
