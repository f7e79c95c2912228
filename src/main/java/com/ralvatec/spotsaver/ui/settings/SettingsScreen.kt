/*
 * Builds the settings screen as one scrolling column of grouped rows. Download quality is the only
 * setting handled here. Its value comes from the PreferencesManager downloadQuality flow and is
 * shown through qualityLabel. A pick in the menu writes back through setDownloadQuality, and the
 * flow then updates the row. Whether the menu is open is local state owned by SettingsScreen and
 * passed down to QualityPickerItem, which reports open and close requests back. The other rows
 * either call the caller's callbacks or start an outside app through an intent.
 */
package com.ralvatec.spotsaver.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Coffee
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.data.PreferencesManager
import com.ralvatec.spotsaver.ui.components.openBuyMeACoffee
import com.ralvatec.spotsaver.ui.theme.AppColors

/** Address named in the legal texts; the support row writes to it. */
private const val SUPPORT_EMAIL = "support@app.example"

/** The three download qualities: picker label and the bitrate stored in the preferences. */
private val qualityOptions = listOf("Low" to "128", "Medium" to "192", "High" to "320")

/**
 * Looks up the picker name for a stored bitrate and adds the unit; a value missing from
 * qualityOptions still shows, without a name. Example: "192" gives "Medium (192 kbps)", while
 * "256" gives "256 kbps".
 */
private fun qualityLabel(quality: String): String {
    val name = qualityOptions.firstOrNull { it.second == quality }?.first
    return if (name != null) "$name ($quality kbps)" else "$quality kbps"
}

/**
 * Settings list: download quality, premium, support and the four legal pages. Each legal row
 * passes its title and its route type ("terms", "privacy", "disclaimer", "licenses") to onLegal.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onPremium: () -> Unit,
    onLegal: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The singleton is looked up once and kept across recompositions; the same instance serves
    // both the read and the write of the quality.
    val preferences = remember { PreferencesManager.getInstance(context) }
    val quality by preferences.downloadQuality.collectAsState()
    // Held here rather than inside the picker, so a selection can close the menu in the same
    // handler that stores the value.
    var showQualityMenu by remember { mutableStateOf(false) }

    Scaffold(
        containerColor = AppColors.backgroundDark,
        topBar = { ScreenTopBar("Settings", onBack) }
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            SettingsSectionHeader("Downloads")
            // The row label changes only when the preferences flow emits the stored value, not
            // directly from the pick.
            QualityPickerItem(
                currentQuality = quality,
                expanded = showQualityMenu,
                onExpandedChange = { showQualityMenu = it },
                onSelect = {
                    preferences.setDownloadQuality(it)
                    showQualityMenu = false
                }
            )

            SettingsSectionHeader("Premium")
            // onPremium itself is the click handler, so navigation is left entirely to the caller.
            SettingsItem(Icons.Filled.WorkspacePremium, "Premium", "Your premium status", onPremium)

            SettingsSectionHeader("Support")
            SettingsItem(Icons.Filled.Coffee, "Buy me a coffee", "Support the development") {
                openBuyMeACoffee(context)
            }
            // The subtitle and the intent both use SUPPORT_EMAIL, so the address shown always
            // matches the one written to.
            SettingsItem(Icons.Filled.Email, "Contact Support", SUPPORT_EMAIL) {
                sendSupportEmail(context)
            }

            SettingsSectionHeader("Legal")
            // Each legal row sends a display title and a route key, and the caller's onLegal
            // decides where each key leads.
            SettingsItem(Icons.Filled.Description, "Terms & Conditions") {
                onLegal("Terms & Conditions", "terms")
            }
            SettingsItem(Icons.Filled.PrivacyTip, "Privacy Policy") {
                onLegal("Privacy Policy", "privacy")
            }
            SettingsItem(Icons.Filled.Gavel, "Disclaimer") {
                onLegal("Disclaimer", "disclaimer")
            }
            SettingsItem(Icons.Filled.Code, "Open Source Licenses") {
                onLegal("Open Source Licenses", "licenses")
            }

            SettingsFooter("SpotSaver")
        }
    }
}

/** Opens the mail app on a message to the support address; nothing happens if none can. */
private fun sendSupportEmail(context: Context) {
    // ACTION_SENDTO with a mailto URI targets only apps that handle that scheme.
    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context. When no app matches,
    // startActivity throws ActivityNotFoundException, and catching Exception also covers any other
    // failure to start.
    try {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "SpotSaver Support")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        // No mail app
    }
}

/**
 * The title is upper-cased here, so callers pass normal case; the larger top padding separates one
 * group from the next.
 */
@Composable
private fun SettingsSectionHeader(title: String) {
    Text(
        text = title.uppercase(),
        modifier = Modifier.padding(start = 4.dp, top = 20.dp, bottom = 8.dp),
        color = AppColors.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

/** App name at the foot of the list. */
@Composable
private fun SettingsFooter(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        color = AppColors.textMuted,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

/** One tappable settings row: icon, title, optional subtitle and a trailing chevron. */
@Composable
private fun SettingsItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    // The whole row is one click target. clickable comes after clip, so the ripple stays inside
    // the rounded corners. The inner padding comes after clickable, so the padded area is tappable
    // too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground)
            .border(1.dp, AppColors.border, RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = AppColors.primary)
        Spacer(Modifier.width(16.dp))
        // The subtitle and its spacer appear only when a subtitle is given, so rows without one
        // are shorter.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
            }
        }
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = AppColors.textMuted
        )
    }
}

/**
 * The download quality row with its menu of three qualities. A pick goes to onSelect with the
 * bitrate; dismissing the menu reports false to onExpandedChange.
 */
@Composable
private fun QualityPickerItem(
    currentQuality: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onSelect: (String) -> Unit
) {
    // The Box anchors the DropdownMenu to the row, so the menu opens at the row's position.
    Box {
        SettingsItem(Icons.Filled.HighQuality, "Download Quality", qualityLabel(currentQuality)) {
            onExpandedChange(true)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) },
            modifier = Modifier.background(AppColors.surfaceDark)
        ) {
            // Only the bitrate is passed on. Each entry's text is rebuilt by qualityLabel, so menu
            // entries read the same as the row subtitle.
            qualityOptions.forEach { (_, bitrate) ->
                DropdownMenuItem(
                    text = { Text(qualityLabel(bitrate), color = AppColors.textPrimary) },
                    onClick = { onSelect(bitrate) }
                )
            }
        }
    }
}
