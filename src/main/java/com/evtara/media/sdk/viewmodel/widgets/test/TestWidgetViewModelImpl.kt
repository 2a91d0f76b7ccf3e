/*
 * Backs the test widget as a list item whose timestamp label is seeded from the current data state
 * string, and whose content equality depends on the logo type and the held data.
 */
package com.evtara.media.sdk.viewmodel.widgets.test

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.TestWidget
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TestWidgetViewModelImpl(private val params: WidgetParams<String, TestWidget>) : WidgetViewModelImpl<String, TestWidget>(params), TestWidgetViewModel {
    override val type: WidgetViewModelType
        get() = WidgetViewModelType.TEST

    /**
     * Reads dataState once, when the object is built; a null value gives the label an empty
     * string.
     */
    override val timestamp: MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(dataState.value().orEmpty())

    /**
     * Identity short-circuits; otherwise the other item must be this same class, with an equal
     * logo type and data that haveTheSameData accepts.
     */
    override fun haveTheSameContent(other: ListItemViewModel) =
            this === other ||
            other is TestWidgetViewModelImpl && params.logoType == other.params.logoType && dataState.haveTheSameData(other.dataState)
}
