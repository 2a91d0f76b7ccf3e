/*
 * Both sponsor navigation methods only print a fixed line to standard output. They start no
 * navigation, show no confirmation dialog and never call the WidgetsHeaderNavigationListener, and
 * none of their arguments affect what is printed.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class VisitWidgetSponsorUseCasePreview : VisitWidgetSponsorUseCase {
    override fun performDefaultVisitSponsor(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    ) {
        // Neither header nor widgetsListener is read, so a null header reaches only this println,
        // and the text names a link order that the body itself does not evaluate.
        println("Perform default sponsor navigation. Evaluate universal_link -> in_app_browser -> no-op")
    }

    override fun performVisitSponsor(
        continueUrl: String,
        continuePackageName: String?,
        widgetsListener: WidgetsHeaderNavigationListener,
        navigationType: VisitSponsorNavigationType,
        dialogConfiguration: BettingConfirmationDialogConfiguration?,
        dialogDismissEnabled: Boolean,
        hideConfirmationCheckBox: Boolean
    ) {
        // continueUrl does not appear in the printed text, and none of the seven parameters is
        // read.
        println("Perform sponsor navigation where continue URL is passed as an argument")
    }
}
