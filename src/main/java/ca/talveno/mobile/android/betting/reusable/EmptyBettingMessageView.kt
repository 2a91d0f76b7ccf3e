/*
 * Shows a centered, bordered text message for empty betting content, rendering the given text view
 * model with theme colors.
 */
package ca.talveno.mobile.android.betting.reusable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun EmptyBettingMessageView(viewModel: VMDTextViewModel) {
    // Padding comes after the border, so the 16 dp vertical and 32 dp horizontal inset sits inside
    // the 1 dp border.
    Box(
        modifier = Modifier
            .border(1.dp, SportsTheme.colors.quaternaryBorderColor)
            .padding(vertical = 16.dp, horizontal = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // lineHeight equals fontSize at 14.sp, so wrapped lines have no extra leading.
        VMDText(
            viewModel = viewModel,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    }
}
