/*
 * Renders one feed item as a compact list row: an optional headline, then a line that joins the
 * overline and the date/byline with an optional bookmark button at its end, and a divider below.
 * Each optional field of the FeedItemContent is drawn only when it is non-null. While isLoading is
 * true, clicking the row is turned off. Each text also gets a loading placeholder modifier that is
 * fed that text's own layout result, which is kept in remembered state through onTextLayout. Style
 * breakpoints from item.styles are resolved by rememberFeedStyles and passed to FeedText for the
 * overline and byline.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.component.BookmarkButton
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.utils.extensions.loadingPlaceholderForText

@Composable
internal fun SimpleListItemView(
    item: FeedItemContent,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the overline and byline take these resolved styles; the headline uses the fixed theme
    // typography instead.
    val feedStyles = rememberFeedStyles(feedItemStylesBreakpoints = item.styles)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !isLoading) {
                item.navigationAction.invoke()
            }
            .padding(vertical = 12.dp),
    ) {
        item.headline?.let { headline ->
            val headlineTextLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            Text(
                text = headline,
                color = FeedTheme.colors.primaryText,
                style = FeedTheme.typography.alternateBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                onTextLayout = { textLayoutResult ->
                    headlineTextLayoutResult.value = textLayoutResult
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .loadingPlaceholderForText(
                        visible = isLoading,
                        color = FeedTheme.colors.onPrimaryBackground,
                        layout = headlineTextLayoutResult.value,
                    ),
            )
        }

        // The Box layers the text row and the bookmark button; the two are aligned separately, the
        // text at CenterStart and the button at CenterEnd.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    // Read the overline and byline as a single accessibility node.
                    .semantics(mergeDescendants = true) {},
            ) {
                item.overline?.let { overline ->
                    val overlineTextLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                    FeedText(
                        text = overline,
                        feedTextStyle = feedStyles.overlineOrDefault,
                        modifier = Modifier.loadingPlaceholderForText(
                            visible = isLoading,
                            color = FeedTheme.colors.onPrimaryBackground,
                            layout = overlineTextLayoutResult.value,
                        ),
                        onTextLayout = { textLayoutResult ->
                            overlineTextLayoutResult.value = textLayoutResult
                        },
                        color = FeedTheme.colors.brandText,
                        style = FeedTheme.typography.primaryBold,
                    )
                }
                // The date and byline sit in a nested Row so the separator and the text stay
                // together; if the overline is missing, this Row begins the line.
                item.displayDateAndByLine?.let { displayDateByLine ->
                    val displayDateTextLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The "|" separator is drawn only when an overline is also present, so for
                        // example a byline alone shows without a leading bar.
                        if (item.overline != null) {
                            Text(
                                text = "|",
                                color = FeedTheme.colors.brandText,
                                style = FeedTheme.typography.primaryBold,
                            )
                        }
                        FeedText(
                            text = displayDateByLine,
                            feedTextStyle = feedStyles.displayDateAndBylineOrDefault,
                            modifier = Modifier.loadingPlaceholderForText(
                                visible = isLoading,
                                color = FeedTheme.colors.onPrimaryBackground,
                                layout = displayDateTextLayoutResult.value,
                            ),
                            onTextLayout = { textLayoutResult ->
                                displayDateTextLayoutResult.value = textLayoutResult
                            },
                            color = FeedTheme.colors.secondaryText,
                            style = FeedTheme.typography.primary,
                        )
                    }
                }
            }

            // This is a sibling of the text Row inside the Box, not part of the merged
            // accessibility node, so it stays separately focusable.
            item.bookmarkButton?.let { bookmarkButton ->
                BookmarkButton(
                    button = bookmarkButton,
                    isEnable = isLoading,
                    modifier = Modifier.align(Alignment.CenterEnd),
                )
            }
        }

        // The divider goes after all content, 12dp below it, and closes each item in the list.
        HorizontalDivider(
            color = FeedTheme.colors.tertiaryBorder,
            modifier = Modifier
                .padding(top = 12.dp),
        )
    }
}
