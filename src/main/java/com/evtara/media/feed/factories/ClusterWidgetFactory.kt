/*
 * Declares how cluster widget data becomes a widget, with a check for whether a factory handles
 * that data, and a helper that wraps an optional analytics context into Koin injection parameters.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface ClusterWidgetFactory {
    companion object {
        fun parameters(
            analyticsContext: BmAnalyticsContext?,
        ): ParametersHolder = parametersOf(analyticsContext)
    }

    fun clusterWidget(data: ClusterWidgetData): ClusterWidget
    fun canHandle(data: ClusterWidgetData): Boolean
}
