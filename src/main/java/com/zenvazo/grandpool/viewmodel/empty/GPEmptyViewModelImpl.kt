/*
 * Builds the empty-state view model from an EmptyViewData. Each child component is created once,
 * at construction, from the matching field, and all share the given coroutine scope. The button's
 * click handler is attached in its configuration block and calls the data's callback on every
 * click.
 */
package com.zenvazo.grandpool.viewmodel.empty

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPEmptyViewModelImpl(
    viewData: EmptyViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPEmptyViewModel {

    override val icon: VMDImageViewModelImpl = VMDComponents.Image.local(
        viewData.icon,
        coroutineScope
    )

    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.title,
        coroutineScope
    )

    override val description: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.description,
        coroutineScope
    )

    override val button: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        viewData.buttonTitle,
        coroutineScope
    ) {
        // The block's receiver is the created button, which is passed on here so its action can be
        // set.
        bindButtonAction(viewData, this)
    }

    private fun bindButtonAction(data: EmptyViewData, viewModel: VMDButtonViewModelImpl<VMDTextContent>) {
        // The lambda only captures data, so buttonAction is not run at construction, only when the
        // button fires.
        viewModel.action = {
            invokeButtonAction(data)
        }
    }

    private fun invokeButtonAction(data: EmptyViewData) {
        data.buttonAction.invoke()
    }

}
