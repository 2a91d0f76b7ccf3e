/*
 * Open factory whose composable Widget draws a cluster widget. By default it ignores the content
 * and draws a modifier-sized empty box, and subclasses can override this.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent

open class DefaultClusterWidgetViewFactory {
    @Composable
    open fun Widget(
        clusterWidgetContent: ClusterWidgetContent,
        modifier: Modifier,
    ) {
        // The default factory renders an empty box
        Box(modifier = modifier)
    }
}
