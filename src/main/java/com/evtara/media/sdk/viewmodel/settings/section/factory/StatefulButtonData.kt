/*
 * Pairs a stream of button content with a hidden-state stream that defaults to a single false.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class StatefulButtonData(
    val data: Flow<StatefulButtonContentData>,
    val isHidden: Flow<Boolean> = flowOf(false)
)
