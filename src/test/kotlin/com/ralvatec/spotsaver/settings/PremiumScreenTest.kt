/*
 * Tests the premium screen on a device where purchases are not available: tapping upgrade must
 * show the unavailable message and leave premium off.
 */
package com.ralvatec.spotsaver.settings

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.ui.premium.PremiumScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val prefs = PreferencesManager.getInstance(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun noPurchaseCanSucceed() {
        // The screen is shown before premium is turned off; the assertions below show the change
        // on screen.
        compose.setContent { PremiumScreen(onBack = {}) }
        try {
            prefs.setPremium(false)
            compose.onNodeWithText("Upgrade to Premium").performClick()
            compose.onNodeWithText("Purchases are not available on this device.").assertIsDisplayed()
            assertFalse(prefs.isPremium.value)
        } finally {
            // Runs whether or not the assertions pass, leaving premium on in the shared
            // preferences.
            prefs.setPremium(true)
        }
    }
}
