package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * A survey offered in a dialog once its preconditions on app usage are met; surveyId keys what
 * the device remembers of it (last prompt, completed or dismissed).
 */
@Serializable
data class AppSurveyConfiguration(
    val surveyId: String,
    val url: String,
    val enabled: Boolean = false,
    val preconditions: Preconditions = Preconditions(),
    val surveyContent: SurveyContent = SurveyContent(),
) : java.io.Serializable {

    @Serializable
    data class Preconditions(
        val numberOfAppLaunches: Int = 0,
        val numberOfPlayback: Int = 0,
        val numberOfArticlesRead: Int = 0,
        val numberOfGamePageViews: Int = 0,
        val daysAfterRetry: Int = 0,
    ) : java.io.Serializable

    @Serializable
    data class SurveyContent(
        val description: String? = null,
        val subDescription: String? = null,
        val startButtonText: String? = null,
        val snoozeButtonText: String? = null,
        val dismissButtonText: String? = null,
    ) : java.io.Serializable
}
