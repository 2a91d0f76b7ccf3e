/*
 * Draws a bookmark icon whose image, description and tint follow the view model's button state
 * flows, and calls the button's action when tapped.
 */
package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.BookmarkButton
import com.evtara.media.utils.ui.DelegateRect
import com.evtara.media.utils.ui.touchDelegate
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun BookmarkButton(
    button: BookmarkButton,
    isEnable: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below started and the last value stays shown.
    val isOn = button.isOn.collectAsStateWithLifecycle()
    val buttonImage = button.content.collectAsStateWithLifecycle()

    // The tint follows the on state: primary when bookmarked, primaryText otherwise.
    val filterColor = if (isOn.value) {
        FeedTheme.colors.primary
    } else {
        FeedTheme.colors.primaryText
    }

    // The click is wired through touchDelegate with a 5 dp by 3 dp rect, a remembered interaction
    // source kept across recompositions, and an unbounded ripple that can spread past the icon's
    // bounds.
    Image(
        painter = pilotImageResourcePainter(buttonImage.value.imageResource),
        contentDescription = buttonImage.value.contentDescription,
        modifier = modifier
            .touchDelegate(
                touchDelegate = DelegateRect(horizontal = 5.dp, vertical = 3.dp),
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = !isEnable,
                role = Role.Button,
                onClick = button.action
            ),
        colorFilter = ColorFilter.tint(filterColor)
    )
}
