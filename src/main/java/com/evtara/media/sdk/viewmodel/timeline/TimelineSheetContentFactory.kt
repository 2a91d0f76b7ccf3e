/*
 * Builds the sheet content for one event marking group, given the close callback, the coroutine
 * scope used for any flows in the content, and the theme.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import kotlinx.coroutines.CoroutineScope

interface TimelineSheetContentFactory {

    fun create(
        group: TimelineData.EventMarkingGroup,
        onClose: () -> Unit,
        coroutineScope: CoroutineScope,
        themeProvider: ThemeProvider
    ): TimelineSheetContent
}
