/*
 * Assembles the more section screen from use cases. Menu rows follow the menu-items flow, the
 * navigation bar carries a translated title and a close button, and the person view model reads
 * from a retryable flow of person data. Rows and the person view model are resolved through Koin
 * with runtime parameters, while every child shares the same coroutine scope and root navigation
 * controller. Appearing on screen records a screen view.
 */
package com.zenvazo.grandpool.viewmodel.moresection

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPPersonData
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPMoreSectionUseCase
import com.zenvazo.grandpool.usecase.GPPersonUseCase
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.home.GPPersonViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPDefaultNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarButtons
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Instrumented
internal class GPMoreSectionViewModelImpl(
    i18N: I18N,
    private val analyticsTracker: GPAnalyticsTracker,
    moreSectionUseCase: GPMoreSectionUseCase,
    personUseCase: GPPersonUseCase,
    rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope,
) :
    VMDLifecycleViewModelImpl(coroutineScope),
    GPMoreSectionViewModel,
    KoinComponent {
    /**
     * Each emission of the menu-items flow rebuilds the whole row list, creating one row view
     * model per view data entry; an empty list yields no rows.
     */
    override val items: VMDListViewModel<GPMoreSectionItemViewModel> =
        VMDComponents.List.empty<GPMoreSectionItemViewModel>(coroutineScope).apply {
            bindElements(
                moreSectionUseCase.getMenuItems().map { menuItemDataList ->
                    menuItemDataList.map { moreSectionItemViewData ->
                        get<GPMoreSectionItemViewModel> {
                            // The parameters go in this order, which the Koin definition for the
                            // row view model has to match.
                            parametersOf(
                                coroutineScope,
                                moreSectionItemViewData,
                                rootNavigationController,
                            )
                        }
                    }
                },
            )
        }

    override val navBar: GPNavBarViewModel =
        GPComponents.Navbar.withTitle(
            title = i18N[GPKWordTranslation.MORE_SECTION_TITLE],
            coroutineScope = coroutineScope,
        ) {
            // Inside the block the navigation bar itself is the receiver, which is handed on to
            // configureNavBar.
            configureNavBar(coroutineScope, rootNavigationController, this)
        }

    /**
     * Must stay above person, because property initializers run top to bottom; moving person above
     * this would hand it a value not yet set.
     */
    internal val retryablePoolerData: RetryableDataFlow<GPPersonData> =
        RetryableDataFlow(
            coroutineScope = coroutineScope,
            producer = {
                personUseCase.getPersonViewData()
            },
        )

    override val person: GPPersonViewModel =
        get<GPPersonViewModel> {
            parametersOf(
                retryablePoolerData,
                coroutineScope,
            )
        }

    private fun configureNavBar(
        coroutineScope: CoroutineScope,
        rootNavigationController: GPRootNavigationController,
        navBar: GPDefaultNavBarViewModel,
    ) {
        // Replaces the right buttons with a single close image that pops the root navigation
        // stack.
        navBar.rightButtons = listOf(
            GPNavBarButtons.imageButton(
                coroutineScope = coroutineScope,
                imageResource = GPImageResource.CLOSE_BUTTON,
                action = {
                    rootNavigationController.pop()
                },
            ),
        )
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        // The base onAppear runs first, then each call records one screen view with a fixed name
        // and title.
        super.onAppear(coroutineScope)
        analyticsTracker.onScreenViewed(
            name = "more section",
            title = "section plus",
        )
    }
}
