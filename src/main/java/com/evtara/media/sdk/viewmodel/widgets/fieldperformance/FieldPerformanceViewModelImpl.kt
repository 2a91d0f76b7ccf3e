/*
 * Builds the field-performance widget for a golf course response. The superclass receives a
 * validity flag and a header that FieldPerformanceWidgetUseCase derives from the same dataState.
 * This class then asks the use case once for view data for the selected tab and picker value. That
 * view data goes into a fixed state flow for a content view model that runs in a main scope
 * created from the given CancellableManager.
 */
package com.evtara.media.sdk.viewmodel.widgets.fieldperformance

import com.evtara.media.sdk.model.configuration.navigation.page.widget.FieldPerformanceWidget
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetViewData
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.FieldPerformanceWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.FieldPerformanceWidgetContentViewModelImpl
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class FieldPerformanceViewModelImpl(
    params: WidgetParams<NextGenGolfCourseResponse, FieldPerformanceWidget>,
    private val selectedTab: String?,
    private val selectedPickerItem: Map<String, String>?,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    fieldPerformanceWidgetUseCase: FieldPerformanceWidgetUseCase
) : WidgetViewModelImpl<NextGenGolfCourseResponse, FieldPerformanceWidget>(
    params = params,
    isContentValid = fieldPerformanceWidgetUseCase.isContentValid(params.dataState),
    header = fieldPerformanceWidgetUseCase.buildHeader(params.dataState.value(), params.widgetItem.widget.header),
), FieldPerformanceViewModel {

    /**
     * Only the first value of selectedPickerItem, in the map's iteration order, feeds the view
     * data; its keys are ignored here, and a null or empty map gives null. For example, a
     * one-entry map whose value is "R2" passes "R2".
     */
    private val viewData: FieldPerformanceWidgetViewData = fieldPerformanceWidgetUseCase.buildViewData(
        params.dataState, selectedTab, selectedPickerItem?.values?.firstOrNull()
    )

    /**
     * stateFlowOf wraps the one viewData computed at construction, so this class pushes no later
     * updates into content.
     */
    override val content: FieldPerformanceWidgetContentViewModel = FieldPerformanceWidgetContentViewModelImpl(
        stateFlowOf(viewData),
        selectedTab,
        selectedPickerItem,
        params.widgetItem.id,
        internalListener,
        cancellableManager.createMainScope(),
    )

    override val type: WidgetViewModelType = WidgetViewModelType.FIELD_PERFORMANCE

    /**
     * Reference identity short-circuits first; otherwise the tab, the whole picker map (compared
     * by map equality) and the dataState data must all match, with the cheaper selection checks
     * evaluated before haveTheSameData.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean =
        this === other ||
                (other is FieldPerformanceViewModelImpl &&
                        other.selectedTab == selectedTab &&
                        other.selectedPickerItem == selectedPickerItem &&
                        dataState.haveTheSameData(other.dataState))
}
