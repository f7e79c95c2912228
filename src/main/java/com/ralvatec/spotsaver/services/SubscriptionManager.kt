/*
 * Exposes whether the app is premium by handing out the flag PreferencesManager holds. One
 * instance is shared, built on first use with double-checked locking on the application context.
 */
package com.ralvatec.spotsaver.services

import android.content.Context
import com.ralvatec.spotsaver.data.PreferencesManager
import kotlinx.coroutines.flow.StateFlow

/** Premium state of the app, as PreferencesManager keeps it. No store is queried. */
class SubscriptionManager private constructor(context: Context) {

    private val preferences = PreferencesManager.getInstance(context)

    /**
     * Every call returns the same flow from preferences. Callers can observe it, but nothing here
     * changes it.
     */
    fun isPremium(): StateFlow<Boolean> = preferences.isPremium

    companion object {
        @Volatile
        private var instance: SubscriptionManager? = null

        fun getInstance(context: Context): SubscriptionManager =
            instance ?: synchronized(this) {
                instance ?: SubscriptionManager(context.applicationContext).also { instance = it }
            }
    }
}
