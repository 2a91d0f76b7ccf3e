/*
 * Declares two ways to visit a widget sponsor. One takes an explicit url, an optional package
 * name, a navigation type and confirmation dialog settings; the other works from a nullable widget
 * header. Both receive a WidgetsHeaderNavigationListener.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener

interface VisitWidgetSponsorUseCase {
    /**
     * Defaults are the in-app browser, no dialog configuration, a dismissable dialog and a visible
     * confirmation checkbox.
     */
    fun performVisitSponsor(
        continueUrl: String,
        continuePackageName: String?,
        widgetsListener: WidgetsHeaderNavigationListener,
        navigationType: VisitSponsorNavigationType = VisitSponsorNavigationType.IN_APP_BROWSER,
        dialogConfiguration: BettingConfirmationDialogConfiguration? = null,
        dialogDismissEnabled: Boolean = true,
        hideConfirmationCheckBox: Boolean = false
    )

    fun performDefaultVisitSponsor(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    )
}
