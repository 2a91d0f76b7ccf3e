package ca.talveno.mobile.android.betting.slip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The betting slip's pop-up: while not hidden, [content] sits at the top of the area [modifier]
 * gives it, over a dimmed backdrop; a tap on the backdrop runs [onRequestClose].
 */
@Composable
fun BettingSlipPopup(
    isHidden: Boolean,
    modifier: Modifier = Modifier,
    onRequestClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(visible = !isHidden, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRequestClose,
                ),
            contentAlignment = Alignment.TopCenter,
        ) {
            content()
        }
    }
}
