/*
 * Checks under Robolectric that launching MainActivity runs on the SpotSaverApp application class
 * and shows the home screen's link field hint.
 */
package com.ralvatec.spotsaver

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun appStartsOnTheHomeScreen() {
        assertTrue(compose.activity.application is SpotSaverApp)
        // The hint text marks the home screen, so changing that wording breaks this test.
        compose.onNodeWithText("Paste track, album, or playlist URL").assertIsDisplayed()
    }
}
