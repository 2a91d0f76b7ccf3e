/*
 * Holds process-wide configuration for the library in one singleton object: host-supplied
 * services, session identifiers, translation tables, feature switches and reactive UI state. Plain
 * values and services sit in atomicfu atomic references behind property getters and setters. Any
 * thread reads a whole value, but writes are not broadcast, so a reader sees a change only on its
 * next read. State that consumers follow over time lives in BehaviorSubjects instead, which replay
 * their latest value to each new subscriber and push later changes. Every service slot starts
 * non-null, holding either a none placeholder or a default instance, while the identifier fields
 * start as null and the two auth token methods hand their argument to
 * JasperBootstrap.authTokenHandler without storing anything here.
 */
package ca.zenvazo.jasper

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.browser.JasperBrowserService
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.clipboard.JasperClipboardService
import ca.zenvazo.jasper.connectivity.JasperConnectivityService
import ca.zenvazo.jasper.player.JasperCustomBlackoutOverride
import ca.zenvazo.jasper.player.JasperCustomContentOverride
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.ImageFlowProviderImpl
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService
import ca.zenvazo.jasper.services.DefaultCapabilityService
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.settings.UserSettingsRepositoryImpl
import ca.zenvazo.jasper.storage.JasperFileStorage
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperMemoryTracker

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.Settings

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * As a Kotlin object there is one instance per class loader, built on first access; its property
 * initializers run top to bottom at that point, which matters for userSettingsRef below.
 */
@Instrumented
@JasperInternalAPI
object JasperConfiguration {

    // Internal configuration

    var urlProvider: JasperUrlProvider
        get() = urlProviderRef.value
        set(value) {
            // Each setter in this object is a plain atomic write with no compare-and-set, so when
            // two threads assign concurrently the last write wins and nothing is merged.
            urlProviderRef.value = value
        }
    /**
     * Starts as JasperUrlProvider.none, so urlProvider is never null even before the host assigns
     * a provider.
     */
    private val urlProviderRef = atomic<JasperUrlProvider>(JasperUrlProvider.none)

    /**
     * Where the brand configuration files are read from. The host points it at its own server.
     */
    var brandConfigurationBaseUrl: String
        get() = brandConfigurationBaseUrlRef.value
        set(value) {
            brandConfigurationBaseUrlRef.value = value
        }
    /**
     * Holds the default base URL until the host writes another; code that already copied the
     * string keeps its old copy, since an atomic does not notify readers.
     */
    private val brandConfigurationBaseUrlRef = atomic("https://config.streaming.example/")

    var welredorService: JasperWelredorService
        get() = welredorServiceRef.value
        set(value) {
            welredorServiceRef.value = value
        }
    private val welredorServiceRef = atomic<JasperWelredorService>(JasperWelredorService.none)

    var deviceId: String?
        get() = deviceIdRef.value
        set(value) {
            deviceIdRef.value = value
        }
    /**
     * Starts null and stays null until assigned; clientId, accountId, profileId and subscriptions
     * below follow the same pattern, so readers must handle the unset case.
     */
    private val deviceIdRef = atomic<String?>(null)

    var clientId: String?
        get() = clientIdRef.value
        set(value) {
            clientIdRef.value = value
        }
    private val clientIdRef = atomic<String?>(null)

    var accountId: String?
        get() = accountIdRef.value
        set(value) {
            accountIdRef.value = value
        }
    private val accountIdRef = atomic<String?>(null)

    var profileId: String?
        get() = profileIdRef.value
        set(value) {
            profileIdRef.value = value
        }
    private val profileIdRef = atomic<String?>(null)

    var subscriptions: String?
        get() = subscriptionsRef.value
        set(value) {
            subscriptionsRef.value = value
        }
    /**
     * Stored as a single nullable String and not parsed here; whatever format it carries is
     * settled by the code that writes and reads it.
     */
    private val subscriptionsRef = atomic<String?>(null)

    var browserService: JasperBrowserService
        get() = browserServiceRef.value
        set(value) {
            browserServiceRef.value = value
        }
    private val browserServiceRef = atomic<JasperBrowserService>(JasperBrowserService.none)

