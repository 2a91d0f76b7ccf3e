package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdSlots
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.utils.extensions.loadingPlaceholder

/**
 * Renders an advertisement banner with an optional label.
 *
 * When [isLoading] is `true`, a loading placeholder is applied to the ad banner and the label.
 *
 * Note: This composable returns without rendering anything if ads are disabled via BMAdConfigurator.showAds,
 * if the ad failed to load, or if no ad size is known for the banner's slot name.
 *
 * @param banner The advertisement banner content containing ad data and label information
 * @param identifier An identifier for the ad container instance
 * @param adCache A map of cached ad containers
 * @param modifier The modifier to be applied to the composable, allowing for layout customization
 * @param isLoading A boolean indicating whether the content is in a loading state, defaulting to false
 */
@Composable
internal fun FeedAdContentView(
    banner: FeedAdvertisementBanner,
    identifier: String,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    // This is checked before any state is remembered, so disabled ads never create a container.
    if (!BMAdConfigurator.showAds) return

    var hasLoadFailed by remember { mutableStateOf(false) }
    // The flag is remembered without keys, so after one failure this call site renders nothing for
    // the rest of its composition, even if banner changes.
    if (hasLoadFailed) return

    val adData = remember(banner.adUnit, banner.slotName) {
        BMAdData.Banner(banner.adUnit, banner.slotName)
    }

    val adSize = remember(banner.slotName) {
        BMAdSlots.getAdSizeForSlotName(banner.slotName)
    } ?: return

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // In case the ad size is bigger than the max width
        // scale it to max to fit
        val scaleFactor = remember(maxWidth, adSize) {
            (maxWidth / adSize.width.dp)
                .takeIf { it < 1f }
        }

        val scaledWidth = scaleFactor?.let { adSize.width.dp * it } ?: adSize.width.dp
        val scaledHeight = scaleFactor?.let { adSize.height.dp * it } ?: adSize.height.dp

        Column(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .clearAndSetSemantics {
                    // Ad and label are announced only as this single label; their own semantics
                    // are cleared.
                    contentDescription = banner.accessibilityLabel
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            BMAdContainer(
                adData,
                identifier,
                Modifier
                    .size(
                        width = scaledWidth,
                        height = scaledHeight
                    )
                    .loadingPlaceholder(
                        isLoading,
                        color = FeedTheme.colors.onPrimaryBackground
                    ),
                { adLoadingState ->
                    when (adLoadingState) {
                        BMAdContainer.AdLoadingState.FAILED_TO_LOAD -> {
                            hasLoadFailed = true
                        }
                        else -> Unit
                    }
                },
                // The feed hands its containers down read-only; the map it made (PageFeedView) is mutable.
                adCache as MutableMap<String, BMAdContainer>,
                scaleFactor
            )
            banner.adLabel?.let { adLabel ->
                FeedText(
                    text = adLabel,
                    feedTextStyle = banner.adLabelTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingPlaceholder(
                            isLoading,
                            color = FeedTheme.colors.onPrimaryBackground
                        ),
                    color = FeedTheme.colors.primaryText,
                    style = FeedTheme.typography.primary
                )
            }
        }
    }
}
