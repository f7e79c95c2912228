/*
 * Builds the Compose pieces that ask users for a donation: a modal dialog, a full-width home card
 * and a small chip, all styled with the coffee colors from AppColors. None of these composables
 * opens anything by itself; each takes click callbacks, and callers can pass openBuyMeACoffee,
 * which fires a view intent for the donation page. The dialog's title, body and button contents
 * are module-level lambdas handed to the Material3 slots.
 */
package com.ralvatec.spotsaver.ui.components

import androidx.compose.ui.text.font.FontWeight

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
 * Created once and passed as Button's content slot, which runs in RowScope; the 18dp icon and 8dp
 * gap come before the label.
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
 * A muted, smaller label, so the dismiss action reads as secondary to the coffee button.
 */
private val maybeLaterButtonContent: @Composable RowScope.() -> Unit = {
    Text("Maybe Later", color = AppColors.textMuted, fontSize = 13.sp)
}

/**
 * Title slot: a coffee badge stacked above a headline, both centered by the full-width Column.
 */
private val donationDialogTitle: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 64dp circle: clip comes before background, so the 15% tint fills only the circle, and
        // the border traces the same CircleShape.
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

private val donationDialogText: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The double newline splits the message into two paragraphs; a 20sp lineHeight on 14sp
        // text spaces out the wrapped lines.
        Text(
            text = "SpotSaver is 100% free, open, and without annoying ads.\n\nIf this app saves you time and music, please consider buying me a coffee to keep server hosting and continuous updates alive! ❤️",
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

/**
 * Target of openBuyMeACoffee, parsed into a Uri each time that function runs.
 */
const val BUY_ME_A_COFFEE_URL = "https://buymeacoffee.com/examplecreator"

/** Opens the donation page in the browser; does nothing if no app can show it. */
fun openBuyMeACoffee(context: Context) {
    // startActivity throws ActivityNotFoundException when nothing handles ACTION_VIEW for this
    // Uri; the catch swallows that and any other exception, so callers get no signal of failure.
    try {
        // ACTION_VIEW with a web Uri lets the system choose a browser or another registered
        // handler.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(BUY_ME_A_COFFEE_URL))
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        // Silently ignore
    }
}

/**
 * Donation dialog with a donate button and a dismiss button.
 */
@Composable
fun DonationDialog(onDismiss: () -> Unit, onDonate: () -> Unit) {
    // onDismissRequest uses the same callback as Maybe Later, so tapping outside or pressing back
    // counts as declining. onDonate does not close the dialog here; the caller must clear its own
    // visibility state if the dialog should close.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDonate,
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.coffeeYellow,
                    contentColor = AppColors.coffeeDark
                ),
                content = coffeeButtonContent
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = maybeLaterButtonContent)
        },
        title = donationDialogTitle,
        text = donationDialogText,
        shape = RoundedCornerShape(24.dp),
        containerColor = AppColors.cardBackground
    )
}

/**
 * Full-width "Buy Me a Coffee" donation card.
 */
@Composable
fun BuyMeCoffeeHomeCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One shape feeds both clip and border, so the fill, the ripple and the outline share the 20dp
    // corners.
    val shape = RoundedCornerShape(20.dp)
    // Modifier order matters: clickable comes before padding, so the whole card, including its
    // 18dp inset, responds to taps; the caller's modifier is applied first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White.copy(alpha = 0.04f))
            .border(1.dp, AppColors.coffeeYellow.copy(alpha = 0.35f), shape)
            .clickable { onClick() }
            .padding(18.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(AppColors.coffeeYellow.copy(alpha = 0.18f))
                    .border(1.dp, AppColors.coffeeYellow.copy(alpha = 0.5f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Coffee,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = AppColors.coffeeYellow
                )
            }
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column all the width left after the 50dp badge, the
            // spacers and the button, so long text wraps instead of pushing the button out of the
            // row.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Support SpotSaver", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(6.dp))
                    Text("\u2615", fontSize = 14.sp)
                }
                Spacer(Modifier.height(2.dp))
                Text(
                    "Help cover server & development costs with a coffee",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            Spacer(Modifier.width(10.dp))
            // The button calls the same onClick as the card; a press on it is consumed by the
            // button, so onClick runs once either way. Horizontal-only contentPadding drops the
            // default vertical padding so the label fits the 34dp height.
            Button(
                onClick = onClick,
                modifier = Modifier.height(34.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.coffeeYellow,
                    contentColor = AppColors.coffeeDark
                ),
                contentPadding = PaddingValues(horizontal = 12.dp),
                content = donateButtonContent
            )
        }
    }
}

/**
 * Compact "Buy Coffee ☕" chip.
 */
@Composable
fun BuyMeCoffeeChip(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 20dp corner radius is more than half of the 34dp height (17dp), so Compose scales the
    // corners down and the chip's ends come out fully round.
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = modifier
            .height(34.dp)
            .clip(shape)
            .background(AppColors.coffeeYellow.copy(alpha = 0.15f))
            .border(1.dp, AppColors.coffeeYellow.copy(alpha = 0.6f), shape)
            .clickable { onClick() }
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unlike the icons in the dialog and the card, this icon has a contentDescription, so
            // accessibility services announce it along with the text.
            Icon(
                imageVector = Icons.Filled.Coffee,
                contentDescription = "Buy Me a Coffee",
                modifier = Modifier.size(16.dp),
                tint = AppColors.coffeeYellow
            )
            Spacer(Modifier.width(5.dp))
            Text("Buy Coffee \u2615", color = AppColors.coffeeYellow, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}