    var clipboardService: JasperClipboardService
        get() = clipboardServiceRef.value
        set(value) {
            clipboardServiceRef.value = value
        }
    private val clipboardServiceRef = atomic<JasperClipboardService>(JasperClipboardService.none)

    var backgroundHttpRequestService: JasperBackgroundHttpRequestService
        get() = backgroundHttpRequestServiceRef.value
        set(value) {
            backgroundHttpRequestServiceRef.value = value
        }
    private val backgroundHttpRequestServiceRef = atomic<JasperBackgroundHttpRequestService>(JasperBackgroundHttpRequestService.none)

    /**
     * Created with no initial value, so a subscriber receives nothing until the first
     * configuration is pushed; compare deviceScreenSize_, which starts with notSpecified.
     */
    private val castPlayerConfiguration_ =
        Publishers.behaviorSubject<JasperCastPlayerConfiguration>()

    /**
     * Exposes the subject itself typed as BehaviorSubject, so any holder can push a new
     * configuration into it as well as observe it; only the backing field is private.
     */
    val castPlayerConfiguration: BehaviorSubject<JasperCastPlayerConfiguration>
        get() = castPlayerConfiguration_

    var castService: JasperCastService
        get() = castServiceRef.value
        set(value) {
            castServiceRef.value = value
        }
    private val castServiceRef = atomic<JasperCastService>(JasperCastService.none)

    /**
     * The never() default emits no ConnectivityState, so subscribers see neither online nor
     * offline until a real publisher is assigned. Swapping the publisher does not move existing
     * subscribers; they stay on the old one, and only later reads of this property see the new
     * one.
     */
    var connectivityPublisher: Publisher<ConnectivityState>
        get() = connectivityPublisherRef.value
        set(value) {
            connectivityPublisherRef.value = value
        }

    // Ensure network is not down by default
    private val connectivityPublisherRef = atomic<Publisher<ConnectivityState>>(Publishers.never())
    var connectivityService: JasperConnectivityService
        get() = connectivityServiceRef.value
        set(value) {
            connectivityServiceRef.value = value
        }
    private val connectivityServiceRef =
        atomic<JasperConnectivityService>(JasperConnectivityService.none)


    var fileStorage: JasperFileStorage
        get() = fileStorageRef.value
        set(value) {
            fileStorageRef.value = value
        }
    private val fileStorageRef = atomic<JasperFileStorage>(JasperFileStorage.none)

    /**
     * Like castPlayerConfiguration_, starts empty: there is no default language, so subscribers
     * wait for the first value the host pushes.
     */
    private val uiLanguage_ = Publishers.behaviorSubject<JasperUILanguage>()

    val uiLanguage: BehaviorSubject<JasperUILanguage>
        get() = uiLanguage_

    private val deviceScreenSize_ =
        Publishers.behaviorSubject(JasperDeviceScreenSize.notSpecified)
    val deviceScreenSize: BehaviorSubject<JasperDeviceScreenSize>
        get() = deviceScreenSize_

    private val dataPrivacy_ =
        Publishers.behaviorSubject(JasperDataPrivacyConfiguration.none)
    val dataPrivacy: BehaviorSubject<JasperDataPrivacyConfiguration>
        get() = dataPrivacy_
    /**
     * Reads the subject's latest value synchronously instead of subscribing; since the subject is
     * created with JasperDataPrivacyConfiguration.none, an early read yields that placeholder.
     */
    val currentDataPrivacy: JasperDataPrivacyConfiguration?
        get() = dataPrivacy_.value

    /**
     * The two overlay flags and debugModeEnabled_ start false and are separate subjects, so
     * showing one overlay changes neither the other overlay nor debug mode.
     */
    private val debugOverlayVisible_ =
        Publishers.behaviorSubject(false)

    val debugOverlayVisible: BehaviorSubject<Boolean>
        get() = debugOverlayVisible_

    private val performanceOverlayVisible_ =
        Publishers.behaviorSubject(false)

    val performanceOverlayVisible: BehaviorSubject<Boolean>
        get() = performanceOverlayVisible_

