/*
 * Hosts the whole app in one activity. At start it asks for media or storage and notification
 * permissions, captures plain-text shares into a state flow, and builds a Compose navigation graph
 * with home, history, settings, premium and legal screens. Shared text moves from the incoming
 * intent into sharedLinkFlow, which the composition collects and passes to the home screen as its
 * initial link. Later shares that arrive through onNewIntent therefore reach the same screen
 * without rebuilding the UI. A player manager and a subscription manager are kept across
 * recompositions and shared by the mini player, which sits over every screen, and by the full
 * player sheet, which opens on demand.
 */
package com.ralvatec.spotsaver

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.ralvatec.spotsaver.service.AudioPlayerManager
import com.ralvatec.spotsaver.services.SubscriptionManager
import com.ralvatec.spotsaver.ui.history.HistoryScreen
import com.ralvatec.spotsaver.ui.history.HistoryViewModel
import com.ralvatec.spotsaver.ui.home.HomeScreen
import com.ralvatec.spotsaver.ui.home.HomeViewModel
import com.ralvatec.spotsaver.ui.player.FullPlayerSheet
import com.ralvatec.spotsaver.ui.player.MiniPlayer
import com.ralvatec.spotsaver.ui.premium.PremiumScreen
import com.ralvatec.spotsaver.ui.settings.LegalScreen
import com.ralvatec.spotsaver.ui.settings.SettingsScreen
import com.ralvatec.spotsaver.ui.theme.AppColors
import com.ralvatec.spotsaver.ui.theme.SpotSaverTheme
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The single activity in this file. It owns the navigation host, the player overlay and the
 * shared-link state, so every screen is a composable destination rather than a separate activity.
 */
class MainActivity : ComponentActivity() {

    /**
     * Both view models are scoped to the activity through viewModels(), so the same instances are
     * handed to their screens on every visit and survive configuration changes.
     */
    private val homeViewModel:    HomeViewModel    by viewModels()
    private val historyViewModel: HistoryViewModel by viewModels()

    /**
     * Holds the most recent shared text, or null until a share arrives. Because it is a StateFlow,
     * sharing the same text twice in a row sets an equal value and produces no new emission, so
     * collectors see only a change. It is public, so code holding the activity can also set it.
     */
    val sharedLinkFlow = MutableStateFlow<String?>(null)

