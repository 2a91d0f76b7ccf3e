/*
 * Draws a feed item's text as a vertical stack: optional overline, headline and description, then
 * one row with the date and byline on the left and the bookmark button on the right. Each text
 * that is present is drawn through FeedText, and its TextLayoutResult is written back into
 * remembered state, which loadingPlaceholderForText then reads. On the first pass that layout is
 * null; the state write after layout recomposes, so the placeholder gets the measured layout. Null
 * fields compose nothing at all.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.internal.component.BookmarkButton
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.utils.extensions.loadingPlaceholderForText

/**
 * isLoading does not hide any text; it is only passed to each placeholder modifier and to
 * BookmarkButton.
 */
@Composable
internal fun FeedItemTextBody(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    // spacedBy adds 4dp only between children that exist, so a missing overline or headline leaves
    // no extra gap. The trailing Box always exists.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        content.overline?.let {
            // The state is remembered inside the conditional, so if the overline turns null and
            // comes back, its layout starts again from null.
            var overlineLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
            FeedText(
                text = it,
                feedTextStyle = styles.overlineOrDefault,
                color = FeedTheme.colors.brandText,
                style = FeedTheme.typography.alternateBold,
                onTextLayout = { overlineLayout = it },
                modifier = Modifier.loadingPlaceholderForText(
                    visible = isLoading,
                    layout = overlineLayout,
                    color = FeedTheme.colors.onPrimaryBackground
                )
            )
        }

        // Unlike the overline, the headline and description pass TextOverflow.Ellipsis, so text
        // cut off by FeedText's limits ends in an ellipsis.
        content.headline?.let {
            var headlineLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
            FeedText(
                text = it,
                feedTextStyle = styles.headlineOrDefault,
                color = FeedTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                style = FeedTheme.typography.alternateBold,
                onTextLayout = { headlineLayout = it },
                modifier = Modifier.loadingPlaceholderForText(
                    visible = isLoading,
                    layout = headlineLayout,
                    color = FeedTheme.colors.onPrimaryBackground
                )
            )
        }

        content.description?.let {
            var descLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
            FeedText(
                text = it,
                feedTextStyle = styles.descriptionOrDefault,
                color = FeedTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                style = FeedTheme.typography.primary,
                onTextLayout = { descLayout = it },
                modifier = Modifier.loadingPlaceholderForText(
                    visible = isLoading,
                    layout = descLayout,
                    color = FeedTheme.colors.onPrimaryBackground
                )
            )
        }

        // A Box rather than a Row lets the byline and the button overlap in one full-width slot.
        // Each is aligned to the vertical centre of the slot, at the start and end edges.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            content.displayDateAndByLine?.let {
                var timeLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
                FeedText(
                    text = it,
                    feedTextStyle = styles.displayDateAndBylineOrDefault,
                    color = FeedTheme.colors.secondaryText,
                    style = FeedTheme.typography.primary,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .loadingPlaceholderForText(
                            visible = isLoading,
                            layout = timeLayout,
                            color = FeedTheme.colors.onPrimaryBackground
                        ),
                    onTextLayout = { timeLayout = it })
            }

            // The button is drawn whenever the content supplies one, even when there is no byline.
            content.bookmarkButton?.let {
                BookmarkButton(it, isLoading, Modifier.align(Alignment.CenterEnd))
            }
        }
    }
}