    private val debugModeEnabled_ = Publishers.behaviorSubject(false)
    val debugModeEnabled: BehaviorSubject<Boolean>
        get() = debugModeEnabled_

    /**
     * Unlike the other fields this exposes the atomic holder itself, so callers read and write it
     * through .value; it starts null until the host supplies a Settings.
     */
    val multiplatformSettings = atomic<Settings?>(null)

    var userSettings: JasperInternalUserSettings
        get() = userSettingsRef.value
        set(value) {
            userSettingsRef.value = value
        }
    /**
     * multiplatformSettings must stay declared above this line, because the repository is built
     * from it during object initialization and a holder declared later would not yet be set. The
     * repository receives the holder rather than its current value, which is still null at that
     * moment.
     */
    private val userSettingsRef =
        atomic<JasperInternalUserSettings>(UserSettingsRepositoryImpl(multiplatformSettings))

    /**
     * Seeded with JasperBrandConfiguration.notConfigured so every subscriber gets a value at once
     * and can compare it against that placeholder before a real configuration arrives.
     */
    private val defaultOfflineRemoteConfiguration_ =
        Publishers.behaviorSubject(JasperBrandConfiguration.notConfigured)
    val defaultOfflineRemoteConfiguration: BehaviorSubject<JasperBrandConfiguration>
        get() = defaultOfflineRemoteConfiguration_

    /**
     * Nullable with a null default, whereas platformConfiguration below starts as a none
     * placeholder; readers of this one must handle absence, as with manifestType.
     */
    var platformInformation: JasperPlatformInformation?
        get() = platformInformationRef.value
        set(value) {
            platformInformationRef.value = value
        }

    private val platformInformationRef = atomic<JasperPlatformInformation?>(null)

    var platformConfiguration: JasperPlatformConfiguration
        get() = platformConfigurationRef.value
        set(value) {
            platformConfigurationRef.value = value
        }
    private val platformConfigurationRef =
        atomic<JasperPlatformConfiguration>(JasperPlatformConfiguration.none)

    var manifestType: JasperManifestType?
        get() = manifestTypeRef.value
        set(value) {
            manifestTypeRef.value = value
        }
    private val manifestTypeRef = atomic<JasperManifestType?>(null)

    var accessibilityService: JasperAccessibilityService
        get() = accessibilityServiceRef.value
        set(value) {
            accessibilityServiceRef.value = value
        }
    private val accessibilityServiceRef =
        atomic<JasperAccessibilityService>(JasperAccessibilityService.none)

    var customInterruptionsService: JasperCustomInterruptionsService
        get() = customInterruptionsServiceRef.value
        set(value) {
            customInterruptionsServiceRef.value = value
        }
    private val customInterruptionsServiceRef =
        atomic<JasperCustomInterruptionsService>(JasperCustomInterruptionsService.none)

    /**
     * Assigning replaces the whole map: a reader that already fetched the old map keeps it, and
     * old and new keys are never merged. Both tables start empty, so any lookup returns null until
     * the host loads them.
     */
    var englishTranslations: Map<String, String>
        get() = englishTranslationsRef.value
        set(value) {
            englishTranslationsRef.value = value
        }
    private val englishTranslationsRef = atomic<Map<String, String>>(mapOf())

    var frenchTranslations: Map<String, String>
        get() = frenchTranslationsRef.value
        set(value) {
            frenchTranslationsRef.value = value
        }
    private val frenchTranslationsRef = atomic<Map<String, String>>(mapOf())

    var rootedDeviceDetectionService: JasperRootedDeviceDetectionService
        get() = rootedDeviceDetectionServiceRef.value
        set(value) {
            rootedDeviceDetectionServiceRef.value = value
        }
    private val rootedDeviceDetectionServiceRef =
        atomic<JasperRootedDeviceDetectionService>(JasperRootedDeviceDetectionService.none)

    var deviceCapabilityService: JasperDeviceCapabilityService
        get() = deviceCapabilityServiceRef.value
        set(value) {
            deviceCapabilityServiceRef.value = value
        }
    /**
     * Unlike most service slots this starts with a working DefaultCapabilityService built when the
     * object is first accessed, not a none placeholder.
     */
    private val deviceCapabilityServiceRef =
        atomic<JasperDeviceCapabilityService>(DefaultCapabilityService())

