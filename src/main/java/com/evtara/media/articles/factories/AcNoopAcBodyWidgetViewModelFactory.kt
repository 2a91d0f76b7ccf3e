/*
 * A widget factory that supports no widget types and gives no view model for any request.
 */
package com.evtara.media.articles.factories

import com.evtara.media.utils.analytics.BmAnalyticsContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A [AcBodyWidgetViewModelFactory] implementation that does nothing.
 */
internal class AcNoopAcBodyWidgetViewModelFactory : AcBodyWidgetViewModelFactory {

    /**
     * Empty, so no widget type is claimed by this factory.
     */
    override val supportedWidgets: Set<String> = emptySet()

    /**
     * Ignores all arguments and always returns null.
     */
    override fun viewModel(
        type: String,
        content: Map<String, Any>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext
    ): AcBodyWidgetViewModel? = null
}
