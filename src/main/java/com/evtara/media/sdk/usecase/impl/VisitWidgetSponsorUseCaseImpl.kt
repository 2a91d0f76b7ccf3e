/*
 * Turns a sponsor visit into one of three navigations on a WidgetsHeaderNavigationListener:
 * opening a universal link with a fallback package, showing a betting confirmation dialog, or
 * opening a web page. performDefaultVisitSponsor derives the URL and navigation type from a widget
 * header and then goes through performVisitSponsor, which does the dispatch. The dialog path reads
 * a user preference through userPreferencesUseCase and may skip the dialog. No state is kept
 * between calls.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class VisitWidgetSponsorUseCaseImpl(private val userPreferencesUseCase: UserPreferencesUseCase) : VisitWidgetSponsorUseCase {
    override fun performDefaultVisitSponsor(header: Widget.Header?, widgetsListener: WidgetsHeaderNavigationListener) {
        // The universal link wins over the web URL: the first non-empty entry picks both the URL
        // and the navigation type. A header with only a web URL opens the in-app browser, and a
        // null header or two empty URLs does nothing. The dialog arguments are omitted, so the
        // interface's default values apply.
        listOf(
            VisitSponsorNavigationType.UNIVERSAL_LINK to header?.sponsorUniversalLinkUrl.orEmpty(),
            VisitSponsorNavigationType.IN_APP_BROWSER to header?.sponsorWebUrl.orEmpty()
        ).firstOrNull { (_, url) -> url.isNotEmpty() }?.let { (navigationType, url) ->
            performVisitSponsor(
                continueUrl = url,
                continuePackageName = header?.sponsorPackageName,
                widgetsListener = widgetsListener,
                navigationType = navigationType
            )
        }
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
        // An empty URL stops every path here. The confirmation path also does nothing when
        // dialogConfiguration is null.
        continueUrl.takeIf { it.isNotEmpty() }?.let { url ->
            when (navigationType) {
                VisitSponsorNavigationType.UNIVERSAL_LINK -> {
                    navigateToUniversalLink(
                        universalLink = url,
                        fallbackPackageName = continuePackageName,
                        widgetsListener
                    )
                }

                VisitSponsorNavigationType.CONFIRMATION_DIALOG -> dialogConfiguration?.let {
                    navigateToConfirmationDialog(
                        dialogConfiguration = dialogConfiguration,
                        continueUrl = url,
                        continuePackageName = continuePackageName,
                        dialogDismissEnabled = dialogDismissEnabled,
                        hideConfirmationCheckBox = hideConfirmationCheckBox,
                        widgetsListener
                    )
                }

                VisitSponsorNavigationType.IN_APP_BROWSER -> openWebPage(webPageUrl = url, widgetsListener)
            }
        }
    }

    private fun navigateToUniversalLink(
        universalLink: String,
        fallbackPackageName: String?,
        widgetsListenerDelegate: WidgetsHeaderNavigationListener
    ) {
        widgetsListenerDelegate.navigateToUniversalLink(
            universalLink = universalLink,
            packageName = fallbackPackageName
        )
    }

    private fun navigateToConfirmationDialog(
        dialogConfiguration: BettingConfirmationDialogConfiguration,
        continueUrl: String,
        continuePackageName: String?,
        dialogDismissEnabled: Boolean,
        hideConfirmationCheckBox: Boolean,
        widgetsListenerDelegate: WidgetsHeaderNavigationListener
    ) {
        // The dialog is skipped only when the user has turned the warning off and the caller
        // allows dismissal. With dialogDismissEnabled false, the dialog shows even if the
        // preference is off. Skipping goes straight to the universal link with the same URL and
        // package.
        if (userPreferencesUseCase.isFanDuelNavigationWarningDisabled() && dialogDismissEnabled) {
            navigateToUniversalLink(
                universalLink = continueUrl,
                fallbackPackageName = continuePackageName,
                widgetsListenerDelegate = widgetsListenerDelegate
            )
        } else {
            // dialogDismissEnabled is not forwarded; the dialog receives only the configuration,
            // URL, package and checkbox flag.
            widgetsListenerDelegate.navigateToBettingConfirmationDialog(
                BettingConfirmationDialogNavigationData(
                    dialogConfiguration = dialogConfiguration,
                    continueUrl = continueUrl,
                    continuePackageName = continuePackageName,
                    hideConfirmationCheckBox = hideConfirmationCheckBox
                )
            )
        }
    }

    private fun openWebPage(webPageUrl: String, widgetsListenerDelegate: WidgetsHeaderNavigationListener) {
        widgetsListenerDelegate.navigateToWebPage(url = webPageUrl)
    }
}
