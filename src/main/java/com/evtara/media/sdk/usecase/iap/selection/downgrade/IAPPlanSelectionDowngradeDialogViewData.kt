/*
 * Holds the title, description, two button labels and description rich-text spans that a
 * plan-downgrade dialog is built from.
 */
package com.evtara.media.sdk.usecase.iap.selection.downgrade

import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class IAPPlanSelectionDowngradeDialogViewData(
    val title: String,
    val description: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val descriptionSpans: List<VMDRichTextSpan>,
)
