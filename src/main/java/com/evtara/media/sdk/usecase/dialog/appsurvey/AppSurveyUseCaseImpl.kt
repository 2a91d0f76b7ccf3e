/*
 * Chooses which configured app survey, if any, to show, and records user responses to surveys by
 * id. It reads the survey list from the current configuration and reads per-survey state and usage
 * counters from the repository. It returns view data for the first survey that passes every check.
 * The write methods store state in the repository, and later calls to
 * getDisplayableAppSurveyViewData read that state.
 */
package com.evtara.media.sdk.usecase.dialog.appsurvey

import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class AppSurveyUseCaseImpl(
    private val appUsageRepository: AppUsageRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val evaluatorUseCase: AppUsagePreconditionEvaluatorUseCase,
) : AppSurveyUseCase {

    override fun getDisplayableAppSurveyViewData(): AppSurveyViewData? {
        val configuration = configurationUseCase.currentConfiguration ?: return null
        // With no configuration or no survey list, nothing is shown.
        val apiAppSurveys = configuration.appSurveys ?: return null

        val combinedAppSurveys = appUsageRepository.appSurveys

        // Configuration order decides priority: the first eligible survey wins, and later ones are
        // never checked.
        return apiAppSurveys
            .firstOrNull { apiAppSurvey ->
                val appSurvey = combinedAppSurveys.appSurveys[apiAppSurvey.surveyId]

                if (!apiAppSurvey.enabled) {
                    return@firstOrNull false
                }

                if (appSurvey?.hasBeenCompletedOrDismissed == true) {
                    return@firstOrNull false
                }

                val preconditions = apiAppSurvey.preconditions
                val appUsageStats = combinedAppSurveys.appUsageStats

                val meetsAppLaunchRequirements =
                    evaluatorUseCase.meetsAppLaunchRequirement(
                        preconditions.numberOfAppLaunches,
                        appUsageStats.numberOfAppLaunches,
                    )

                val meetsPlaybackRequirements =
                    evaluatorUseCase.meetsVideoPlaybackRequirement(
                        preconditions.numberOfPlayback,
                        appUsageStats.numberOfConsecutiveSuccessfulPlayback,
                    )

                val meetsArticlesRequirements =
                    appUsageStats.numberOfArticleRead >= preconditions.numberOfArticlesRead

                val meetsGameRequirements =
                    appUsageStats.numberOfGamePageView >= preconditions.numberOfGamePageViews

                val meetsLastPromptRequirements =
                    evaluatorUseCase.meetsLastPromptDateRequirement(
                        preconditions.daysAfterRetry,
                        appSurvey?.lastPromptDateEpoch,
                    )

                // Needs the launch rule and the last prompt rule, plus at least one activity rule.
                // For example, with the launch and prompt rules met, 3 articles read against a
                // precondition of 2 passes even with no playbacks or game views.
                return@firstOrNull meetsAppLaunchRequirements &&
                    (meetsPlaybackRequirements || meetsArticlesRequirements || meetsGameRequirements) &&
                    meetsLastPromptRequirements
            }?.let { apiAppSurvey ->
                AppSurveyViewData(
                    surveyId = apiAppSurvey.surveyId,
                    url = apiAppSurvey.url,
                    description = apiAppSurvey.surveyContent.description,
                    subDescription = apiAppSurvey.surveyContent.subDescription,
                    startButtonText = apiAppSurvey.surveyContent.startButtonText,
                    snoozeButtonText = apiAppSurvey.surveyContent.snoozeButtonText,
                    dismissButtonText = apiAppSurvey.surveyContent.dismissButtonText,
                )
            }
    }

    override fun setPromptShowDate(surveyId: String) {
        appUsageRepository.setAppSurveyLastPromptDate(surveyId = surveyId)
    }

    override fun trackAppSurveyDismissed(surveyId: String) {
        appUsageRepository.setAppSurveyHasBeenCompletedOrDismissed(surveyId, completed = true)
    }

    override fun trackAppSurveyStarted(surveyId: String) {
        // Starting a survey sets the same flag as dismissing it, so the completed-or-dismissed
        // check above excludes that survey afterward.
        appUsageRepository.setAppSurveyHasBeenCompletedOrDismissed(surveyId, completed = true)
    }
}
