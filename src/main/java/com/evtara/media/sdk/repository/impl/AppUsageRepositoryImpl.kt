/*
 * Stores app usage counters, survey state, in-app rating state and notification dialog state as
 * JSON strings in observable key-value settings, one settings key per kind. Reads decode the
 * stored string each time and fall back to a default object when the key is absent or cannot be
 * decoded. Writes read the current value, apply a copy-based transform and store the whole object
 * again. The Combined* results pair one prompt's state with the current usage statistics, either
 * as a single snapshot or as a flow that re-emits when either key changes.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.survey.AppSurvey
import com.evtara.media.sdk.model.survey.AppUsageStatistics
import com.evtara.media.sdk.model.survey.CombinedAppSurveys
import com.evtara.media.sdk.model.survey.CombinedInAppRating
import com.evtara.media.sdk.model.survey.CombinedNotificationDialog
import com.evtara.media.sdk.model.survey.InAppRating
import com.evtara.media.sdk.model.survey.NotificationDialog
import com.evtara.media.sdk.repository.AppUsageRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Instrumented
@Single
class AppUsageRepositoryImpl(
    private val settings: ObservableSettings,
    private val json: Json,
) : AppUsageRepository {
    /**
     * Computed once, when the instance is built, from the stored launch count. It stays true for
     * the life of this instance even after increaseAppLaunch runs, so for a whole session the
     * session that starts with zero stored launches counts as the first launch. The annotation
     * suggests one shared instance; a second instance built later in the same session would read
     * the updated count.
     */
    private val isFirstAppLaunch: Boolean = numberOfAppLaunches() == 0

    override fun isFirstAppLaunch(): Boolean = isFirstAppLaunch

    override fun numberOfAppLaunches(): Int = appUsageStatistics().numberOfAppLaunches

    /**
     * Read-modify-write of the whole statistics object: for example, a stored count of 3 becomes 4
     * and is stored again.
     */
    override fun increaseAppLaunch() =
        updateAppUsageStatistics {
            it.copy(
                firstInstallDateEpoch = it.firstInstallDateEpoch ?: Clock.System.now().toEpochMilliseconds(),
                numberOfAppLaunches = it.numberOfAppLaunches + 1,
            )
        }

    override fun increaseNumberOfArticleRead() =
        updateAppUsageStatistics {
            it.copy(numberOfArticleRead = it.numberOfArticleRead + 1)
        }

    override fun increaseNumberOfGamePageOpened() =
        updateAppUsageStatistics {
            it.copy(numberOfGamePageView = it.numberOfGamePageView + 1)
        }

    override fun increaseNumberOfSuccessfulPlayBack() =
        updateAppUsageStatistics {
            // Counts consecutive successes only; resetNumberOfSuccessfulPlayBack zeroes it, so the
            // value is the run length since the last reset.
            it.copy(numberOfConsecutiveSuccessfulPlayback = it.numberOfConsecutiveSuccessfulPlayback + 1)
        }

    override fun resetNumberOfSuccessfulPlayBack() =
        updateAppUsageStatistics {
            it.copy(numberOfConsecutiveSuccessfulPlayback = 0)
        }

    /**
     * The promotion id itself is the settings key, so it shares a namespace with the fixed keys in
     * the companion object.
     */
    override fun setPromotionShown(promotionId: String) =
        settings.putBoolean(
            key = promotionId,
            value = true,
        )

    /**
     * Returns false in a first-launch session whatever is stored. Otherwise it returns true until
     * setPromotionShown has stored true for this id, because an absent key reads as false.
     */
    override fun canShowPromotion(promotionId: String): Boolean =
        !isFirstAppLaunch && !settings.getBoolean(
            key = promotionId,
            defaultValue = false,
        )

    override val appSurveys: CombinedAppSurveys get() =
        CombinedAppSurveys(
            appSurveys =
                settings
                    .getStringOrNull(APP_SURVEY)
                    ?.let {
                        // kotlinx.serialization decoding errors are IllegalArgumentException
                        // subclasses, so an undecodable map is treated as null. orEmpty then turns
                        // null into an empty map.
                        try {
                            json.decodeFromString<Map<String, AppSurvey>?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }.orEmpty(),
            appUsageStats = appUsageStatistics(),
        )

    /**
     * Each call builds a new flow. When the key is missing, the encoded default object is emitted
     * and decodes to defaults. Any string that fails to decode also maps to AppUsageStatistics().
     */
    override fun appUsageStatisticsFlow(): Flow<AppUsageStatistics> =
        settings
            .getStringFlow(APP_USAGE_STATISTICS, json.encodeToString(AppUsageStatistics()))
            .map {
                (
                    try {
                        json.decodeFromString<AppUsageStatistics>(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                ) ?: AppUsageStatistics()
            }

    /**
     * Passing false clears the flag again. A survey id with no entry is first created from
     * AppSurvey() defaults.
     */
    override fun setAppSurveyHasBeenCompletedOrDismissed(
        surveyId: String,
        hasBeenCompletedOrDismissed: Boolean,
    ) = updateAppSurvey(
        surveyId = surveyId,
        updateFunc = { it.copy(hasBeenCompletedOrDismissed = hasBeenCompletedOrDismissed) },
    )

    override fun setAppSurveyLastPromptDate(surveyId: String) =
        updateAppSurvey(
            surveyId = surveyId,
            updateFunc = { it.copy(lastPromptDateEpoch = Clock.System.now().toEpochMilliseconds()) },
        )

    /**
     * A missing key and an undecodable value both produce InAppRating() defaults. The usage
     * statistics are read separately, at the same moment.
     */
    override val inAppRating: CombinedInAppRating get() =
        CombinedInAppRating(
            inAppRating =
                settings
                    .getStringOrNull(IN_APP_RATING)
                    ?.let {
                        try {
                            json.decodeFromString<InAppRating?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } ?: InAppRating(),
            appUsageStats = appUsageStatistics(),
        )

    /**
     * combine emits only after both source flows have produced a value, then again on every change
     * to either key, each time pairing the latest rating with the latest statistics.
     */
    override val inAppRatingFlow: Flow<CombinedInAppRating>
        get() =
            settings
                .getStringFlow(APP_USAGE_STATISTICS, json.encodeToString(AppUsageStatistics()))
                .map {
                    (
                        try {
                            json.decodeFromString<AppUsageStatistics>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    ) ?: AppUsageStatistics()
                }.combine(
                    settings
                        .getStringFlow(IN_APP_RATING, json.encodeToString(InAppRating()))
                        .map {
                            (
                                try {
                                    json.decodeFromString<InAppRating>(it)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            ) ?: InAppRating()
                        },
                ) { appUsageStatistics, inAppRating ->
                    CombinedInAppRating(
                        inAppRating = inAppRating,
                        appUsageStats = appUsageStatistics,
                    )
                }

    /**
     * Writes the current time as epoch milliseconds. The statistics key is not touched, so
     * inAppRatingFlow re-emits only because IN_APP_RATING changed.
     */
    override fun setInAppRatingLastPromptDate() =
        updateInAppRating {
            it.copy(lastPromptDateEpoch = Clock.System.now().toEpochMilliseconds())
        }

    /**
     * Same decode-or-default pattern as inAppRating, applied to the NOTIFICATION_DIALOG key.
     */
    override val notificationDialog: CombinedNotificationDialog get() =
        CombinedNotificationDialog(
            notificationDialog =
                settings
                    .getStringOrNull(NOTIFICATION_DIALOG)
                    ?.let {
                        try {
                            json.decodeFromString<NotificationDialog?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } ?: NotificationDialog(),
            appUsageStats = appUsageStatistics(),
        )

    /**
     * Same structure as inAppRatingFlow: the latest statistics and the latest dialog state,
     * re-emitted when either key changes.
     */
    override val notificationDialogFlow: Flow<CombinedNotificationDialog>
        get() =
            settings
                .getStringFlow(APP_USAGE_STATISTICS, json.encodeToString(AppUsageStatistics()))
                .map {
                    (
                        try {
                            json.decodeFromString<AppUsageStatistics>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    ) ?: AppUsageStatistics()
                }.combine(
                    settings
                        .getStringFlow(NOTIFICATION_DIALOG, json.encodeToString(NotificationDialog()))
                        .map {
                            (
                                try {
                                    json.decodeFromString<NotificationDialog>(it)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            ) ?: NotificationDialog()
                        },
                ) { appUsageStatistics, notificationDialog ->
                    CombinedNotificationDialog(
                        notificationDialog = notificationDialog,
                        appUsageStats = appUsageStatistics,
                    )
                }

    /**
     * Only the dialog's prompt timestamp changes. Its other fields are carried over by copy.
     */
    override fun setNotificationDialogLastPromptDate() =
        updateNotificationDialog {
            it.copy(lastPromptDateEpoch = Clock.System.now().toEpochMilliseconds())
        }

    // Values that cannot be decoded fall back to the defaults.
    private fun appUsageStatistics(): AppUsageStatistics =
        settings
            .getStringOrNull(APP_USAGE_STATISTICS)
            ?.let {
                try {
                    // The decoded type is nullable, so a stored JSON null also falls through to
                    // the default object.
                    json.decodeFromString<AppUsageStatistics?>(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } ?: AppUsageStatistics()

    /**
     * Every statistics mutator goes through here. A missing or undecodable stored value is
     * replaced by the transform applied to AppUsageStatistics(), so a corrupt entry is overwritten
     * rather than kept.
     */
    private fun updateAppUsageStatistics(updateFunc: (AppUsageStatistics) -> AppUsageStatistics) {
        val newValue =
            updateFunc(
                settings
                    .getStringOrNull(APP_USAGE_STATISTICS)
                    ?.let {
                        try {
                            json.decodeFromString<AppUsageStatistics?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } ?: AppUsageStatistics(),
            )
        // The whole object is re-encoded and written. Observers of getStringFlow on this key then
        // receive the new string.
        settings.putString(
            key = APP_USAGE_STATISTICS,
            value = json.encodeToString(newValue),
        )
    }

    /**
     * All surveys share one JSON map under APP_SURVEY, so each update rewrites the entire map.
     */
    private fun updateAppSurvey(
        surveyId: String,
        updateFunc: (AppSurvey) -> AppSurvey,
    ) {
        // If the stored map cannot be decoded it counts as empty. The write below then leaves only
        // the survey being updated.
        val newValue =
            settings
                .getStringOrNull(APP_SURVEY)
                ?.let {
                    try {
                        json.decodeFromString<Map<String, AppSurvey>?>(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }.orEmpty()
                .toMutableMap()
                .also {
                    // The map is copied into a mutable one, and only surveyId's entry is replaced.
                    // Other entries keep their decoded values.
                    it[surveyId] = updateFunc(it[surveyId] ?: AppSurvey())
                }
        settings.putString(
            key = APP_SURVEY,
            value = json.encodeToString(newValue),
        )
    }

    /**
     * Same read-transform-write sequence as updateAppUsageStatistics, applied to the IN_APP_RATING
     * key with InAppRating() as the fallback.
     */
    private fun updateInAppRating(updateFunc: (InAppRating) -> InAppRating) {
        val newValue =
            updateFunc(
                settings
                    .getStringOrNull(IN_APP_RATING)
                    ?.let {
                        try {
                            json.decodeFromString<InAppRating?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } ?: InAppRating(),
            )

        settings.putString(
            key = IN_APP_RATING,
            value = json.encodeToString(newValue),
        )
    }

    /**
     * Same read-transform-write sequence for NOTIFICATION_DIALOG. A stored value that cannot be
     * decoded is discarded in favour of the transformed default.
     */
    private fun updateNotificationDialog(updateFunc: (NotificationDialog) -> NotificationDialog) {
        val newValue =
            updateFunc(
                settings
                    .getStringOrNull(NOTIFICATION_DIALOG)
                    ?.let {
                        try {
                            json.decodeFromString<NotificationDialog?>(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } ?: NotificationDialog(),
            )
        settings.putString(
            key = NOTIFICATION_DIALOG,
            value = json.encodeToString(newValue),
        )
    }

    /**
     * Fixed settings keys for the four stored JSON objects. Promotion flags use caller-supplied
     * ids as keys instead.
     */
    private companion object {
        const val APP_SURVEY = "APP_SURVEY"
        const val APP_USAGE_STATISTICS = "APP_USAGE_STATISTICS"
        const val IN_APP_RATING = "IN_APP_RATING"
        const val NOTIFICATION_DIALOG = "NOTIFICATION_DIALOG"
    }
}
