/*
 * Carries a survey's id and URL plus optional display texts as one value that
 * kotlinx.serialization can encode and decode.
 */
package com.evtara.media.sdk.usecase.dialog.appsurvey

import kotlinx.serialization.Serializable

/**
 * Only surveyId and url are required; any text field missing from the input decodes to null
 * through its default.
 */
@Serializable
data class AppSurveyViewData(
    val surveyId: String,
    val url: String,
    val description: String? = null,
    val subDescription: String? = null,
    val startButtonText: String? = null,
    val snoozeButtonText: String? = null,
    val dismissButtonText: String? = null,
)
