/*
 * Turns one stream of person data states into three text view models for thumbnail, name and id,
 * plus hidden and loading flags. The raw state flow drives the flags, and personFlow, derived from
 * it by filterValue, feeds the texts.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.model.GPPersonData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class GPPersonViewModelImpl(
    dataFlow: Flow<DataState<GPPersonData, Throwable>>,
    coroutineScope: CoroutineScope
) : VMDLoadingViewModelImpl(coroutineScope), GPPersonViewModel {

    /**
     * All three text bindings map from this one flow.
     */
    private val personFlow = dataFlow.filterValue()
    /**
     * Each text starts empty, and its init lambda binds it through a private helper, so text
     * appears only once personFlow emits.
     */
    override val thumbnail: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        bindThumbnailText(
            this
        )
    }
    override val name: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        bindNameText(
            this
        )
    }
    override val id: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        bindIdText(
            this
        )
    }

    init {
        // The view is hidden whenever the latest state is an error.
        bindHidden(dataFlow.map { it.isError() })
        bindIsLoading(dataFlow.map { it.isPending(false) })
    }

    private fun bindThumbnailText(viewModel: VMDTextViewModelImpl) {
        viewModel.bindText(personFlow.map { it.thumbnail })
    }

    private fun bindNameText(viewModel: VMDTextViewModelImpl) {
        viewModel.bindText(personFlow.map { it.name })
    }

    private fun bindIdText(viewModel: VMDTextViewModelImpl) {
        // The id gets a leading "#", so an id of 42 reads "#42".
        viewModel.bindText(personFlow.map { "#${it.id}" })
    }
}
