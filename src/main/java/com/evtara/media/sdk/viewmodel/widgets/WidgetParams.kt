/*
 * Bundles what a single widget's view model is built from: its loaded data state, a publisher to
 * retry loading, the widget item, the ids marked invalid, translations, the factory, listener,
 * device width, sponsor-visit use case and logo type.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N

/**
 * T types only the data state; the retry publisher is typed with Any, whatever T is.
 */
data class WidgetParams<T, W : Widget>(
    val dataState: DataState<T, Throwable>,
    val retryablePublisher: RetryablePublisher<DataState<Any, Throwable>>,
    val widgetItem: WidgetItem<W>,
    val invalidWidgetIds: Set<String>,
    val i18N: I18N,
    val widgetsViewModelFactory: WidgetsViewModelFactory,
    val widgetsListener: WidgetsListener,
    val deviceWidth: Int,
    val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    val logoType: LogoType
)
