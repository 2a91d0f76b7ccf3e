/*
 * Drives the immersive player's decisions: which push-notification dialog to offer, whether to
 * show the survey, and which multiview camera metadata to fetch and heartbeat to send.
 * Configuration supplies the immersive alert topics and survey settings, while
 * userPreferencesUseCase holds the flags these methods both read and write.
 * trackPlaybackHasBeenStarted sets the flag that build5GNotificationDialog requires, and
 * trackUserHasAcknowledgedNotificationDialog sets the flag that stops it. For the survey,
 * trackShouldShowImmersiveSurvey and trackImmersiveSurveySnoozed set the stored flag and date that
 * shouldShowImmersiveSurvey later checks.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.datasource.HardwareCodecCapabilitiesDataSource
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.repository.PushNotificationsRepository
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import org.koin.core.annotation.Single

@Single
class ImmersivePlayerUseCaseImpl(
    i18N: I18N,
    private val configurationUseCase: ConfigurationUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val videoPlaybackRepository: VideoPlaybackRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
    hardwareCodecCapabilitiesDataSource: HardwareCodecCapabilitiesDataSource,
) : ImmersivePlayerUseCase {
    /**
     * Built once at construction from i18N strings, so both dialogs use the text resolved at that
     * time; the button tag strings tell the caller which action was tapped, and both confirm
     * buttons share "OK_BUTTON".
     */
    private val notificationsEnabledDialog = DialogViewData(
        title = i18N[KWordTranslation.IMMERSIVE_NOTIFICATIONS_ENABLED_TITLE],
        message = i18N[KWordTranslation.IMMERSIVE_NOTIFICATIONS_ENABLED_MESSAGE],
        buttons = listOf(
            DialogButton(i18N[KWordTranslation.GO_TO_APP_SETTINGS_BUTTON], DialogButtonType.CANCEL, "GO_TO_APP_SETTINGS_BUTTON"),
            DialogButton(i18N[KWordTranslation.OK_BUTTON], DialogButtonType.CONFIRM_NORMAL, "OK_BUTTON")
        )
    )

    private val notificationsDisabledDialog = DialogViewData(
        title = i18N[KWordTranslation.IMMERSIVE_NOTIFICATIONS_DISABLED_TITLE],
        message = i18N[KWordTranslation.IMMERSIVE_NOTIFICATIONS_DISABLED_MESSAGE],
        buttons = listOf(
            DialogButton(i18N[KWordTranslation.GO_TO_SYSTEM_SETTINGS_BUTTON], DialogButtonType.CANCEL, "GO_TO_SYSTEM_SETTINGS_ACTION"),
            DialogButton(i18N[KWordTranslation.NOT_NOW_BUTTON], DialogButtonType.CONFIRM_NORMAL, "OK_BUTTON"),
        )
    )

    /**
     * Lazy, so the hardware codec query runs only when getVideos first needs it, and its result is
     * reused after that.
     */
    private val concurrentAvcLimit: Int by lazy {
        hardwareCodecCapabilitiesDataSource.getConcurrentInstanceLimit("video/avc", true)
    }

    private fun concurrentAvcLimitValue() = concurrentAvcLimit
    /**
     * A limit of -1 is sent to the repository as null, and any other value is sent unchanged.
     */
    private fun getAvcInstanceLimitOrNull() = if (concurrentAvcLimitValue() == -1) null else concurrentAvcLimitValue()

    override fun build5GNotificationDialog() =
        configurationUseCase.configuration.filterNotNull {
            // Eligible when at least one alert topic has the IMMERSIVE type.
            val isEligible = it.alertTopics
                .filter { alertTopic -> alertTopic.alertType == AlertTopicConfiguration.AlertTopicType.IMMERSIVE }
                .isNotEmpty()

            if (
                userPreferencesUseCase.playbackHasBeenStartedValue &&
                !userPreferencesUseCase.immersiveNotificationHasBeenShownValue &&
                isEligible
            ) {
                // The choice follows the push permission state at the moment each configuration
                // value arrives.
                if (pushNotificationsRepository.arePushNotificationsEnabled()) {
                    notificationsEnabledDialog
                } else {
                    notificationsDisabledDialog
                }
            } else {
                null
            }
        }

    override fun getVideos(
        contentId: Int,
        userLocationRequestResult: UserLocationRequestResult
    ) =
        videoPlaybackRepository.fetchMultiViewVideoMetadata(
            contentId,
            getAvcInstanceLimitOrNull(),
            (userLocationRequestResult as? UserLocationRequestResult.Value)?.location
        ).mapDataStateValue { multiviewVideoMetadata -> multiviewVideoMetadata.camerasMetadata }

    override fun sendHeartBeat(
        contentId: Int,
        contentPackageId: Int,
        userLocationRequestResult: UserLocationRequestResult
    ) =
        videoPlaybackRepository.sendHeartBeat(
            contentId,
            contentPackageId,
            (userLocationRequestResult as? UserLocationRequestResult.Value)?.location
        )

    /**
     * Requires a survey URL. If the survey was already completed or dismissed, it returns false
     * and leaves the stored flag as it is. Otherwise the stored flag must be set, and either no
     * snooze date exists or the snooze has run out. For example, with snoozeTimeInSeconds 3600, a
     * snooze date 1800 s ago gives false, but 3600 s ago gives true.
     */
    override fun shouldShowImmersiveSurvey(): Boolean {
        val survey = configurationUseCase.currentConfiguration?.immersiveFeatures?.survey

        var shouldShowSurvey = false
        if (survey?.url != null) {
            val shouldShowSurveyValue = userPreferencesUseCase.shouldShowImmersiveSurveyValue()

            if (!userPreferencesUseCase.immersiveSurveyHasBeenShownAndDismissedValue) {
                if (shouldShowSurveyValue) {
                    val surveyShownDate = userPreferencesUseCase.immersiveSurveyShownDate

                    shouldShowSurvey = if (surveyShownDate == null) {
                        true
                    } else {
                        // With no snooze time the duration is zero, so any recorded date has
                        // already passed.
                        val surveySnoozeTime = (survey.snoozeTimeInSeconds ?: 0).toDuration(DurationUnit.SECONDS)
                        Clock.System.now() >= (surveyShownDate.plus(surveySnoozeTime))
                    }
                }

                // Writes the result back, so a stored true is cleared while the snooze is still
                // running.
                userPreferencesUseCase.setShouldShowImmersiveSurvey(shouldShowSurvey)
            }
        }

        return shouldShowSurvey
    }

    /**
     * Completing and dismissing set the same flag, which makes shouldShowImmersiveSurvey return
     * false from then on.
     */
    override fun trackImmersiveSurveyCompleted() {
        userPreferencesUseCase.setImmersiveSurveyHasBeenShownAndDismissed(true)
    }

    override fun trackImmersiveSurveyDismissed() {
        userPreferencesUseCase.setImmersiveSurveyHasBeenShownAndDismissed(true)
    }

    override fun trackImmersiveSurveyShown() {
        userPreferencesUseCase.setShouldShowImmersiveSurvey(false)
    }

    /**
     * Recording now as the date starts the snooze window that shouldShowImmersiveSurvey measures.
     */
    override fun trackImmersiveSurveySnoozed() {
        userPreferencesUseCase.immersiveSurveyShownDate = Clock.System.now()
        userPreferencesUseCase.setShouldShowImmersiveSurvey(false)
    }

    override fun trackPlaybackHasBeenStarted() {
        userPreferencesUseCase.setPlaybackHasBeenStarted()

        // first() takes a single configuration, then every IMMERSIVE alert topic in it is enabled
        // for push.
        configurationUseCase.configuration.first().subscribe(CancellableManager()) {
            it.alertTopics
                .filter { topic -> topic.alertType == AlertTopicConfiguration.AlertTopicType.IMMERSIVE }
                .forEach { filteredTopic ->
                    userPreferencesUseCase.setPushTopicEnabled(filteredTopic, true)
                }
        }
    }

    /**
     * Sets the stored flag that shouldShowImmersiveSurvey needs before it can return true.
     */
    override fun trackShouldShowImmersiveSurvey() {
        userPreferencesUseCase.setShouldShowImmersiveSurvey(true)
    }

    /**
     * Once this flag is set, build5GNotificationDialog emits no further dialogs.
     */
    override fun trackUserHasAcknowledgedNotificationDialog() {
        userPreferencesUseCase.setImmersiveNotificationHasBeenShown()
    }

    companion object
}
