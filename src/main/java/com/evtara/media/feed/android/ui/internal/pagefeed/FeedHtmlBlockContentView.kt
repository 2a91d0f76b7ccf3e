/*
 * Renders an HTML block by handing its content to FeedWebView, stretched to full width on top of
 * the caller's modifier.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.FeedWebView
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent

@Composable
internal fun FeedHtmlBlockContentView(
    content: FeedHtmlBlockContent,
    modifier: Modifier = Modifier,
    isDark: Boolean = false
) {
    FeedWebView(
        content.content,
        modifier.fillMaxWidth()
    )
}
