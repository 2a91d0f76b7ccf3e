/*
 * View model for the expert draft option screen. It shows an uppercased title, a description, a
 * list of expert view models built from the view data's experts flow, a loading indicator and one
 * button per action. Every expert view model receives the same selectedExpertIndex flow. The
 * buttons are enabled only while that index differs from -1. A click navigates to the expert
 * draft, passing the index held at that moment.
 */
package com.zenvazo.grandpool.viewmodel.draftmethod

import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData
import com.zenvazo.grandpool.viewmodel.common.GPExpertViewModel
import com.zenvazo.grandpool.viewmodel.common.GPExpertViewModelImpl
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodeldeclarative.vmdButtonWithText
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class GPExpertDraftOptionViewModelImpl(
    i18n: I18N,
    viewData: GPDraftOptionViewData.GPExpertsDraftOptionViewData,
    private val rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPExpertDraftOptionViewModel {

    private companion object {
        /**
         * Sentinel meaning no expert is selected. The button enablement compares against this
         * value.
         */
        const val DEFAULT_SELECTED_EXPERT = -1
    }

    /**
     * Single selection state handed to every expert view model created in init. It is also read
     * when enabling buttons and when navigating.
     */
    private val selectedExpertIndex = MutableStateFlow(DEFAULT_SELECTED_EXPERT)

    override val title: VMDTextViewModel =
        VMDComponents.Text.withContent(i18n.get(viewData.title).uppercase(), coroutineScope)
    override val description: VMDTextViewModel =
        VMDComponents.Text.withContent(i18n.get(viewData.description), coroutineScope)
    /**
     * Holds an empty list until the bound experts flow first emits.
     */
    private val expertsProperty = emit(emptyList<GPExpertViewModel>(), this, coroutineScope)
    override var experts: List<GPExpertViewModel> by expertsProperty

    // Exposes the experts delegate under its property name
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Starts from a copy of the inherited mapping, so existing entries are kept and only the
        // experts entry is added.
        super.propertyMapping.toMutableMap().also {
            it["experts"] = expertsProperty
        }
    }

    override val loading: VMDLoadingViewModel = VMDComponents.Loading.active(coroutineScope) {
        bindLoading(viewData = viewData, this)
    }
    /**
     * Creates one button per action. Every button gets the same click handler and the same enabled
     * binding, whatever its action.
     */
    override val buttons: List<VMDButtonViewModel<VMDTextContent>> = viewData.actions.map {
        vmdButtonWithText(
            coroutineScope,
            i18n.get(it.title).uppercase(),
            { navigateToExpertDraft() }
        ) { bindButtonEnabled(this) }
    }

    /**
     * Uses the title's translation key, not the translated text, so the identifier does not change
     * with the language.
     */
    override val identifier: String = viewData.title.translationKey

    init {
        // Each emitted expert list rebuilds all expert view models, each sharing
        // selectedExpertIndex. filterValue narrows the mapped flow before it is bound to experts.
        bindExperts(viewData.experts.mapValue { experts ->
            experts.map { expertModel ->
                GPExpertViewModelImpl(
                    expertModel,
                    selectedExpertIndex,
                    coroutineScope
                )
            }
        }.filterValue())
    }

    private fun bindExperts(flow: Flow<List<GPExpertViewModel>>) {
        updateProperty(this::experts, flow)
    }

    private fun navigateToExpertDraft() {
        // Reads the index at click time, so choosing the expert at index 2 navigates with
        // GPDraftType.Expert(2).
        rootNavigationController.navigateToDraft(GPDraftNavigationData(GPDraftType.Expert(selectedExpertIndex.value)))
    }

    private fun bindButtonEnabled(button: VMDButtonViewModelImpl<VMDTextContent>) {
        // An index of -1 maps to disabled, and 0 or higher maps to enabled.
        button.bindEnabled(selectedExpertIndex.map { index ->
            index != DEFAULT_SELECTED_EXPERT
        })
    }

    private fun bindLoading(
        viewData: GPDraftOptionViewData.GPExpertsDraftOptionViewData,
        activeLoading: VMDLoadingViewModelImpl
    ) {
        // The loading state follows isPending(false) for each value emitted by the experts flow.
        activeLoading.bindIsLoading(viewData.experts.map {
            it.isPending(false)
        })
    }
}