    /**
     * Does not store the token here; it forwards to JasperBootstrap.authTokenHandler, so this
     * object's state is untouched and the handler holds the token.
     */
    fun setAuthToken(authToken: JasperAuthToken) {
        JasperBootstrap.authTokenHandler.setAuthToken(authToken)
    }

    /**
     * Forwards to the same handler as setAuthToken; a null observer is passed through unchanged,
     * and what happens with null is left to the handler.
     */
    fun setAuthTokenObserver(observer: JasperAuthTokenObserver?) {
        JasperBootstrap.authTokenHandler.setAuthTokenObserver(observer)
    }

    var brandImageFlowResourceProvider: JasperImageFlowProvider
        get() = brandImageFlowResourceProviderRef.value
        set(value) {
            brandImageFlowResourceProviderRef.value = value
        }
    /**
     * Starts with an ImageFlowProviderImpl built at object initialization, so a host that never
     * assigns a provider still gets that implementation.
     */
    private val brandImageFlowResourceProviderRef =
        atomic<JasperImageFlowProvider>(ImageFlowProviderImpl())

    var customContentOverride: JasperCustomContentOverride
        get() = customContentOverrideRef.value
        set(value) {
            customContentOverrideRef.value = value
        }
    /**
     * The three override slots each start with a freshly constructed default instance, so reads
     * are never null; assigning swaps in a new instance rather than changing the existing one.
     */
    private val customContentOverrideRef =
        atomic<JasperCustomContentOverride>(JasperCustomContentOverride())

    var customBlackoutOverride: JasperCustomBlackoutOverride
        get() = customBlackoutOverrideRef.value
        set(value) {
            customBlackoutOverrideRef.value = value
        }
    private val customBlackoutOverrideRef =
        atomic<JasperCustomBlackoutOverride>(JasperCustomBlackoutOverride())

    var customWatchPreferencesOverride: JasperCustomWatchPreferencesOverride
        get() = customWatchPreferencesOverrideRef.value
        set(value) {
            customWatchPreferencesOverrideRef.value = value
        }
    private val customWatchPreferencesOverrideRef =
        atomic<JasperCustomWatchPreferencesOverride>(JasperCustomWatchPreferencesOverride())

    var memoryTracker: JasperMemoryTracker
        get() = memoryTrackerRef.value
        set(value) {
            memoryTrackerRef.value = value
        }
    private val memoryTrackerRef =
        atomic<JasperMemoryTracker>(JasperMemoryTracker.none)

    var bypassLicenseServerAuthentication: Boolean
        get() = bypassLicenseServerAuthenticationRef.value
        set(value) {
            bypassLicenseServerAuthenticationRef.value = value
        }
    /**
     * Starts false; like every plain field here it is read on demand, so a change affects only
     * reads made after the write.
     */
    private val bypassLicenseServerAuthenticationRef = atomic(false)

    var ssaiTimelineUrlOverride: String?
        get() = ssaiTimelineUrlOverrideRef.value
        set(value) {
            ssaiTimelineUrlOverrideRef.value = value
        }
    /**
     * Starts null; the nullable String is stored exactly as given, and this object does no URL
     * checking on it.
     */
    private val ssaiTimelineUrlOverrideRef = atomic<String?>(null)

    var newRelicVideoTrackerInfo: JasperNewRelicVideoTrackerInfo?
        get() = newRelicVideoTrackerInfoRef.value
        set(value) {
            newRelicVideoTrackerInfoRef.value = value
        }
    /**
     * Both New Relic fields start null and are only held here; this object never reads them
     * itself.
     */
    private val newRelicVideoTrackerInfoRef = atomic<JasperNewRelicVideoTrackerInfo?>(null)

    var newRelicTestAttribute: String?
        get() = newRelicTestAttributeRef.value
        set(value) {
            newRelicTestAttributeRef.value = value
        }
    private val newRelicTestAttributeRef = atomic<String?>(null)
}
