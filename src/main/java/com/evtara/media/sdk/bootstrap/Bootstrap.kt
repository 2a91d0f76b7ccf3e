/*
 * Collects, as read-only properties, the platform-specific services the shared SDK takes from the
 * host app. These cover brand, settings and secure storage, telephony and connectivity streams,
 * environment, push notifications, assets, location, identity and in-app purchases, analytics
 * providers, permissions, device and platform details, date formatting, localization, colors and
 * player preferences. Every property except hardwareCodecCapabilitiesDataSource is abstract, so an
 * implementation must supply them all. That one defaults to
 * NoLimitHardwareCodecCapabilitiesDataSource and can be overridden.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.datasource.AssetDataSource
import com.evtara.media.sdk.datasource.HardwareCodecCapabilitiesDataSource
import com.evtara.media.sdk.datasource.NoLimitHardwareCodecCapabilitiesDataSource
import com.evtara.media.sdk.datasource.PushNotificationsDataSource
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.helper.analytics.AnalyticsDeviceInfo
import com.evtara.media.sdk.helper.formatter.PlatformDateFormatterFactory
import com.evtara.media.sdk.model.domain.TelephonyState
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.service.IdentityProvider
import com.evtara.media.sdk.service.SportsLocationService
import com.evtara.media.sdk.service.notifications.BrazePushNotificationManager
import com.evtara.media.sdk.usecase.DeviceCapabilitiesProvider
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.NewRelicAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsPlatformAttributesProvider
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import org.reactivestreams.Publisher

interface Bootstrap {
    val brand: Brand

    val localNotificationRepository: LocalNotificationRepository

    /**
     * Key-value settings that support change listeners; FlowSettings below offers the coroutine
     * form, with suspend calls and Flows.
     */
    val settings: ObservableSettings

    val flowSettings: FlowSettings

    /**
     * Reactive Streams publisher; subscribers get telephony state, and connectivity state below,
     * as the host emits it.
     */
    val telephonyStatePublisher: Publisher<TelephonyState>

    val systemPermanentDirectory: String

    val connectivityStatePublisher: Publisher<ConnectivityState>

    /**
     * Sits beside environmentRepository, whose currentEnvironment also carries an environmentId
     * that BaseGPBootstrap reads to choose production or staging.
     */
    val environmentId: EnvironmentId

    val environmentRepository: EnvironmentRepository

    val pushNotificationsDataSource: PushNotificationsDataSource

    val assetDataSource: AssetDataSource

    val brazePushNotificationManager: BrazePushNotificationManager

    val locationService: SportsLocationService

    val identityProvider: IdentityProvider

    val inAppPurchaseRepository: InAppPurchaseRepository

    val deviceInfo: DeviceInfo

    /**
     * Each analytics and crash-reporting provider is its own property, so the host supplies each
     * one separately.
     */
    val optimizelyAnalyticsProvider: OptimizelyAnalyticsProvider

    val welredorAnalyticsProvider: WelredorAnalyticsProvider

    val mParticleProvider: MParticleAnalyticsProvider

    val newRelicAnalyticsProvider: NewRelicAnalyticsProvider

    val firebaseCrashlyticsProvider: FirebaseCrashlyticsProvider

    val analyticsDeviceInfo: AnalyticsDeviceInfo

    val permissionService: PermissionService

    val userLocationDataSource: UserLocationDataSource

    val deviceCapabilitiesProvider: DeviceCapabilitiesProvider

    val platform: Platform

    val platformDateFormatterFactory: PlatformDateFormatterFactory

    val formFactor: FormFactor

    val analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider

    /**
     * Debug flag supplied by the host rather than derived here.
     */
    val isDebug: Boolean

    /**
     * Secure storage from the user-management module, a distinct type from the settings above.
     */
    val secureStorage: SecureStorage

    val multiLanguageI18N: MultiLanguageI18N

    val colorResourceProvider: ColorResourceProvider

    /** The player's preferences (captions, ...) as the host keeps them; the players read them through VideoPlayerPreferencesUseCase. */
    val videoPlayerRepository: VideoPlayerRepository

    /** How many video decoders the device can run at once (the immersive player's cameras); no limit unless the host tells. */
    val hardwareCodecCapabilitiesDataSource: HardwareCodecCapabilitiesDataSource
        get() = NoLimitHardwareCodecCapabilitiesDataSource
}
