/*
 * Bundles the texts a navigation bar settings pop-up shows, split into a settings menu section and
 * a learn-more section, plus the confirmation dialog navigation data for removing the floating
 * button.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData

data class NavigationBarSettingsPopUpViewData(
    val settingsMenuViewData: SettingsMenuViewData,
    val learnMoreViewData: LearnMoreViewData,
    val closeButtonText: String,
) {
    data class SettingsMenuViewData(
        val removeSlipFABButtonText: String,
        val removeFABDialogNavigationData: ConfirmationDialogNavigationData,
        val learnMoreButtonText: String,
        val tutorialButtonText: String,
    )

    data class LearnMoreViewData(
        val titleText: String,
        val bodyText: String,
    )
}
