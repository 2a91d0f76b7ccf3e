/*
 * Builds the live schedule widget: the title and subtitle become text view models in the given
 * scope, the id becomes the identifier, and the action reports the widget's deep link.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.LiveScheduleWidgetViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents.Text
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class LiveScheduleWidgetViewModelImpl(
    viewData: LiveScheduleWidgetViewData,
    coroutineScope: CoroutineScope,
    onTapped: (String) -> Unit
): VMDViewModelImpl(coroutineScope),
    WatchHubWidgetViewModel.LiveSchedule {
    override val title: VMDTextViewModelImpl = Text.withContent(viewData.title, coroutineScope)
    override val subtitle: VMDTextViewModelImpl = Text.withContent(viewData.subtitle, coroutineScope)
    override val identifier: String = viewData.id
    /**
     * The lambda keeps the viewData given at construction and passes its deepLink to onTapped each
     * time it runs.
     */
    override val actionBlock: (() -> Unit) = { onTapped(viewData.deepLink) }
}
