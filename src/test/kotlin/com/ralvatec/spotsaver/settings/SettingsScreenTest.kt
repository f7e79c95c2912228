package com.ralvatec.spotsaver.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.ui.components.BUY_ME_A_COFFEE_URL
import com.ralvatec.spotsaver.ui.settings.SettingsScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val legalCalls = mutableListOf<Pair<String, String>>()

    private fun show() = compose.setContent {
        SettingsScreen(onBack = {}, onPremium = {}, onLegal = { title, type -> legalCalls += title to type })
    }

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun pickedQualityIsStoredForNewDownloads() {
        show()
        click("Download Quality")
        compose.onNodeWithText("Low (128 kbps)").performClick()
        assertEquals("128", PreferencesManager.getInstance(app).downloadQuality.value)
        compose.onNodeWithText("Low (128 kbps)").assertIsDisplayed()
    }

    @Test
    fun legalRowsPassTheirRouteType() {
        show()
        val rows = listOf("Terms & Conditions", "Privacy Policy", "Disclaimer", "Open Source Licenses")
        rows.forEach { click(it) }
        assertEquals(rows.zip(listOf("terms", "privacy", "disclaimer", "licenses")), legalCalls)
    }

    @Test
    fun supportRowsStartTheirIntents() {
        show()
        click("Contact Support")
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@app.example", mail.dataString)
        click("Buy me a coffee")
        val coffee = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, coffee.action)
        assertEquals(BUY_ME_A_COFFEE_URL, coffee.dataString)
    }
}
