package com.zenvazo.grandpool.viewmodel.moresection.rulesInfo

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.configuration.GPRuleInfoItemData
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPRulesInfoUseCase
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Instrumented
class GPRulesInfoViewModelImpl(i18N: I18N,
                               private val analyticsTracker: GPAnalyticsTracker,
                               useCase: GPRulesInfoUseCase,
                               private val navigationController: GPRootNavigationController,
                               coroutineScope: CoroutineScope)
    : VMDLifecycleViewModelImpl(coroutineScope = coroutineScope),
        GPRulesInfoViewModel, KoinComponent {

    private val translator: I18N = i18N

    /**
     * The back chevron pops one navigation level each time it is tapped.
     */
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(title = translator.get(GPKWordTranslation.RULES_INFO_SECTION_TITLE),
                                                                           coroutineScope = coroutineScope,
                                                                           navigationIcon = GPImageResource.BACK_CHEVRON,
                                                                           showLoading = false,
                                                                           navigationAction = PopNavigationAction(navigationController = navigationController))

    override val items: VMDListViewModel<GPRulesInfoItemViewModel> =
        VMDComponents.List.empty<GPRulesInfoItemViewModel>(coroutineScope = coroutineScope).apply {
            // Every emission of rulesInfo replaces the whole list, and fresh item view models are
            // resolved through Koin each time.
            bindElements(RulesInfoMappedFlow(flow = useCase.rulesInfo,
                                             viewModel = this@GPRulesInfoViewModelImpl,
                                             scope = coroutineScope))
        }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // The screen name is sent in English, then French, on every appear and not just the first.
        analyticsTracker.onScreenViewed("information and rules",
                                        "informations et reglements")
    }

    /**
     * A shared flow with no replay and no buffer: an emit with no collector is dropped, and with
     * collectors it suspends until each one receives it.
     */
    private val snackBarEvents = MutableSharedFlow<VMDSnackbarViewData>()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarEvents.wrap()

    override fun presentEmailUnsupportedError() {
        // Launched because emit suspends. The snackbar therefore shows after this call returns, or
        // never if the scope is cancelled first.
        coroutineScope.launch(GPDispatchers.default) {
            snackBarEvents.emit(VMDSnackbarViewData(text = translator.get(GPKWordTranslation.EMAIL_UNSUPPORTED_ERROR),
                                                    duration = VMDSnackbarDuration.LONG))
        }
    }

    // Maps each rule info entry to an item view model resolved through Koin
    private class RulesInfoMappedFlow(private val flow: Flow<List<GPRuleInfoItemData>>,
                                      private val viewModel: GPRulesInfoViewModelImpl,
                                      private val scope: CoroutineScope) : Flow<List<GPRulesInfoItemViewModel>> {
        /**
         * Each collection starts a new collection of the source flow, so nothing is shared between
         * collectors.
         */
        override suspend fun collect(collector: FlowCollector<List<GPRulesInfoItemViewModel>>) {
            flow.collect(RulesInfoMappingCollector(collector = collector, viewModel = viewModel, scope = scope))
        }

        private class RulesInfoMappingCollector<T>(private val collector: FlowCollector<List<GPRulesInfoItemViewModel>>,
                                                   private val viewModel: GPRulesInfoViewModelImpl,
                                                   private val scope: CoroutineScope) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast holds because this collector is only handed to flow, which emits
                // List<GPRuleInfoItemData>. The parametersOf order must match what the Koin
                // definition for GPRulesInfoItemViewModel reads.
                collector.emit((value as List<GPRuleInfoItemData>).map { data ->
                    viewModel.get<GPRulesInfoItemViewModel> { parametersOf(data, viewModel, scope) }
                })
            }
        }
    }

    /**
     * Implemented as Function0 so it can be passed straight in as the nav bar's navigationAction.
     */
    private class PopNavigationAction(private val navigationController: GPRootNavigationController) : Function0<Unit> {
        override fun invoke() {
            popNavigation()
        }

        fun popNavigation() {
            navigationController.pop()
        }

    }
}
