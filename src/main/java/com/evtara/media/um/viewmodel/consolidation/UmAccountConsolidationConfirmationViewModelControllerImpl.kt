/*
 * Runs the confirmation screen shown after account consolidation: it builds the screen's view
 * model and a navigation bar showing the brand logo. Its close button is the only trigger for
 * leaving the screen. When it is tapped, handleNextScreen reads nextScreen from the navigation
 * data passed in at construction and picks the matching navigation delegate call, so the
 * destination is fixed when the controller is created.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

@Instrumented
internal class UmAccountConsolidationConfirmationViewModelControllerImpl(
    analyticsUseCase: UmAnalyticsTracker,
    i18N: I18N,
    navigationData: UmAccountConsolidationConfirmationNavigationData,
    json: Json,
) : UmAccountConsolidationConfirmationViewModelController(analyticsUseCase) {
    /**
     * The close action is wrapped in a single-value publisher. Inside the lambda, `this` is this
     * controller, which lets the companion function reach its navigationDelegate and private
     * navigateBack.
     */
    override val viewModel = UmAccountConsolidationConfirmationViewModelImpl(i18N, just(ViewModelAction { handleNextScreen(navigationData, this, json) }))

    override val navigationBarViewModel =
        navigationBar {
            configureNavigationBar()
        }

    /**
     * This private wrapper exists so the companion's handleNextScreen can go back with the token
     * from the navigation data. With no delegate attached it does nothing.
     */
    private fun navigateBack(token: Token.Value) {
        navigationDelegate?.navigateBack(token)
    }


    private companion object {
        fun handleNextScreen(
            navigationData: UmAccountConsolidationConfirmationNavigationData,
            viewModelController: UmAccountConsolidationConfirmationViewModelControllerImpl,
            json: Json
        ) {
            // Every branch goes through navigationDelegate with a safe call, so a tap before a
            // delegate is attached is silently ignored.
            when (navigationData.nextScreen) {
                DTCLoginNextScreen.PLAN_SELECTION -> viewModelController.navigationDelegate?.navigateToPlanSelection()
                DTCLoginNextScreen.GO_BACK -> viewModelController.navigateBack(navigationData.token)
                DTCLoginNextScreen.PLAN_LIST -> viewModelController.navigationDelegate?.navigateToPlanList()
                DTCLoginNextScreen.CONSOLIDATION -> {
                    // The consolidation screen gets its data as a JSON string, encoded with
                    // UmAccountConsolidationNavigationData's serializer. That string includes the
                    // username and oldPassword fields.
                    val name =
                        json.encodeToString(UmAccountConsolidationNavigationData.serializer(), navigationData.accountConsolidationNavigationData)
                    viewModelController.navigationDelegate?.navigateToAccountConsolidation(name)
                }
                DTCLoginNextScreen.DTC_LOGIN -> {
                    viewModelController.navigationDelegate?.navigateToDTCLogin()
                }
            }
        }
    }

    /**
     * Only the bar image is set here.
     */
    private fun MutableNavigationBarViewModel.configureNavigationBar() {
        navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }
}
