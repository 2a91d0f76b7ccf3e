/*
 * Shows a modal dialog over a dimmed full-screen backdrop, animated in and out by a caller-owned
 * transition state. The caller sets the state's target to show or hide the dialog. A tap on the
 * backdrop calls onDismiss. The caller supplies the card's content as a column scope, and
 * hasBorder adds an outline to the card.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun SportsDialogFrame(
    visibleState: MutableTransitionState<Boolean>,
    onDismiss: () -> Unit = {},
    hasBorder: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Both the backdrop and the card enter and leave with a fade. Once the exit fade finishes,
    // nothing in this block is composed.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The theme wraps the content so that the backdrop and border colors below resolve from
        // it.
        SportsTheme {
            // The backdrop covers the screen at 80% opacity of the theme color. Its click has no
            // indication, so tapping outside the card dismisses it without a ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = SportsTheme.colors.senaryBackgroundColor.copy(alpha = 0.8f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The width limit comes before the padding, so the card's outer box is at most
                // 375dp and the visible card is 32dp narrower. On a 400dp screen the card is 343dp
                // wide, and on a 360dp screen it is 328dp. On entry the card also scales up from
                // 85%. It has no exit animation of its own, so it leaves with the parent's fade.
                // The optional border uses the card's 5dp corner shape so the two outlines match.
                Card(
                    modifier = Modifier
                        .widthIn(max = 375.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .animateEnterExit(
                            enter = fadeIn().plus(scaleIn(initialScale = 0.85f)),
                            exit = ExitTransition.None
                        )
                        .then(if (hasBorder) Modifier.border(
                            width = 1.dp,
                            color = SportsTheme.colors.primaryBorderColor,
                            shape = RoundedCornerShape(5.dp)
                        ) else Modifier),
                    shape = RoundedCornerShape(5.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                    content = content,
                )
            }
        }
    }
}
