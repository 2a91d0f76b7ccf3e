package ca.talveno.mobile.android.bootstrap

import ca.talveno.mobile.android.common.AndroidHardwareCodecCapabilitiesDataSource
import ca.talveno.mobile.android.common.VideoPlayerRepositoryImpl
import com.evtara.media.sdk.datasource.HardwareCodecCapabilitiesDataSource
import com.evtara.media.sdk.repository.VideoPlayerRepository
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat

import ca.talveno.mobile.android.BuildConfig
import ca.talveno.mobile.android.analytics.AndroidAnalyticsPlatformAttributesProvider
import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.common.AndroidAssetDataSource
import ca.talveno.mobile.android.common.AndroidColorResourceProvider
import ca.talveno.mobile.android.common.AndroidPushNotificationsDataSource
import ca.talveno.mobile.android.common.AndroidUserLocationDataSource
import ca.talveno.mobile.android.common.utility.AndroidDeviceCapabilitiesProvider
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.notifications.braze.AndroidBrazePushNotificationManager
import ca.talveno.mobile.android.permissions.AndroidPermissionService
import ca.zenvazo.jasper.common.AndroidJasperPlatformConfiguration

import com.evtara.media.sdk.bootstrap.Bootstrap
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.connectivity.AndroidConnectivityPublisher
import com.evtara.media.sdk.connectivity.AndroidTelephonyPublisher
import com.evtara.media.sdk.datasource.AssetDataSource
import com.evtara.media.sdk.datasource.PushNotificationsDataSource
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.helper.analytics.AnalyticsDeviceInfo
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.helper.formatter.PlatformDateFormatterFactory
import com.evtara.media.sdk.model.domain.TelephonyState
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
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
import com.evtara.media.um.crypto.AndroidSecureStorage
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The app's side of the shared code's [Bootstrap]: the Android implementations of the services
 * the SDK takes from its host, each built once over the application [context]. The analytics
 * providers are the app's own [AndroidAnalyticsProviders], so the SDK reports through the same
 * instances that the activities' lifecycle reaches.
 */
@Instrumented
class AndroidBootstrap(
    private val context: Context,
    androidAnalyticsProviders: AndroidAnalyticsProviders,
) : Bootstrap {

    override val brand: Brand = BuildConfig.BRAND

    override val environmentId: EnvironmentId = BuildConfig.ENVIRONMENT_ID

    override val platform: Platform = Platform.ANDROID

    override val formFactor: FormFactor =
        if (AppSettings.isTablet(context)) FormFactor.TABLET else FormFactor.PHONE

    override val isDebug: Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * The app's default shared preferences.
     */
    override val settings: ObservableSettings = SharedPreferencesSettings.Factory(context).create(null)

    override val flowSettings: FlowSettings = settings.toFlowSettings()

    override val secureStorage: SecureStorage = AndroidSecureStorage(context)

    override val environmentRepository: EnvironmentRepository =
        EnvironmentRepositoryImpl(JsonParserFactory.default, settings, environmentId, secureStorage, brand)

    override val systemPermanentDirectory: String = context.filesDir.absolutePath

    override val telephonyStatePublisher: Publisher<TelephonyState> =
        AndroidTelephonyPublisher(context as ContextWrapper, FoundationConfiguration.timerFactory)

    override val connectivityStatePublisher: Publisher<ConnectivityState> = AndroidConnectivityPublisher(context)

    override val localNotificationRepository: LocalNotificationRepository = AndroidLocalNotificationRepository(context)

    override val pushNotificationsDataSource: PushNotificationsDataSource = AndroidPushNotificationsDataSource(context)

    override val assetDataSource: AssetDataSource = AndroidAssetDataSource(context)

    override val brazePushNotificationManager: BrazePushNotificationManager =
        AndroidBrazePushNotificationManager(context)

    override val locationService: SportsLocationService = AndroidLocationService(context)

    override val identityProvider: IdentityProvider = AndroidIdentityProvider()

    override val inAppPurchaseRepository: InAppPurchaseRepository = InAppPurchaseRepositoryAndroid(context, brand)

    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * No push token is known when the app starts: the publisher emits it once one is handed in.
     */
    override val deviceInfo: DeviceInfo = DeviceInfo(
        locale = brand.locale.locale,
        rooted = RootDetection.isRooted(context),
        jasperVersion = AndroidJasperPlatformConfiguration().versionName,
        pushToken = BehaviorSubjectImpl(),
        versionNumber = packageInfo.versionName.orEmpty(),
        buildNumber = PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
    )

    override val optimizelyAnalyticsProvider: OptimizelyAnalyticsProvider =
        androidAnalyticsProviders.getOptimizelyAnalyticsProvider()

    override val welredorAnalyticsProvider: WelredorAnalyticsProvider =
        androidAnalyticsProviders.getWelredorAnalyticsProvider()

    override val mParticleProvider: MParticleAnalyticsProvider = androidAnalyticsProviders.getMParticleAnalyticsProvider()

    override val newRelicAnalyticsProvider: NewRelicAnalyticsProvider =
        androidAnalyticsProviders.getNewRelicAnalyticsProvider()

    override val firebaseCrashlyticsProvider: FirebaseCrashlyticsProvider =
        androidAnalyticsProviders.getFirebaseCrashlyticsAnalyticsProvider()

    override val analyticsDeviceInfo: AnalyticsDeviceInfo = AnalyticsDeviceInfo(context, deviceInfo.versionNumber)

    override val permissionService: PermissionService = AndroidPermissionService(context)

    override val userLocationDataSource: UserLocationDataSource = AndroidUserLocationDataSource()

    override val deviceCapabilitiesProvider: DeviceCapabilitiesProvider = AndroidDeviceCapabilitiesProvider()

    override val platformDateFormatterFactory: PlatformDateFormatterFactory =
        PlatformDateFormatterFactory(context, brand.locale)

    override val analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider =
        AndroidAnalyticsPlatformAttributesProvider(context)

    /**
     * One set of translations by language of the brands' locales, read from the app's assets
     * (`translations/translation.<language>.json`, when the app ships it); the brand's language
     * first, held by the app-wide [KWord] that the app's views read.
     */
    override val multiLanguageI18N: MultiLanguageI18N = MultiLanguageI18N(
        LocaleIdentifier.entries.associate { it.language to translations(it.language) },
        brand.locale.language,
    )

    override val colorResourceProvider: ColorResourceProvider = AndroidColorResourceProvider(context)

    override val videoPlayerRepository: VideoPlayerRepository = VideoPlayerRepositoryImpl(context, settings)

    override val hardwareCodecCapabilitiesDataSource: HardwareCodecCapabilitiesDataSource = AndroidHardwareCodecCapabilitiesDataSource()

    private fun translations(language: String) = (if (language == brand.locale.language) KWord else DefaultI18N()).apply {
        val file = "translation.$language.json"
        TRANSLATION_BASE_PATHS.filter { context.assets.list(it).orEmpty().contains(file) }.forEach { basePath ->
            changeLocaleStrings(Json.decodeFromString<Map<String, String>>(context.assets.open("$basePath/$file").bufferedReader().use { it.readText() }))
        }
    }

    companion object {
        /**
         * The folders holding the translation files (`translation.<language>.json`): in the app's
         * assets, and on the class path where the previews' KwordLoader reads them.
         */
        val TRANSLATION_BASE_PATHS = listOf("translations")
    }
}
