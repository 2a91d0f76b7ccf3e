/*
 * Builds the draft summary screen: a navbar, an uppercase title, a list of selected performers and
 * a submit button. The performer rows come from a draftUseCase flow and are resolved through Koin,
 * and each row gets a PopToDraftSummaryAction that carries its list index. Tapping submit sets
 * isSubmitting, which drives the button's loading and enabled states, then calls submitDraft on a
 * background dispatcher. An error clears the flag and emits a snackbar; data clears it and
 * navigates to the pool hub. onAppear logs a screen view whose name depends on the draft type.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.utils.reverse
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarButtons
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class GPDraftSummaryViewModelImpl(
    private val i18n: I18N,
    private val draftUseCase: GPDraftUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val navigationData: GPDraftNavigationData,
    internal val navigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : GPDraftSummaryViewModel,
    VMDLifecycleViewModelImpl(coroutineScope),
    KoinComponent {

    /**
     * Shared by the submit button's loading indicator and its enabled binding. It becomes true
     * when submitting starts and false only on Error or Data.
     */
    private val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Back pops one screen with no result, unlike the row actions, which pop with an index result.
     */
    override val navBar = GPComponents.Navbar.withTitle(
        i18n.get(GPKWordTranslation.DRAFT_SUMMARY_NAVBAR_TITLE),
        coroutineScope = coroutineScope,
        backIcon = GPImageResource.BACK_CHEVRON,
        backButtonHidden = false,
        backActionBlock = {
            navigationController.pop()
        }
    ) {
        // The right side shows a text button fed by the draft progression flow.
        bindRightButtons(
            GPNavBarButtons.textButton(draftUseCase.getDraftProgression(), coroutineScope)
        )
    }

    /**
     * With default settings this flow has no replay. A snackbar emitted while nothing collects is
     * dropped, not shown later.
     */
    private val snackBarFlow = MutableSharedFlow<VMDSnackbarViewData?>()
    override val snackBar: VMDFlow<VMDSnackbarViewData?> = snackBarFlow.wrap()

    override val title = VMDComponents.Text.withContent(
        i18n.get(GPKWordTranslation.DRAFT_SUMMARY_TITLE).uppercase(),
        coroutineScope
    )

    /**
     * Each emission of the selected performers list rebuilds every row view model.
     */
    override val table = VMDComponents.List.empty(coroutineScope) {
        bindElements(
            draftUseCase.getDraftSelectedPerformers().map { performers ->
                performers.mapIndexed { index, tradedPerformer ->
                    this@GPDraftSummaryViewModelImpl.get<GPDraftSelectedPerformerItemViewModel> {
                        // Koin passes these parameters by position, so their order must match the
                        // item view model's definition. The index is the performer's position in
                        // the emitted list, e.g. the third performer gets 2.
                        parametersOf(
                            tradedPerformer,
                            coroutineScope,
                            PopToDraftSummaryAction(this@GPDraftSummaryViewModelImpl, index)
                        )
                    }
                }
            }
        )
    }

    override val submitButton =
        GPComponents.Button.withLoading(
            content = VMDTextContent(
                text = i18n.get(GPKWordTranslation.DRAFT_SUMMARY_SUBMIT_BUTTON).uppercase(),
            ),
            isLoading = isSubmitting,
            coroutineScope = coroutineScope
        ) {
            // Enabled follows isSubmitting through reverse, so it updates whenever a submission
            // starts or ends.
            bindEnabled(isSubmitting.reverse())
            setAction {
                // Set before launching so the loading state shows at once rather than after the
                // coroutine is scheduled.
                isSubmitting.value = true
                coroutineScope.launch(GPDispatchers.default) {
                    // The single returned state is handled once. A Pending result leaves
                    // isSubmitting true, so the button stays loading.
                    draftUseCase.submitDraft().also { dataState ->
                        when (dataState) {
                            is DataState.Pending -> {
                                // wait for content
                            }
                            is DataState.Error -> {
                                // Reset before emitting, because emit can suspend while collectors
                                // receive the snackbar.
                                isSubmitting.value = false
                                snackBarFlow.emit(
                                    VMDSnackbarViewData(
                                        text = i18n.get(GPKWordTranslation.DRAFT_SUMMARY_SUBMIT_ERROR),
                                        duration = VMDSnackbarDuration.LONG
                                    )
                                )
                            }
                            is DataState.Data -> {
                                isSubmitting.value = false
                                // On success, leaves the draft flow for the pool hub, with options
                                // that target the ROOT route.
                                navigationController.navigateToPoolHub(
                                    VMDNavigationOptions(GPRootNavigationRouteName.ROOT, true)
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Only records analytics. The screen name and title both depend on the draft type, with three
     * Simple variants and one Expert.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        when (navigationData.draftType) {
            is GPDraftType.Simple -> {
                // Inside this branch the draft type is Simple, so the cast cannot fail.
                when ((navigationData.draftType as GPDraftType.Simple).type) {
                    GPDraftType.Simple.Type.MANUAL -> {
                        analyticsTracker.onScreenViewed(
                            name = "manual draft summary",
                            title = "resume du repechage manuel"
                        )
                    }
                    GPDraftType.Simple.Type.POPULAR -> {
                        analyticsTracker.onScreenViewed(
                            name = "popular draft summary",
                            title = "resume du repechage populaire"
                        )
                    }
                    GPDraftType.Simple.Type.RANDOM -> {
                        analyticsTracker.onScreenViewed(
                            name = "random draft summary",
                            title = "resume du repechage aleatoire"
                        )
                    }
                }
            }
            is GPDraftType.Expert -> {
                analyticsTracker.onScreenViewed(
                    name = "expert draft summary",
                    title = "resume du repechage avec expert"
                )
            }
        }
    }
}
