package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FooterLinkContent
import com.evtara.media.feed.viewmodel.content.SimpleListContent
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * A simple list: the optional heading, one row per item (each with its divider) and the optional
 * footer link, inset by the given padding. While isLoading is true the rows and the link show
 * loading placeholders and can't be tapped.
 */
@Composable
internal fun SimpleListContentView(
    content: SimpleListContent,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    isLoading: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(padding),
    ) {
        content.heading?.let { heading -> FeedHeadingView(heading, isLoading = isLoading) }
        content.items.forEach { item -> SimpleListItemView(item, isLoading) }
        content.footerLink?.let { footerLink -> FooterLinkView(footerLink, isLoading) }
    }
}

@Composable
private fun FooterLinkView(
    footerLink: FooterLinkContent,
    isLoading: Boolean,
) {
    Row(
        modifier = Modifier
            .clickable(enabled = !isLoading, onClick = footerLink.action)
            .padding(vertical = 12.dp)
            .loadingPlaceholder(visible = isLoading, color = FeedTheme.colors.onPrimaryBackground),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = footerLink.text,
            color = FeedTheme.colors.primaryText,
            style = FeedTheme.typography.primaryBold,
        )
        Image(
            painter = footerLink.chevron.imageResource.pilotImageResourcePainter(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(FeedTheme.colors.primaryText),
        )
    }
}