    /**
     * Android Permissions Logic.
     * Requests audio and notification access on Android 13+, storage access below.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
    }

    /**
     * Builds a list of only the permissions that are not yet granted, choosing the set by API
     * level, where 33 is TIRAMISU. On API 33 with audio granted but notifications denied, the list
     * holds just POST_NOTIFICATIONS. On API 30 it may hold both storage permissions.
     */
    private fun checkAndRequestPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_MEDIA_AUDIO)
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // An empty list skips the launch, so no system dialog appears once everything is already
        // granted.
        if (permissionsToRequest.isNotEmpty()) {
            permissionLauncher.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * Accepts only ACTION_SEND intents whose MIME type is exactly text/plain. A null intent,
     * another action or another type leaves the flow untouched. The whole EXTRA_TEXT string is
     * stored as is, without being parsed as a URL, so sharing "hello" stores "hello".
     */
    private fun handleIncomingIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            val url = intent.getStringExtra(Intent.EXTRA_TEXT)
            // Null or whitespace-only text is dropped, so an empty share never replaces a link
            // already held in the flow.
            if (!url.isNullOrBlank()) {
                sharedLinkFlow.value = url
            }
        }
    }

    /**
     * Runs the permission check and reads the launching intent before setContent, so the first
     * composition already sees any shared link in sharedLinkFlow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAndRequestPermissions()
        handleIncomingIntent(intent)
        setContent {
            SpotSaverTheme {
                val navController  = rememberNavController()
                // remember keeps the same manager across recompositions. It passes the application
                // context, not the activity.
                val playerManager  = remember { AudioPlayerManager.getInstance(applicationContext) }
                val subManager     = remember { SubscriptionManager.getInstance(applicationContext) }
                // Collected as Compose state, so a change in subscription status recomposes the
                // content. Here the value is used only to configure the full player sheet.
                val isPremium by subManager.isPremium().collectAsState()
                // Plain remember, not rememberSaveable, so the sheet is closed again when the
                // activity is recreated, for example on rotation.
                var showFullPlayer by remember { mutableStateOf(false) }
                val sharedLink by sharedLinkFlow.collectAsState()

                // The Box stacks its children in order. The NavHost fills the area, the mini
                // player is drawn over its bottom edge, and the full player sheet, composed last,
                // sits on top of both. systemBarsPadding keeps all of them clear of the status and
                // navigation bars.
                Box(modifier = Modifier.fillMaxSize().background(AppColors.backgroundDark).systemBarsPadding()) {
                    NavHost(
                        navController    = navController,
                        startDestination = "home",
                        modifier         = Modifier.fillMaxSize()
                    ) {
                        // The tab callback builds the history route with a query argument, so tab
                        // 2 navigates to "history?tab=2".
                        composable("home") {
                            HomeScreen(
                                viewModel       = homeViewModel,
                                onNavigateTab   = { tab -> navController.navigate("history?tab=$tab") },
                                onNavigateSettings = { navController.navigate("settings") },
                                onNavigatePremium  = { navController.navigate("premium") },
                                initialLink     = sharedLink
                            )
                        }
                        // The tab is an optional query argument with default 0, so a bare
                        // "history" route opens the first tab. The integer type makes the
                        // navigation library parse the query value as an Int.
                        composable(
                            route     = "history?tab={tab}",
                            arguments = listOf(navArgument("tab") { type = NavType.IntType; defaultValue = 0 })
                        ) { backStackEntry ->
                            val tabIndex = backStackEntry.arguments?.getInt("tab") ?: 0
                            // Each visit reuses the activity-scoped historyViewModel. navigateUp
                            // pops back to whichever screen opened history.
                            HistoryScreen(viewModel = historyViewModel, initialTab = tabIndex, onBack = { navController.navigateUp() })
                        }
                        // The legal callback ignores its first argument and uses only the type as
                        // the path segment, so type "privacy" navigates to "legal/privacy".
                        composable("settings") {
                            SettingsScreen(
                                onBack     = { navController.navigateUp() },
                                onPremium  = { navController.navigate("premium") },
                                onLegal    = { _, type -> navController.navigate("legal/$type") }
                            )
                        }
                        // Premium is reachable from both home and settings, and back returns to
                        // whichever of them opened it.
                        composable("premium") { PremiumScreen(onBack = { navController.navigateUp() }) }
                        // The type is a required path segment with a string default of "terms" if
                        // it is absent.
                        composable(
                            route     = "legal/{type}",
                            arguments = listOf(navArgument("type") { type = NavType.StringType; defaultValue = "terms" })
                        ) { backStackEntry ->
                            val type = backStackEntry.arguments?.getString("type") ?: "terms"
                            // Maps the type to a title and body pair. Only "privacy", "disclaimer"
                            // and "licenses" are matched by name. Every other value, including
                            // "terms" and any unknown string such as "legal/foo", falls to the
                            // else branch and shows the terms text.
                            val (title, content) = when (type) {
                                "privacy" -> "Privacy Policy" to "This Privacy Policy describes how Sample Apps (“we,” “us,” or “our”) collects, uses, and shares information when you use our mobile applications (the “Apps”).\n\nInformation We Collect\nWhen you use our Apps, we may collect the following types of information:\n\nApp Performance Data: This includes information about how our Apps are performing, such as crash logs and other technical data that helps us identify and fix bugs.\nUser Engagement Data: This includes information about how you interact with our Apps, such as event logs that track features used and overall engagement patterns.\n\nHow We Use Your Information\nWe use the information we collect for the following purposes:\n\nTo Improve App Performance: We use app performance data and user engagement data to understand how our Apps are functioning, identify issues, and continually make improvements to the user experience.\n\nHow We Share Your Information\nWe share your information with the following third-party service providers:\n\nGoogle Firebase: We share app performance data (such as crash logs) and user engagement data (such as event logs) with Google Firebase. This helps us track bugs, understand their causes, and improve the stability and performance of our Apps. You can learn more about Google Firebase’s privacy practices at their website.\n\nThird-Party Services\nThe Apps use third-party services that may collect information used to identify you.\n\nAnalytics and Crash Reporting: We use Google Firebase (specifically Google Analytics for Firebase and Firebase Crashlytics) to improve the stability and performance of our Apps.\nData Collected: To provide these services, Firebase may collect data such as your device’s IP address, device model, operating system version, app version, and instance IDs. In the event of a crash, a crash report is generated which includes details about the state of the app at the time of the error.\nPurpose: To detect and fix software bugs (Crashlytics) and to understand how users interact with our Apps to improve features (Analytics).\nFor more details, please review the Google Firebase Privacy Policy.\n\nChildren’s Privacy\nOur Apps are not intended for use by children under the age of 13. We do not knowingly collect personal information from children under 13. If we become aware that we have collected personal information from a child under 13, we will take steps to delete such information from our records.\n\nChanges to This Privacy Policy\nWe may update our Privacy Policy from time to time. We will notify you of any changes by posting the new Privacy Policy on this page. You are advised to review this Privacy Policy periodically for any changes.\n\nContact Us\nIf you have any questions about this Privacy Policy, please contact us at: support@app.example"
                                "disclaimer" -> "Disclaimer" to "Disclaimers:\n\n- SpotSaver is not affiliated with Spotify\n- SpotSaver does not host any content\n- It is the responsibility of the user to gain permission from the content creator before republishing, redistributing, or reusing downloaded audio. Republishing downloaded content, without consent from the creator, is a violation of intellectual property rights in the USA, and is at least considered immoral across the planet Earth. Just don't do it."
                                "licenses" -> "Open Source Licenses" to "SpotSaver\n\n© 2026 SpotSaver\n\nOpen Source Libraries & Components:\n- Jetpack Compose & Material 3 (Apache License 2.0)\n- Jetpack Media3 ExoPlayer (Apache License 2.0)\n- Coil Compose Image Loader (Apache License 2.0)\n- Kotlin Coroutines & Flow (Apache License 2.0)\n- Google Play In-App Review (Google APIs Terms)\n- RevenueCat Purchases (MIT License)\n- Google Mobile Ads SDK (Google APIs Terms)\n- AndroidX DataStore (Apache License 2.0)"
                                else -> "Terms & Conditions" to "Terms and Conditions\n\n1. Acceptance of Terms\nBy accessing and using SpotSaver (the “App”), you agree to be bound by these Terms and Conditions. If you do not agree to these terms, please do not use the App.\n\n2. Description of Service\nSpotSaver is a technical tool designed to facilitate the downloading of audio content for personal, non-commercial use. The App acts as a conduit and does not host any content itself.\n\n3. User Responsibility & Intellectual Property\nIntellectual Property Rights: All content downloaded using the App is the intellectual property of its respective creators and copyright holders.\nPermission: You are solely responsible for obtaining the necessary permissions from content creators before downloading, republishing, or redistributing any audio content.\nNon-Affiliation: SpotSaver is NOT affiliated with Spotify, Google, or any other third-party platform. We are an independent tool provider.\nLegal Use: Using this App to download copyrighted material without the owner's consent may be illegal in your jurisdiction. It is your responsibility to ensure your use of the App complies with local and international laws.\n\n4. Prohibited Activities\nYou agree not to:\n- Use the App for any commercial purpose or financial gain.\n- Redistribute or republish downloaded content without explicit consent from the creator.\n- Use the App to infringe upon the intellectual property rights of others.\n- Modify, decompile, or reverse engineer any part of the App.\n\n5. Disclaimer of Warranties\nThe App is provided \"as is\" and \"as available\" without any warranties, express or implied. Sample Apps does not guarantee that the App will be error-free, uninterrupted, or that it will provide specific results.\n\n6. Limitation of Liability\nIn no event shall Sample Apps be liable for any damages, including but not limited to direct, indirect, incidental, or consequential damages arising out of the use or inability to use the App, even if advised of the possibility of such damages.\n\n7. Changes to Terms\nWe reserve the right to update these Terms and Conditions at any time. Your continued use of the App following any changes constitutes your acceptance of the new terms.\n\n8. Contact Us\nIf you have any questions about these Terms and Conditions, please contact us at: support@app.example"
                            }
                            // The same LegalScreen renders all four documents. Only the title and
                            // body differ.
                            LegalScreen(title = title, content = content, onNavigateBack = { navController.navigateUp() })
                        }
                    }
                    
                    // Composed outside the NavHost, so it stays visible on every destination.
                    // Expanding it only flips showFullPlayer and does not navigate.
                    MiniPlayer(
                        manager   = playerManager,
                        onExpand  = { showFullPlayer = true },
                        modifier  = Modifier.align(Alignment.BottomCenter)
                    )

                    // The sheet exists in the composition only while the flag is true. Dismissing
                    // it resets the flag, which removes it until the mini player is expanded
                    // again.
                    if (showFullPlayer) {
                        FullPlayerSheet(
                            manager   = playerManager,
                            isPremium = isPremium,
                            onDismiss = { showFullPlayer = false }
                        )
                    }
                }
            }
        }
    }

    /**
     * Called when an already-running instance receives a new intent. setIntent makes later
     * getIntent calls return this intent rather than the launching one. Handling it pushes any new
     * shared text into sharedLinkFlow, which the collecting composition picks up without being
     * rebuilt.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIncomingIntent(intent)
    }
}
