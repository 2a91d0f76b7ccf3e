/*
 * Contract for picking one app survey to display and for recording, per survey id, that it was
 * prompted, dismissed or started.
 */
package com.evtara.media.sdk.usecase.dialog.appsurvey

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AppSurveyUseCase {
    fun getDisplayableAppSurveyViewData(): AppSurveyViewData?

    fun setPromptShowDate(surveyId: String)

    fun trackAppSurveyDismissed(surveyId: String)

    fun trackAppSurveyStarted(surveyId: String)
}
