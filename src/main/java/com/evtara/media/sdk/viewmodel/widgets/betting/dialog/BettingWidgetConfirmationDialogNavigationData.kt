package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import kotlinx.serialization.Serializable

/**
 * Serializable bundle of what the betting confirmation dialog needs when navigated to: its
 * configuration, the continue URL, an optional package name, and two flags defaulting to false.
 */
@Serializable
data class BettingWidgetConfirmationDialogNavigationData(
    val dialogConfiguration: BettingConfirmationDialogConfiguration,
    val continueUrl: String,
    val continuePackageName: String?,
    val clearSelectionsOnContinue: Boolean = false,
    val hideConfirmationCheckBox: Boolean = false,
    val signUpUrl: String? = null
)
