/*
 * Wraps pooler points view data in a view model that turns its text, unit and title into fixed
 * text components, each built once from the view data on the given coroutine scope.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerPointsViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPPoolerPointsViewModelImpl(
    viewData: GPPoolerPointsViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPPoolerPointsViewModel {

    override val value: VMDTextViewModel = VMDComponents.Text.withContent(viewData.text, coroutineScope)
    override val unit: VMDTextViewModel = VMDComponents.Text.withContent(viewData.unit, coroutineScope)
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(viewData.title, coroutineScope)
    /**
     * Reuses the raw title string, so two items with the same title share one identifier.
     */
    override val identifier: String = viewData.title
}
