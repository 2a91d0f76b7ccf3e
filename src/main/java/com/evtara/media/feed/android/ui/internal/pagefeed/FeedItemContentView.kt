/*
 * Draws one feed item as a tappable card and picks a horizontal or vertical layout from the item's
 * distribution style. The horizontal row splits its width between the promo image and the text
 * body by the image weight. The vertical column stacks an optional wide cluster widget and the
 * promo image in a rounded block above the text body, and merges them into one accessibility node.
 * There the item's label and hint stand for the hidden image and text, while the widget stays a
 * separate node. `disabled` turns off the click, drops the widget, and is passed on as the loading
 * flag for the image placeholder and the text body.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.internal.modifier.aspectRatio
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun FeedItemContentView(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    wide: ClusterWidget.Wide? = null,
    disabled: Boolean = false,
) {
    // Both branches add `clickable` with `enabled = !disabled` on top of the caller's modifier, so
    // a disabled item is still drawn but ignores taps.
    when (styles.itemDistributionOrDefault) {
        FeedItemDistribution.HORIZONTAL -> {
            FeedItemContentViewHorizontal(
                content = content,
                styles = styles,
                modifier = modifier.clickable(enabled = !disabled, onClick = content.navigationAction),
                disabled = disabled,
            )
        }

        FeedItemDistribution.VERTICAL -> {
            FeedItemContentViewVertical(
                content = content,
                styles = styles,
                wide = wide,
                modifier = modifier.clickable(enabled = !disabled, onClick = content.navigationAction),
                disabled = disabled,
            )
        }
    }
}

@Composable
private fun FeedItemContentViewHorizontal(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
) {
    // The row's accessibility comes from `content.accessibility` through
    // `clearAndSetAccessibility`. Each gap pair links a width threshold to a spacing: 16.dp for
    // the 10-inch portrait tablet threshold and 8.dp from 0.dp.
    Row(
        modifier = modifier.clearAndSetAccessibility(content.accessibility),
        horizontalArrangement = Arrangement.spacedBy(
            valueWithWidthThresholds(
                FeedTheme.dimensions.tablet10InchesPortrait to 16.dp,
                0.dp to 8.dp,
            ),
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // The image weight and the text weight add up to 1, so a weight of 0.4 gives the image 0.4
        // and the text 0.6 of the width left after the gap. With no promo image, the text body is
        // the only weighted child and takes all the width. The style's aspect ratio, when set,
        // wins over the image's own ratio.
        content.promoImage?.let { promoImage ->
            FeedItemPromoImage(
                promoImage = promoImage,
                styles = styles,
                modifier = Modifier
                    .weight(styles.imageHorizontalWeightOrDefault)
                    .aspectRatio(styles.imageAspectRatio ?: promoImage.image.aspectRatio)
                    .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius))
                    .loadingPlaceholder(visible = disabled, color = FeedTheme.colors.onPrimaryBackground),
                scale = ContentScale.Fit,
            )
        }

        // Text body
        FeedItemTextBody(
            content = content,
            styles = styles,
            modifier = Modifier.weight(1f - styles.imageHorizontalWeightOrDefault),
            isLoading = disabled,
        )
    }
}

@Composable
private fun FeedItemContentViewVertical(
    content: FeedItemContent,
    styles: FeedItemStyles,
    wide: ClusterWidget.Wide?,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
) {
    // Merging descendants makes the whole card a single traversal group node whose description and
    // click hint come from `applyContentSemantics`.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) { applyContentSemantics(content, this) },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The clip rounds this inner block as a whole, so the widget and the image share the
        // rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The widget is not composed while disabled, so a loading card shows only the image
            // placeholder and the text body.
            if (!disabled) {
                wide?.let {
                    // The state starts as null, so the widget node has no description until the
                    // first accessibility value arrives.
                    val accessibilityInfo = it.content.accessibility.collectAsState(null)
                    // `mergeDescendants = false` keeps the widget as its own node inside the
                    // merged card, and it can carry its own description.
                    Box(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            applyAccessibilityStateSemantics(accessibilityInfo, this)
                        },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        val viewFactory = LocalClusterWidgetViewFactory.current
                        // The border rounds only the top corners, which match the top of the
                        // clipped block.
                        viewFactory.Widget(
                            clusterWidgetContent = it.content,
                            modifier = Modifier
                                .background(FeedTheme.colors.secondaryBackground)
                                .border(
                                    width = 1.dp,
                                    color = FeedTheme.colors.primaryBorder,
                                    shape = RoundedCornerShape(
                                        topStart = FeedTheme.dimensions.imageCornerRadius,
                                        topEnd = FeedTheme.dimensions.imageCornerRadius,
                                    ),
                                ),
                        )
                    }
                }
            }

            // The image is hidden because the merged card's description already speaks for the
            // item.
            content.promoImage?.let { promoImage ->
                FeedItemPromoImage(
                    promoImage = promoImage,
                    styles = styles,
                    modifier = Modifier
                        .semantics { hidePromoImageFromAccessibility(this) }
                        .fillMaxWidth()
                        .aspectRatio(styles.imageAspectRatio ?: promoImage.image.aspectRatio)
                        .loadingPlaceholder(disabled, color = FeedTheme.colors.onPrimaryBackground),
                    scale = ContentScale.Fit,
                )
            }
        }

        // The text body is hidden for the same reason, so its text is not read in addition to the
        // card's label.
        FeedItemTextBody(
            content = content,
            styles = styles,
            modifier = Modifier
                .semantics { hideTextBodyFromAccessibility(this) }
                .fillMaxWidth(),
            isLoading = disabled,
        )
    }
}

/**
 * If `content.accessibility` is null, only the traversal group flag is set.
 */
private fun applyContentSemantics(content: FeedItemContent, semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = true
    val accessibility = content.accessibility
    if (accessibility != null) {
        // A null label becomes an empty description, so the merged node still has a description
        // set.
        semantics.contentDescription = accessibility.label.orEmpty()
        // This labels the click action with the hint and passes a null action. The tap itself is
        // handled by the `clickable` added in `FeedItemContentView`.
        semantics.onClick(label = accessibility.hint, action = null)
    }
}

private fun applyAccessibilityStateSemantics(
    accessibilityInfo: State<PilotAccessibilityInfo?>,
    semantics: SemanticsPropertyReceiver,
) {
    // An index of 1 places the widget after siblings left at the default index 0 within the card's
    // traversal group.
    semantics.traversalIndex = 1f
    // The widget's description is set only when the collected info is non-null, and a null label
    // becomes an empty string.
    accessibilityInfo.value?.let { semantics.contentDescription = it.label.orEmpty() }
}

/**
 * Used only for the vertical layout's promo image.
 */
private fun hidePromoImageFromAccessibility(semantics: SemanticsPropertyReceiver) {
    semantics.hideFromAccessibility()
}

/**
 * Used only for the vertical layout's text body.
 */
private fun hideTextBodyFromAccessibility(semantics: SemanticsPropertyReceiver) {
    semantics.hideFromAccessibility()
}
