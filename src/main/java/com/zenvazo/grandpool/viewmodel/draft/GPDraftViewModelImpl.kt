/*
 * Backs the draft screen: it loads a draft through the use case when it is created and exposes the
 * nav bar, progress bar, card list, arrow buttons, confirm button, error view and processing view.
 * startDraftLoading fills drafting and, when a draft comes back, calls applyDraft to choose the
 * first card, set lastIndexState and turn isLoading off. It then waits on delayHelper before it
 * may leave for the summary. indexState drives the arrows' enabled state and, once applyDraft
 * binds it, the exposed index; lastIndexState keeps the progress bar and cards hidden until a
 * draft is applied. Dialog and summary results come back through onResult.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.utils.GPDelayHelper
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButton
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.getActionId
import com.zenvazo.grandpool.viewmodel.extensions.GPDebounceState
import com.zenvazo.grandpool.viewmodel.extensions.setDebouncedAction
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarButtons
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Instrumented
class GPDraftViewModelImpl(
    private val translator: I18N,
    private val draftUseCase: GPDraftUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val navigationData: GPDraftNavigationData,
    private val navigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), GPDraftViewModel, KoinComponent {
    companion object {
        /**
         * Passed to delayHelper, whose timer startDraftLoading starts before loading and waits on
         * after it.
         */
        private val responseDelay = 5.seconds
    }

    /**
     * Current card index, -1 until applyDraft sets it; every change goes through setIndex.
     */
    private val indexState: MutableStateFlow<Int> = MutableStateFlow(-1)

    /**
     * Index published to the view, registered in propertyMapping under the name index; it starts
     * at -1 and follows indexState only after applyDraft binds it.
     */
    private val indexProperty = emit(-1, this, coroutineScope)

    private var indexValue: Int by indexProperty

    override val index: Int get() = indexValue

    /**
     * Starts true and is switched to false only in applyDraft, so it stays true while no draft has
     * loaded; its internalFlow feeds the arrow and confirm visibility.
     */
    private val loadingProperty = emit(true, this, coroutineScope)

    override var isLoading by loadingProperty

    /**
     * Draft types that need no processing keep the processing view hidden from the start;
     * startDraftLoading resets this on every load.
     */
    val processingHidden = MutableStateFlow(!navigationData.draftType.needProcessing)

    /**
     * Highest card index, -1 until a draft is applied; for a draft of 5 slots it becomes 4, and
     * lastIndexFlow then turns true.
     */
    private val lastIndexState: MutableStateFlow<Int> = MutableStateFlow(value = -1)
    private val lastIndexFlow: Flow<Boolean> = lastIndexState.map { lastIndex -> lastIndex >= 0 }

    // The share of the draft's categories picked, 0 to 1 (0 while there are none).
    private val draftProgress = draftUseCase.getDraftProgress().map { if (it.total == 0) 0f else it.progress.toFloat() / it.total }

    /**
     * Both arrow buttons pass this same instance to setDebouncedAction.
     */
    private val debounceState = GPDebounceState()

    /**
     * Arrows hide once every category is picked or while loading; with progress 1 and loading
     * false they hide while confirmButton shows.
     */
    private val nextHiddenFlow: Flow<Boolean> =
        draftProgress.map { progress -> progress >= 1f }
            .combine(loadingProperty.internalFlow) { completed, loading -> completed || loading }

    /**
     * Holds the last initializeDraft result; it is shared with the error and processing views and
     * reset to pending on each load.
     */
    private val drafting: MutableStateFlow<DataState<GPPoolerDraft, Throwable>> =
        MutableStateFlow(DataState.pending())

    private val delayHelper = GPDelayHelper(duration = responseDelay)

    /**
     * Built on first access from the parent's mapping plus index and isLoading, so updateProperty
     * calls on those two properties reach the view.
     */
    private val propertyMappingLazy = lazy {
        super.propertyMapping.toMutableMap().apply {
            put(GPDraftViewModel::index.name, indexProperty)
            put(GPDraftViewModel::isLoading.name, loadingProperty)
        }
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    /**
     * Loads at construction; the error view also receives startDraftLoading as its retry.
     */
    init {
        startDraftLoading()
    }

    /**
     * The back chevron opens the exit dialog instead of leaving at once; the right button shows
     * the use case's progression text.
     */
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = translator.get(GPKWordTranslation.DRAFT_NAVBAR_TITLE),
        coroutineScope = coroutineScope,
        backIcon = GPImageResource.BACK_CHEVRON,
        backButtonHidden = false,
        backActionBlock = { showExitDraftDialog() },
        block = {
            bindRightButtons(
                GPNavBarButtons.textButton(draftUseCase.getDraftProgression(), coroutineScope)
            )
        }
    )

    /**
     * Fills with the share of categories picked and stays hidden until a draft has set
     * lastIndexState to 0 or more.
     */
    override val progress: VMDProgressViewModel =
        VMDComponents.Progress.indeterminate(coroutineScope = coroutineScope) {
            bindDetermination(flow = draftProgress.map { ratio -> VMDProgressDetermination(ratio) })
            bindHidden(flow = lastIndexFlow.map { hasCards -> !hasCards })
        }

    /**
     * Only an Expert draft passes its id to getDraftCards; other types pass null. Each card view
     * model gets this view model as its parent.
     */
    override val cards: VMDListViewModel<GPDraftCardItemViewModel> = VMDComponents.List.empty(
        coroutineScope = coroutineScope,
        block = {
            val expertId = (navigationData.draftType as? GPDraftType.Expert)?.id
            bindElements(
                draftUseCase.getDraftCards(expertId)
                    .map { draftCards ->
                        draftCards.map { card ->
                            GPDraftCardItemViewModelImpl(card, this@GPDraftViewModelImpl, coroutineScope)
                        }
                    }
            )
            bindHidden(flow = lastIndexFlow.map { hasCards -> !hasCards })
        })

    /**
     * Hidden at creation, then shown only when every category is picked and loading is over, the
     * inverse of the arrows' rule; its action opens the summary on the DRAFT route.
     */
    override val confirmButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(
            text = translator.get(GPKWordTranslation.DRAFT_CONFIRM_BUTTON).uppercase(),
            coroutineScope = coroutineScope,
            block = {
                isHidden = true

                val confirmHiddenFlow: Flow<Boolean> =
                    draftProgress.map { progress -> progress >= 1f }
                        .combine(loadingProperty.internalFlow) { completed, loading -> !completed || loading }

                bindHidden(flow = confirmHiddenFlow)
                action = {
                    navigationController.navigateToDraftSummary(
                        data = navigationData,
                        options = VMDNavigationOptions(
                            routePath = GPRootNavigationRouteName.DRAFT
                        )
                    )
                }
            })

    /**
     * Enabled only past the first card.
     */
    override val previousButton: VMDButtonViewModel<VMDImageContent> =
        VMDComponents.Button.withImage(
            image = GPImageResource.PREVIOUS_ARROW,
            coroutineScope = coroutineScope,
            block = {
                bindHidden(flow = nextHiddenFlow)
                bindEnabled(flow = indexState.map { index -> index > 0 })
                setDebouncedAction(
                    delay = 500L,
                    debounceState = debounceState
                ) {
                    // maxOf keeps the index at 0 or above, so from index 0 it stays 0.
                    setIndex(maxOf(0, indexState.value - 1))
                }
            })

    /**
     * Enabled while the index is below lastIndexState.
     */
    override val nextButton: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        image = GPImageResource.NEXT_ARROW,
        coroutineScope = coroutineScope,
        block = {
            bindHidden(flow = nextHiddenFlow)
            bindEnabled(flow = lastIndexState.combine(indexState) { lastIndex, index -> index < lastIndex })
            setDebouncedAction(500L, debounceState) {
                // minOf caps at the last index: with lastIndexState 4 and index 4 the index stays
                // 4.
                setIndex(minOf(lastIndexState.value, indexState.value + 1))
            }
        })

    /**
     * Built lazily by Koin with the draft state, the reload function and the scope.
     */
    override val error: GPErrorViewModel by inject {
        parametersOf(drafting, ::startDraftLoading, coroutineScope)
    }

    /**
     * Built eagerly through Koin and hidden at once; when it is a GPDraftProcessingViewModelImpl
     * its visibility follows the drafting state combined with processingHidden by
     * GPDraftOrCombiner.
     */
    override val processing: GPDraftProcessingViewModel =
        get<GPDraftProcessingViewModel> {
            parametersOf(coroutineScope, (navigationData.draftType as? GPDraftType.Expert)?.id)
        }.also { processingViewModel ->
            processingViewModel.isHidden = true
            (processingViewModel as? GPDraftProcessingViewModelImpl)?.bindHidden(
                ProcessingMappedFlow(drafting).combine(processingHidden, GPDraftOrCombiner()::create)
            )
        }

    /**
     * Runs on the default dispatcher: it starts the timer, resets state, loads, applies any draft,
     * then waits on the helper.
     */
    private fun startDraftLoading() = coroutineScope.launch(GPDispatchers.default) {
        delayHelper.startTimer()

        processingHidden.value = !navigationData.draftType.needProcessing
        // Resetting to pending before each attempt lets a retry pass through the pending state
        // again.
        drafting.value = DataState.pending()
        val state = draftUseCase.initializeDraft(data = navigationData)
        drafting.value = state
        // A failed load leaves indexState, lastIndexState and isLoading untouched.
        state.value?.let {
            applyDraft(it)
        }

        delayHelper.delayResponseIfNeeded()

        // onResult cancels the helper when the user picks exit, so nothing below runs after the
        // screen was popped.
        if (delayHelper.isCanceled()) {
            return@launch
        }

        // Draft types that need processing, other than Expert, go straight to the summary once
        // drafted; Expert stays here and only drops the processing view.
        if (navigationData.draftType.needProcessing) {
            if (navigationData.draftType !is GPDraftType.Expert && state.value != null) {
                navigationController.navigateToDraftSummary(data = navigationData)
            }

            // Processing view hides whether or not the load succeeded.
            launch {
                processingHidden.value = true
            }
        }
    }

    /**
     * Sends an English and a French screen name carrying the index; draft types that are neither
     * Simple nor Expert send nothing.
     */
    private fun trackPickScreen(index: Int) {
        val draftType = navigationData.draftType
        if (draftType is GPDraftType.Simple) {
            when (draftType.type) {
                GPDraftType.Simple.Type.MANUAL -> analyticsTracker.onScreenViewed(
                    "manual draft pick $index",
                    "repechage manuel choix $index"
                )
                GPDraftType.Simple.Type.POPULAR -> analyticsTracker.onScreenViewed(
                    "popular draft pick $index",
                    "repechage populaire choix $index"
                )
                GPDraftType.Simple.Type.RANDOM -> analyticsTracker.onScreenViewed(
                    "random draft pick $index",
                    "repechage aleatoire choix $index"
                )
            }
            return
        }
        if (draftType is GPDraftType.Expert) {
            analyticsTracker.onScreenViewed(
                "expert draft pick $index",
                "repechage avec expert choix $index"
            )
        }
    }

    /**
     * Does not clamp; the callers clamp. Every call, including the first one from applyDraft and
     * results from the summary, is tracked.
     */
    override fun setIndex(index: Int) {
        trackPickScreen(index)
        indexState.value = index
    }

    /**
     * The navigationId and the button ids here must match the strings that onResult checks.
     */
    override fun showExitDraftDialog() {
        navigationController.navigateToDialog(
            dialogData = GPDialogData(
                navigationId = "exitDrafting",
                title = translator.get(GPKWordTranslation.DIALOG_EXIT_DRAFTING_TITLE),
                subtitle = translator.get(GPKWordTranslation.DIALOG_EXIT_DRAFTING_MESSAGE),
                buttons = listOf(
                    GPDialogButton(
                        id = "continue",
                        content = GPDialogButtonContent(
                            translationKey = GPKWordTranslation.DIALOG_EXIT_DRAFTING_CONTINUE.translationKey,
                            text = translator.get(GPKWordTranslation.DIALOG_EXIT_DRAFTING_CONTINUE)
                                .uppercase(),
                            style = GPDialogButtonStyle.BORDER
                        )
                    ),
                    GPDialogButton(
                        id = "exit",
                        content = GPDialogButtonContent(
                            translationKey = GPKWordTranslation.DIALOG_EXIT_DRAFTING_EXIT.translationKey,
                            text = translator.get(GPKWordTranslation.DIALOG_EXIT_DRAFTING_EXIT)
                                .uppercase(),
                            style = GPDialogButtonStyle.FILL
                        )
                    )
                )
            )
        )
    }

    /**
     * Only the exit action does anything for the exit dialog; continue and other ids just let the
     * dialog close.
     */
    override fun onResult(result: VMDNavigationResult) {
        if (result.navigationId == "exitDrafting") {
            when (result.getActionId()) {
                "exit" -> {
                    delayHelper.cancel()
                    navigationController.pop()
                }
            }
        } else if (result.navigationId == "draftSummary") {
            // A summary result with a draftIndex moves the screen to that card, converted with
            // toInt.
            result.draftIndex?.let { index ->
                setIndex(index.toInt())
            }
        }
    }

    // Starts on the first unpicked slot, or on the last one when every slot is picked.
    private fun applyDraft(draft: GPPoolerDraft) {
        // An empty draft gives -1, and since no value is then null the index becomes -1 as well.
        val maxIndex = draft.draft.entries.size - 1
        val index = if (draft.draft.values.any { it == null }) {
            // Gives the position in key order, not the key: keys 1, 2, 3 with values a, null, null
            // give index 1.
            draft.draft.entries.sortedBy { it.key }.indexOfFirst { it.value == null }
        } else {
            maxIndex
        }
        setIndex(index)
        lastIndexState.value = maxIndex
        // From here on indexValue follows indexState, so later setIndex calls reach the view.
        updateProperty(this::indexValue, indexState)
        // Ends loading, which lets the arrow or confirm visibility settle on progress alone.
        updateProperty(this::isLoading, flowOf(false))
    }
}
