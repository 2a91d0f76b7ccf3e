/*
 * Turns the bet slip configuration stream into view data for the navigation bar settings pop-up,
 * pairing localized button and dialog labels with the configured learn-more title and body. Every
 * configuration emission yields a fresh view data object, so learn-more text follows configuration
 * changes and the labels are read from i18n again each time.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class BetSlipNavigationBarSettingsPopUpUseCaseImpl(
    private val i18n: I18N,
    private val configurationUseCase: ConfigurationUseCase
) : BetSlipNavigationBarSettingsPopUpUseCase {

    override fun getViewData(): Flow<NavigationBarSettingsPopUpViewData> {
        // asFlow adapts the configuration Reactive Streams publisher to a Flow, and the first map
        // narrows each emission to its learn-more section.
        return configurationUseCase.configuration.asFlow().map { it.betSlip.settingsLearnMore }
            .map {
                // Button labels are uppercased, while the dialog title and description keep their
                // translated casing.
                val removeSlip = NavigationBarSettingsPopUpViewData.SettingsMenuViewData(
                    removeSlipFABButtonText = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_MENU_REMOVE_SLIP).uppercase(),
                    removeFABDialogNavigationData = ConfirmationDialogNavigationData(
                        title = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_TITLE),
                        description = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_DESCRIPTION),
                        positiveButtonText = i18n.get(
                            KWordTranslation.BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_POSITIVE_BUTTON
                        ).uppercase(),
                        negativeButtonText = i18n.get(
                            KWordTranslation.BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_NEGATIVE_BUTTON
                        ).uppercase(),
                    ),
                    learnMoreButtonText = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_MENU_LEARN_MORE).uppercase(),
                    tutorialButtonText = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_MENU_TUTORIAL).uppercase()
                )
                // Title and body come straight from configuration, without translation or
                // uppercasing.
                val learnMore = NavigationBarSettingsPopUpViewData.LearnMoreViewData(
                    titleText = it.title,
                    bodyText = it.body
                )
                val close = i18n.get(KWordTranslation.BET_SLIP_SETTINGS_CLOSE).uppercase()

                // Menu data, learn-more data and the close label are combined into one object per
                // emission.
                NavigationBarSettingsPopUpViewData(
                    settingsMenuViewData = removeSlip,
                    learnMoreViewData = learnMore,
                    closeButtonText = close
                )
            }
    }
}
