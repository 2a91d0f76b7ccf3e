/*
 * Renders a feed section heading in Compose, picking between a plain title and a list heading by
 * the type of the given content. The list heading puts a tappable title block (optional title,
 * optional subtitle, optional tinted chevron) and an optional sponsorship row in a FlowRow, so the
 * sponsorship can move to a new line when the width runs out. Each text swaps to a loading
 * placeholder while isLoading is true. The title's font size depends on width thresholds, and
 * semantics are overridden so that the title block is announced as one heading.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.HeadingContent
import com.evtara.media.feed.viewmodel.content.SponsorshipContent
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
public fun FeedHeadingView(
    content: HeadingContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    color: Color = FeedTheme.colors.primaryText,
    chevronSize: Dp = 14.dp,
    chevronTint: Color = FeedTheme.colors.primaryText
) {
    // The simple branch passes neither color nor the chevron parameters, so a simple heading
    // always uses the default primary text color.
    when (content) {
        is HeadingContent.SimpleHeading -> {
            FeedSimpleHeadingView(
                text = content.title,
                modifier = modifier,
                isLoading = isLoading
            )
        }
        is HeadingContent.ListHeading -> {
            // The caller's modifier gets heading semantics and the optional label here; with
            // mergeDescendants set to false, the inner title row and the sponsorship keep their
            // own accessibility nodes.
            FeedListHeadingView(
                heading = content,
                modifier = modifier.semantics(mergeDescendants = false) { heading(); content.accessibilityInfo?.label?.let { contentDescription = it } },
                isLoading = isLoading,
                color = color,
                chevronSize = chevronSize,
                chevronTint = chevronTint
            )
        }
    }
}

@Composable
private fun FeedListHeadingView(
    heading: HeadingContent.ListHeading,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    color: Color,
    chevronSize: Dp,
    chevronTint: Color
) {
    // SpaceBetween keeps the title block at the start and the sponsorship at the end when both fit
    // on one line.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Top
    ) {
        // clearAndSetSemantics drops the children's own semantics (title text, subtitle, chevron
        // description) and exposes only the heading role and the label, so when the label is null
        // this block has no spoken text of its own.
        Row(
            modifier = Modifier.clickable(heading.titleAction)
                .clearAndSetSemantics { heading(); heading.accessibilityInfo?.label?.let { contentDescription = it } },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill set to false lets the text column shrink to leave room for the
            // chevron, without stretching it when the text is short.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both title and subtitle are optional; when both are null the column is empty and
                // only the chevron, if present, shows.
                heading.title?.let { title ->
                    FeedSimpleHeadingView(
                        text = title,
                        isLoading = isLoading,
                        color = color
                    )
                }
                // The subtitle ignores the color parameter and always uses the primary text color
                // at a fixed 16.sp.
                heading.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        modifier = Modifier.loadingPlaceholder(
                            visible = isLoading,
                            color = FeedTheme.colors.onPrimaryBackground
                        )
                        ,
                        color = FeedTheme.colors.primaryText,
                        fontSize = 16.sp,
                        style = FeedTheme.typography.alternate
                    )
                }
            }
            // The chevron is drawn at chevronSize and tinted with chevronTint, whatever colors the
            // image resource has.
            heading.chevronImage?.let { chevronImage ->
                Image(
                    painter = chevronImage.imageResource.pilotImageResourcePainter(),
                    contentDescription = chevronImage.contentDescription,
                    modifier = Modifier.size(size = chevronSize),
                    colorFilter = ColorFilter.tint(chevronTint)
                )
            }
        }
        // This spacer is a FlowRow item of its own, so the 8.dp gap is added even when there is no
        // sponsorship.
        Spacer(Modifier.width(8.dp))
        heading.sponsorship?.let { SponsorshipView(it, isLoading = isLoading) }
    }
}

@Composable
private fun FeedSimpleHeadingView(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    color: Color = FeedTheme.colors.primaryText
) {
    // Of the pairs given, only the 10-inch landscape threshold maps to 28.sp; the portrait
    // threshold and the 0.dp fallback both map to 20.sp, so only that widest case gets larger
    // text.
    val fontSize = valueWithWidthThresholds(
        FeedTheme.dimensions.tablet10InchesLandscape to 28.sp,
        FeedTheme.dimensions.tablet10InchesPortrait to 20.sp,
        0.dp to 20.sp
    )
    Text(
        text = text,
        modifier = modifier
            .loadingPlaceholder(visible = isLoading, color = FeedTheme.colors.onPrimaryBackground),
        color = color,
        fontSize = fontSize,
        style = FeedTheme.typography.alternateExtraBold
    )
}

@Composable
private fun SponsorshipView(
    content: SponsorshipContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    Row(
        modifier = modifier
            .clearAndSetAccessibility(content.accessibilityInfo)
            .let { baseModifier ->
                content.onClick?.let { onClick -> baseModifier.clickable(onClick = onClick) } ?: baseModifier
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The sponsorship text uses a fixed 10.sp and is centered vertically, overriding the row's
        // top alignment.
        content.text?.let {
            Text(
                text = it,
                modifier = Modifier.loadingPlaceholder(visible = isLoading, color = FeedTheme.colors.onPrimaryBackground)
                    .align(Alignment.CenterVertically),
                color = FeedTheme.colors.primaryText,
                fontSize = 10.sp,
                style = FeedTheme.typography.primary
            )
        }
        content.logo?.let {
            // The logo's width is capped at 96.dp while its height is fixed at 36.dp, so wide
            // logos are held within that width.
            PilotRemoteImage(
                it,
                modifier = Modifier
                    .sizeIn(maxWidth = 96.dp)
                    .height(36.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
