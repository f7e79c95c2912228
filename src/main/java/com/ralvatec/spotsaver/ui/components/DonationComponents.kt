package com.ralvatec.spotsaver.ui.components

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvatec.spotsaver.ui.theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Coffee

import androidx.compose.ui.graphics.Color

// Content slots of the donation prompt and its buttons.
private val donateButtonContent: @Composable RowScope.() -> Unit = {
    Text("Donate", fontSize = 12.sp, fontWeight = FontWeight.Black)
}

/**
 * An 18dp icon plus an 8dp gap sits before the 15sp label, which is larger than the 12sp Donate
 * and 13sp Maybe Later labels.
 */
private val coffeeButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Coffee,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = AppColors.coffeeDark
    )
    Spacer(Modifier.width(8.dp))
    Text(
        "Buy Me a Coffee",
        fontSize = 15.sp,
        fontWeight = FontWeight.Black
    )
}

/**
 * Muted colour and smaller size keep this dismiss action visually below the coffee button.
 */
private val maybeLaterButtonContent: @Composable RowScope.() -> Unit = {
    Text("Maybe Later", color = AppColors.textMuted, fontSize = 13.sp)
}

private val donationDialogTitle: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 64dp circle with a 15% alpha fill and a full-strength 1.5dp ring of the same colour.
        // The 34dp icon leaves (64 − 34) / 2 = 15dp on each side.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(AppColors.coffeeYellow.copy(alpha = 0.15f))
                .border(
                    1.5.dp,
                    AppColors.coffeeYellow,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Coffee,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = AppColors.coffeeYellow
            )
        }
        Spacer(Modifier.height(14.dp))
        Text(
            text = "Enjoying SpotSaver? ☕",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Fills the width and centres its content like the title column, so title and body line up.
 */
private val donationDialogText: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a 20sp line height on 14sp text, each line gets 6sp of extra leading. The "\n\n"
        // puts a blank line between the paragraphs.
        Text(
            text = "SpotSaver is 100% free, open, and without annoying ads.\n\nIf this app saves you time and music, please consider buying me a coffee to keep server hosting and continuous updates alive! ❤️",
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

const val BUY_ME_A_COFFEE_URL = "https://buymeacoffee.com/examplecreator"

fun openBuyMeACoffee(context: android.content.Context) {
}

@Composable
fun DonationDialog(onDismiss: () -> Unit, onDonate: () -> Unit) {
}

@Composable
fun BuyMeCoffeeHomeCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
}

@Composable
fun BuyMeCoffeeChip(onClick: () -> Unit, modifier: Modifier = Modifier) {
}
