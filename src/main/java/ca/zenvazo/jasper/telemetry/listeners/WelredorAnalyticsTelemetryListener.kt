/*
 * Reports Welredor session starts for playback that reaches READY_TO_PLAY, but only while
 * advertising consent is granted. Monitoring begins in startMonitoringWithDataPrivacy. Every
 * privacy update sets the consent flag and the geolocation setting, and the first update also
 * subscribes to ready events. For each ready event, a promise built from the view size, UI
 * language and playback language streams feeds the content record, which is sent through a UI
 * thread queue. If that promise fails, default values are sent instead.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContent
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContentInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorMediaInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorPlayerInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorProductInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorUserInformation
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Sends one Welredor session start per READY_TO_PLAY event, filled from content metadata, host
 * app information and the latest view size and languages.
 */
@Instrumented
class WelredorAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformWelredorAnalyticsProvider,
    private val analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    private val platform: JasperPlatform,
    private val destinationCode: String?,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val brand: JasperBrand,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?,
) : DataPrivacyTelemetryListener {

    private companion object {
        private const val TAG = "WelredorAnalyticsTelemetryListener"
        private const val USER_LOGGED_IN_STATE = "logged in"
        private const val USER_NOT_LOGGED_IN_STATE = "anonymous"
    }

    /**
     * Starts false, so no ready event can pass the filter until applyDataPrivacy has run. It is
     * shared between the privacy subscription, which writes it, and the event filter, which reads
     * it.
     */
    private var welredorAdvertisingConsentIsGranted = false

    /**
     * Recomputed on every read. Null host info, or any authentication status other than true,
     * gives "anonymous".
     */
    private val authenticationState: String
        get() {
            return if (hostApplicationAnalyticsInformation?.userAuthenticationStatus == true) {
                USER_LOGGED_IN_STATE
            } else {
                USER_NOT_LOGGED_IN_STATE
            }
        }

    /**
     * Builds the record from the metadata, destination code, platform, brand and host info.
     * isExpanded is always false, the duration goes through toInt, and both languages go through
     * mapLanguageName.
     */
    private fun createWelredorContent(
        contentMetadata: JasperContentMetadata,
        playerViewSize: String?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String?,
    ): JasperWelredorContent =
        JasperWelredorContent(
            JasperWelredorContentInformation(
                providerName = contentMetadata.ownerName,
                genre = contentMetadata.genres,
                channel = contentMetadata.channel,
                language = contentMetadata.contentLanguage,
                videoType = contentMetadata.contentType?.value,
                videoTitle = contentMetadata.mainTitle,
                seasonNumber = contentMetadata.seasonNumber,
                episodeNumber = contentMetadata.episodeNumber,
                episodeTitle = contentMetadata.episodeTitle,
            ),
            JasperWelredorMediaInformation(
                type = contentMetadata.mediaType?.value,
                declaredDestination = destinationCode,
                duration = contentMetadata.durationInSeconds.toInt(),
                assetId = contentMetadata.mediaName,
            ),
            JasperWelredorPlayerInformation(playerName = playerName(), size = playerViewSize, isExpanded = false),
            JasperWelredorProductInformation(
                application = platformName(),
                brand = brand.remoteConfigName,
                environment = hostApplicationAnalyticsInformation?.environment,
            ),
            JasperWelredorUserInformation(
                id = hostApplicationAnalyticsInformation?.userAuthenticationID,
                bdu = hostApplicationAnalyticsInformation?.userAuthenticationBDU,
                authenticationState = authenticationState,
                memberId = hostApplicationAnalyticsInformation?.userProfileType,
                memberStatus = hostApplicationAnalyticsInformation?.userSubscriptionType,
                uiLanguage = uiLanguage.code.mapLanguageName(),
                audioLanguage = playbackLanguage.mapLanguageName(),
            ),
        )

    /**
     * Only the exact codes "en" and "fr" are renamed. Values such as "EN", "en-CA" or null come
     * back unchanged.
     */
    private fun String?.mapLanguageName(): String? {
        return when (this) {
            "en" -> "english"
            "fr" -> "french"
            else -> this
        }
    }

    private fun dispatchSessionStarted(
        properties: JasperPlaybackTelemetryEventProperties,
        platformPlayerSizeString: String?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String?,
    ) {
        // The provider call and the log line are dispatched together as one task on a UI thread
        // dispatch queue, whatever callback triggered them.
        val dispatchQueue = UIThreadDispatchQueue()
        dispatchQueue.dispatch {
            platformTelemetryProvider.onSessionStarted(
                createWelredorContent(
                    properties.playbackSessionInfo.contentMetadata,
                    platformPlayerSizeString,
                    uiLanguage,
                    playbackLanguage,
                ),
            )

            // The log is written after the provider call. This call passes no
            // additionalProperties, so the console logger prints only the platform and the event.
            telemetryEventPublisher.telemetryListener?.onLog(
                telemetryPlatform = "Welredor",
                event = "onSessionStarted",
            )
        }
    }

    /**
     * TVOS is not mapped here even though playerName maps it. A TVOS player therefore gets
     * "JasperPlayeriOS" as its player name but a null application.
     */
    private fun platformName(): String? =
        when (platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_TV -> "web"
            JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV -> "android"
            JasperPlatform.IOS -> "ios"
            else -> null
        }

    private fun playerName(): String? =
        when (platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_TV -> "JasperPlayerWeb"
            JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV -> "JasperPlayerAndroid"
            JasperPlatform.IOS, JasperPlatform.TVOS -> "JasperPlayeriOS"
            else -> null
        }

    /**
     * For example, width 1280 and height 720 gives "1280x720".
     */
    private fun formatViewSize(size: JasperPlayerViewSize): String = "${size.width}x${size.height}"

    private fun subscribeToReadyEvents(cancellableManager: CancellableManager) {
        JasperLogger.instance.d(TAG, "startMonitoring")
        // The stream is narrowed to playback events, then to READY_TO_PLAY events. Because the
        // consent flag is read for each event, a later update that revokes advertising stops any
        // further session starts from this subscription.
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperPlaybackTelemetryEvent }
            .map { it as JasperPlaybackTelemetryEvent }
            .filter {
                it.type == JasperPlaybackTelemetryEventType.READY_TO_PLAY && welredorAdvertisingConsentIsGranted
            }
            .subscribe(cancellableManager) { event: JasperPlaybackTelemetryEvent ->
                Promise
                    .from(
                        safeCombine(
                            playerViewSize,
                            uiLanguage,
                            analyticsPlayerTracksProvider.playbackLanguage,
                        ),
                        cancellableManager,
                    ).onSuccess { (size, uiLanguage, playbackLanguage) ->
                        dispatchSessionStarted(event.properties, formatViewSize(size), uiLanguage, playbackLanguage)
                    }
                    .onError {
                        // When combining fails, the session start is still sent, with no size, an
                        // English UI and "en" as the playback language, which mapLanguageName
                        // reports as "english".
                        dispatchSessionStarted(event.properties, null, JasperUILanguage.EN, "en")
                    }
            }
    }

    /**
     * A missing advertising value counts as consent granted, and a missing geolocation value
     * enables geolocation. Each update is then logged as updateDataPrivacySettings.
     */
    private fun applyDataPrivacy(dataPrivacy: JasperDataPrivacyConfiguration) {
        welredorAdvertisingConsentIsGranted = dataPrivacy.advertising ?: true
        platformTelemetryProvider.setGeolocationEnabled(dataPrivacy.geolocation ?: true)
        telemetryEventPublisher.telemetryListener?.onLog(
            telemetryPlatform = "Welredor",
            event = "updateDataPrivacySettings",
        )
    }

    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    ) {
        // Playback events are only monitored once the first data privacy configuration arrives.
        var firstDataPrivacyReceived = false
        // Every update is applied, including later ones. The first-update flag is local to this
        // call, so calling the method again creates another privacy subscription that starts its
        // own ready-event subscription.
        dataPrivacy.subscribe(cancellableManager) { dataPrivacyUpdate ->
            applyDataPrivacy(dataPrivacyUpdate)
            if (!firstDataPrivacyReceived) {
                firstDataPrivacyReceived = true
                // This subscription is made only after applyDataPrivacy has run, so the first
                // ready event already sees the consent flag from the first configuration.
                subscribeToReadyEvents(cancellableManager)
            }
        }
    }
}
