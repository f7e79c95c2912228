/*
 * Shows either a confirmation that premium is active or an offer card, depending on the isPremium
 * flow from the SubscriptionManager singleton. The offer's button starts no purchase. It only
 * flips a local flag, which adds a line saying purchases are unavailable. That flag lives in
 * remember, so it resets when the screen leaves the composition.
 */
package com.ralvatec.spotsaver.ui.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvatec.spotsaver.services.SubscriptionManager
import com.ralvatec.spotsaver.ui.settings.ScreenTopBar
import com.ralvatec.spotsaver.ui.theme.AppColors

/**
 * Shows the premium state that SubscriptionManager gives. No store is reachable, so the premium
 * item only tells that purchases are unavailable.
 */
@Composable
fun PremiumScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The flow is fetched inside remember, so isPremium() is called once while the screen stays
    // composed. A new flow object on every recomposition would make collectAsState restart its
    // collection.
    val isPremium by remember { SubscriptionManager.getInstance(context).isPremium() }.collectAsState()
    // Stays false until the upgrade button is pressed. Nothing sets it back, so the notice remains
    // until the screen is left.
    var purchaseUnavailable by remember { mutableStateOf(false) }

    Scaffold(
        containerColor = AppColors.backgroundDark,
        topBar = { ScreenTopBar("Premium", onBack) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // If premium turns on while the screen is open, the flow recomposes the screen into
            // the confirmation view, and the offer and any notice disappear.
            if (isPremium) {
                AlreadyPremiumView()
            } else {
                // The click never reaches SubscriptionManager; its only effect is revealing the
                // notice below. Repeated clicks set the same value and change nothing.
                PremiumItem(onClick = { purchaseUnavailable = true })
                if (purchaseUnavailable) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = "Purchases are not available on this device.",
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/** Shown when premium is active. */
@Composable
private fun AlreadyPremiumView() {
    // The icon is decorative (null description), so the heading carries the message for screen
    // readers.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = AppColors.primary
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "You're Premium!",
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "All premium features are unlocked.",
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/** The premium offer card with its upgrade button. */
@Composable
private fun PremiumItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Background and border both take the same 16 dp rounded shape so the outline follows the
    // fill. The 20 dp padding comes after them, so it insets the content rather than the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(16.dp))
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(16.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Filled.WorkspacePremium,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.primary
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = "SpotSaver Premium",
            color = AppColors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(16.dp))
        // onClick is passed straight through, so the card holds no state of its own.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary,
                contentColor = AppColors.backgroundDark
            )
        ) {
            Text("Upgrade to Premium", fontWeight = FontWeight.Bold)
        }
    }
}
