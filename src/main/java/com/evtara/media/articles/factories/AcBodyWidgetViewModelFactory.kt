package com.evtara.media.articles.factories

import com.evtara.media.utils.analytics.BmAnalyticsContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A factory of view models for JSON specified widgets.
 */
interface AcBodyWidgetViewModelFactory {

    /**
     * The types of widgets supported by the factory.
     */
    val supportedWidgets: Set<String>

    /**
     * Method to create a view model from specified inputs.
     *
     * @param type The type of widget specified in the input `JSON`.
     * @param content The key/value map corresponding to the `JSON` specifying the widget.
     * @param isDark Indicates if the current theme is dark or light.
     * @param analyticsContext The analytics context.
     */
    fun viewModel(
        type: String,
        content: Map<String, Any>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext
    ): AcBodyWidgetViewModel?
}
