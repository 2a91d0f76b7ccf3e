/*
 * Declares storage for app usage counters and prompt tracking. It covers launches, successful
 * playbacks, game page and article views, and survey completion. It also records the last prompt
 * dates for surveys, in-app rating and notification dialogs, and which promotions have been shown.
 * Several values are exposed both as a flow and as a current snapshot.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.survey.AppUsageStatistics
import com.evtara.media.sdk.model.survey.CombinedAppSurveys
import com.evtara.media.sdk.model.survey.CombinedInAppRating
import com.evtara.media.sdk.model.survey.CombinedNotificationDialog
import kotlinx.coroutines.flow.Flow

interface AppUsageRepository {
    fun appUsageStatisticsFlow(): Flow<AppUsageStatistics>
    fun increaseAppLaunch()
    fun numberOfAppLaunches(): Int
    fun isFirstAppLaunch(): Boolean
    fun increaseNumberOfSuccessfulPlayBack()
    fun resetNumberOfSuccessfulPlayBack()
    /**
     * The completed flag records whether the survey ended by completion or by dismissal.
     */
    fun setAppSurveyHasBeenCompletedOrDismissed(surveyId: String, completed: Boolean)
    fun setAppSurveyLastPromptDate(surveyId: String)

    fun increaseNumberOfGamePageOpened()
    fun increaseNumberOfArticleRead()

    fun setInAppRatingLastPromptDate()
    fun setNotificationDialogLastPromptDate()
    fun setPromotionShown(promotionId: String)

    /**
     * Each combined value that has a Flow also has a plain property for reading its current state
     * without collecting.
     */
    val appSurveys: CombinedAppSurveys
    val inAppRatingFlow: Flow<CombinedInAppRating>
    val inAppRating: CombinedInAppRating
    val notificationDialogFlow: Flow<CombinedNotificationDialog>
    val notificationDialog: CombinedNotificationDialog
    /**
     * Takes the same promotion id as setPromotionShown.
     */
    fun canShowPromotion(promotionId: String): Boolean
}
