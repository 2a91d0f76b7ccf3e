/*
 * Draws a standalone widget by passing its cluster widget content to the factory taken from
 * composition, and widens it to fill the available width.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.viewmodel.content.StandaloneWidgetContent

@Composable
internal fun StandaloneWidgetContentView(
    content: StandaloneWidgetContent,
    modifier: Modifier = Modifier,
) {
    // The nearest provided factory decides how the widget is drawn.
    val clusterWidgetViewFactory = LocalClusterWidgetViewFactory.current
    clusterWidgetViewFactory.Widget(
        clusterWidgetContent = content.widget.content,
        modifier = modifier.fillMaxWidth(),
    )
}
