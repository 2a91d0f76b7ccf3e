/*
 * Holds the texts and flags for the betting confirmation dialog; the sign-up fields are optional
 * and default to null or an empty accessibility value.
 */
package com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Only dismissal and the sign-up fields have defaults.
 */
@Instrumented
data class BettingWidgetConfirmationDialogViewData(
    val title: String,
    val description: String,
    val confirm: String,
    val cancel: String,
    val footer: String,
    val dismissal: String? = null,
    val hideConfirmationCheckBox: Boolean,
    val signUpText: String? = null,
    val signUpDeeplinkUrl: String? = null,
    val signUpAccessibilityViewData: AccessibilityViewData = AccessibilityViewData(),
)
