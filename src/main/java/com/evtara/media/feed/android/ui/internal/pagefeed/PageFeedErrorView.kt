package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedErrorContent

/**
 * A feed's error or empty state: the icon, title and message of [errorContent] in the middle, and
 * its retry button under them when it has one.
 */
@Composable
internal fun PageFeedErrorView(errorContent: FeedErrorContent, modifier: Modifier = Modifier) {
    Column(
        modifier.padding(horizontal = 40.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon, title and message are read as one accessibility node; the button stays its own.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = pilotImageResourcePainter(errorContent.icon.imageResource),
                contentDescription = errorContent.icon.contentDescription,
                // A scheme that sets no tint leaves the icon's own colours.
                colorFilter = FeedTheme.colors.primaryImageTintColor.takeIf { it.isSpecified }?.let { ColorFilter.tint(it) },
            )
            Text(
                text = errorContent.title,
                style = FeedTheme.typography.primaryBold,
                color = FeedTheme.colors.onPrimaryBackground,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                text = errorContent.message,
                style = FeedTheme.typography.primary,
                color = FeedTheme.colors.onPrimaryBackground,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
        errorContent.retryButton?.let { RetryButton(it) }
    }
}

@Composable
private fun RetryButton(button: PilotButton<String>) {
    val label by button.content.collectAsState()
    val enabled by button.isEnabled.collectAsState()
    Button(
        onClick = button.action,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = FeedTheme.colors.primary),
    ) {
        Text(text = label, style = FeedTheme.typography.primaryBold)
    }
}
