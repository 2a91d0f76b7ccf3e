/*
 * A Modifier extension that styles a card with a 16 dp rounded shape, a light shadow, a themed
 * border and a themed background.
 */
package ca.talveno.mobile.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.widgetCard(): Modifier {
    val shape = RoundedCornerShape(16.dp)
    // The shadow comes before the clip so it draws outside the shape, and the clip keeps the
    // background inside the rounded corners.
    return this.shadow(2.dp, shape)
        .clip(shape)
        .border(1.dp, SportsTheme.colors.nonaryBorderColor, shape = shape)
        .background(SportsTheme.colors.nonaryBackgroundColor)
}
