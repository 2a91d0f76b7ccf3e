/*
 * Builds the view model for a player debug overlay: a fixed, ordered list of rows that show live
 * playback, ad, interaction and configuration details, plus a close button. Each row is a small
 * text or button view model fed by a publisher that the constructor receives or derives; many rows
 * use startWith so they show a placeholder before their source first emits. Button rows pair a
 * visible label with separate text that goes through the clipboard use case and a toast. The
 * builder functions read properties declared earlier in the class, so declaration order matters
 * during construction.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdsUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.JasperConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToastUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.debug.impl.JasperCopyInstanceSnapshotButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.debug.impl.JasperDebugInfoButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.debug.impl.JasperDebugInfoTextViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.debug.impl.JasperOpenConfigurationExplorerButtonViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Most constructor parameters only feed row publishers while the properties initialize and are not
 * kept. The private vals (platform, clipboard, toast, IMA parameters, configuration explorer,
 * player configuration) are kept because the builder functions read them. encodedInstanceSnapshot
 * stays public.
 */
class JasperDebugOverlayViewModelImpl(
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    bitrate: Publisher<String>,
    droppedFrameCount: Publisher<String>,
    manifestUrl: Publisher<String>,
    capiManifestUrl: Publisher<String>,
    jasperVersionName: String,
    instanceSnapshotVersion: String,
    setDebugOverlayVisible: (Boolean) -> Unit,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    brandConfiguration: JasperBrandConfiguration,
    configurationOverrideInfo: JasperBrandConfiguration,
    private val platform: JasperPlatform,
    i18N: I18N,
    private val clipboardUseCase: JasperClipboardUseCase,
    private val toastUseCase: JasperToastUseCase,
    thumbnailOverridden: BehaviorSubject<Boolean>,
    val encodedInstanceSnapshot: Publisher<String>,
    displayAdsUseCase: JasperDisplayAdsUseCase,
    private val imaParameters: Publisher<JasperIMAParameters>,
    adsUseCase: JasperAdsUseCase,
    private val configurationExplorerUseCase: JasperConfigurationExplorerUseCase,
    private val playerConfiguration: JasperPlayerConfiguration,
    userInteractionPublisher: Publisher<JasperUserInteraction>,
    userInteractionLog: Publisher<List<Pair<Instant, JasperUserInteraction>>>,
    adEvent: Publisher<JasperAdEvent>,
    adEventLog: Publisher<List<Pair<Instant, JasperAdEvent>>>,
    isClosedCaptionsAvailable: Publisher<Boolean>
) : MutableViewModel(), JasperDebugOverlayViewModel {
    /**
     * Every label and placeholder in the overlay is resolved through this alias. Because it is
     * declared first, it is ready before any initializer below needs it.
     */
    private val i18n: I18N = i18N
    /**
     * Pretty printing spreads the configuration JSON over indented lines, so the copied dump can
     * be read as it is.
     */
    private val json = Json { prettyPrint = true }
    /**
     * Both configurations are encoded once at construction. The rows that show them wrap these
     * strings in just(...), so the copied JSON never changes for the life of the view model.
     */
    private val brandConfigurationJson = json.encodeToString(brandConfiguration)
    private val configurationOverrideJson = json.encodeToString(configurationOverrideInfo)
    /**
     * The ad-data publishers are derived from the content metadata and the brand configuration.
     * Each one feeds three rows in buildAdInfoItems (unit, custom params, size), and each of those
     * rows applies its own map.
     */
    private val pauseAdData = displayAdsUseCase.pauseAdData(contentMetadata, brandConfiguration)
    private val bannerAdData = displayAdsUseCase.bannerAdData(contentMetadata, brandConfiguration)

    /**
     * Turns every video-ad error emission into one localized line. When the emitted wrapper's
     * value is null, the line shows the no-value text instead. The seed value lets the row show
     * that placeholder before the use case emits anything.
     */
    private val videoAdErrorText = adsUseCase.videoAdError.map { videoAdError ->
        videoAdError.value?.let { jasperPlatformAdErrorTelemetryEvent ->
            val errorMessage = jasperPlatformAdErrorTelemetryEvent.properties.message
            // The code is optional. When it is null, no parenthesized suffix is added after the
            // message.
            val errorCode = jasperPlatformAdErrorTelemetryEvent.properties.code
            // Example: message "Timeout" with code 402 gives "Timeout (402)". With a null code the
            // result is "Timeout" followed by a single space, because the template always inserts
            // the space before the suffix.
            i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR, "message" to "$errorMessage ${errorCode?.let { "($it)" } ?: ""}")
        } ?: i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
    }.startWith(i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)))

    /**
     * Uses the same pattern as the video-ad error text, reading the pause display-ad error stream
     * instead and using its own translation key.
     */
    private val pauseAdErrorText = displayAdsUseCase.pauseAdError.map { pauseAdError ->
        pauseAdError.value?.let { jasperPlatformDisplayAdErrorTelemetryEvent ->
            val errorMessage = jasperPlatformDisplayAdErrorTelemetryEvent.properties.message
            val errorCode = jasperPlatformDisplayAdErrorTelemetryEvent.properties.code
            i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR, "message" to "$errorMessage ${errorCode?.let { "($it)" } ?: ""}")
        } ?: i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
    }.startWith(i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)))

    /**
     * Reports whether a pause ad was requested. It falls back to the no-value text both before the
     * first emission and whenever the emitted value is null.
     */
    private val pauseAdRequestedText = displayAdsUseCase.isPauseAdRequested.map { pauseAdRequested ->
        pauseAdRequested.value?.let { jasperPlatformDisplayAdRequestedTelemetryEvent ->
            val isRequested = jasperPlatformDisplayAdRequestedTelemetryEvent.properties.isRequested
            // The Boolean is rendered with toString, so the row reads "true" or "false" and this
            // part is not localized.
            i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED, "message" to isRequested.toString())
        } ?: i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
    }.startWith(i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)))

    /**
     * Uses the same pattern for the banner display-ad error, with its own translation key.
     */
    private val bannerAdErrorText = displayAdsUseCase.bannerAdError.map { bannerAdError ->
        bannerAdError.value?.let { jasperPlatformDisplayAdErrorTelemetryEvent ->
            val errorMessage = jasperPlatformDisplayAdErrorTelemetryEvent.properties.message
            val errorCode = jasperPlatformDisplayAdErrorTelemetryEvent.properties.code
            i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR, "message" to "$errorMessage ${errorCode?.let { "($it)" } ?: ""}")
        } ?: i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
    }.startWith(i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)))

    /**
     * Uses the same pattern as pauseAdRequestedText, reading the banner request stream.
     */
    private val bannerAdRequestedText = displayAdsUseCase.isBannerAdRequested.map { bannerAdRequested ->
        bannerAdRequested.value?.let { jasperPlatformDisplayAdRequestedTelemetryEvent ->
            val isRequested = jasperPlatformDisplayAdRequestedTelemetryEvent.properties.isRequested
            i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED, "message" to isRequested.toString())
        } ?: i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
    }.startWith(i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED, "message" to i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)))

    /**
     * just emits this single list once, so the set and order of rows is fixed when the object is
     * created. Individual rows update only through their own publishers. The list is built during
     * initialization, so buildAdInfoItems and buildConfigurationItems run here. They can use the
     * ad text publishers, the JSON strings and the kept constructor values only because those are
     * declared above this property.
     */
    override val elements: Publisher<List<ListItemViewModel>> = just(
        listOf<ListItemViewModel>(
            JasperDebugInfoTextViewModelImpl(
                info = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_VERSION_LABEL) + ": " + jasperVersionName)
            ),
            JasperDebugInfoTextViewModelImpl(
                info = bitrate.map { i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_BITRATE_LABEL) + ": " + it }
            ),
            JasperDebugInfoTextViewModelImpl(
                info = droppedFrameCount.map { i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_DROPPED_FRAMES_LABEL) + ": " + it }
            ),
            JasperDebugInfoTextViewModelImpl(
                info = playerViewSize.map {
                    // The player-size template takes named width and height arguments. For
                    // example, a 1280 by 720 view passes "1280" and "720".
                    i18n.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_PLAYER_SIZE,
                        "width" to it.width.toString(),
                        "height" to it.height.toString()
                    )
                }
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = capiManifestUrl.map { i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CAPI_MANIFEST_URL_LABEL) + ": " + it },
                infoText = capiManifestUrl,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = manifestUrl.map { i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_MANIFEST_URL_LABEL) + ": " + it },
                infoText = manifestUrl,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoTextViewModelImpl(
                info = isClosedCaptionsAvailable.map {
                    // The caption-availability source may not emit right away. The seed shows the
                    // label with the no-value text until it does.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_IS_CLOSED_CAPTIONS_AVAILABLE) + ": " + it
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_IS_CLOSED_CAPTIONS_AVAILABLE) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
            ),
            JasperDebugInfoTextViewModelImpl(
                info = thumbnailOverridden.map {
                    // No seed is added here because a BehaviorSubject holds a current value and
                    // gives it to new subscribers.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_THUMBNAIL_OVERRIDDEN) + ": " + it
                }
            ),
            JasperDebugInfoTextViewModelImpl(
                info = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL) + ": " + instanceSnapshotVersion)
            ),
            JasperCopyInstanceSnapshotButtonViewModelImpl(
                i18N = i18n,
                label = i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL) + ": ",
                infoText = encodedInstanceSnapshot,
                clipboardUseCase = clipboardUseCase,
                toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = userInteractionPublisher.map {
                    // The label shows only the type of the most recent interaction and starts as a
                    // literal "None". The copied text is the whole timestamped log, rendered with
                    // contentDeepToString as a bracketed list of pairs. The info key replaces the
                    // button's default caption with the copy-logs label.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PLAYER_CONTROL_LABEL) + ": " +
                            it.type
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PLAYER_CONTROL_LABEL) + ": None"),
                infoText = userInteractionLog.map { it.toTypedArray().contentDeepToString() },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase,
                info = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = adEvent.map {
                    // Mirrors the interaction row for ad events. The label tracks the latest event
                    // type, and the log of timestamped ad events is what gets copied.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL) + ": " + it.type
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL) + ": None"),
                infoText = adEventLog.map { it.toTypedArray().contentDeepToString() },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase,
                info = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL
            )
        ) + buildAdInfoItems() + buildConfigurationItems()
    )

    /**
     * The close button does not hide anything itself. It hands visibility back to the owner
     * through the callback passed into the constructor.
     */
    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON))
        // Supplies the close image together with its highlighted variant, so the button can change
        // appearance by state.
        imageResource = just(StateSelector(JasperImageResource.CLOSE_SETTINGS_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
        // Always requests hiding by passing false. Showing the overlay again is left to whoever
        // owns the callback.
        action = just(ViewModelAction { setDebugOverlayVisible(false) })
    }

    /**
     * Builds the ad rows in a fixed order. First come the video ad unit and video ad error. Then,
     * for pause and then banner display ads, come the unit, custom params, size, requested flag
     * and error. The error rows reuse the same publisher for the label and the copied text, so
     * what is copied matches what is shown.
     */
    private fun buildAdInfoItems(): List<MutableListItemViewModel> {
        return listOf(
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = imaParameters.map {
                    // A null adTag is shown as the no-value text. The copied text for the same
                    // case is an empty string.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT) + ": " + (it.adTag ?: i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = imaParameters.map { it.adTag ?: "" },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = videoAdErrorText,
                infoText = videoAdErrorText,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = pauseAdData.map {
                    // Shows the pause ad unit once pause-ad data arrives. The seed keeps the row
                    // labelled with the no-value text until then.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT) + ": " + it.adParameters.adUnit
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = pauseAdData.map { it.adParameters.adUnit },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = pauseAdData.map {
                    // The label embeds customParams through string templating, and the copied text
                    // calls toString explicitly, so both carry the same rendering of the
                    // parameters.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS) + ": " + it.adParameters.customParams
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = pauseAdData.map { it.adParameters.customParams.toString() },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoTextViewModelImpl(
                info = pauseAdData.map {
                    // Once data arrives, the row shows the real dimensions. The seed instead fills
                    // the template with "0" by "0" and then appends ": " and the no-value text.
                    i18n.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE,
                        "width" to it.adSize.width.toString(),
                        "height" to it.adSize.height.toString()
                    )
                }.startWith(
                    i18n.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE,
                        "width" to "0",
                        "height" to "0"
                    ) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)
                )
            ),
            JasperDebugInfoTextViewModelImpl(
                info = pauseAdRequestedText
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = pauseAdErrorText,
                infoText = pauseAdErrorText,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = bannerAdData.map {
                    // Same as the pause ad unit row, reading the banner ad data.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT) + ": " + it.adParameters.adUnit
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = bannerAdData.map { it.adParameters.adUnit },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = bannerAdData.map {
                    // Same as the pause custom-params row, reading the banner ad data.
                    i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS) + ": " + it.adParameters.customParams
                }.startWith(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = bannerAdData.map { it.adParameters.customParams.toString() },
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
            JasperDebugInfoTextViewModelImpl(
                info = bannerAdData.map {
                    // Same as the pause size row. Before banner data arrives it shows the
                    // zero-size template followed by the no-value text.
                    i18n.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE,
                        "width" to it.adSize.width.toString(),
                        "height" to it.adSize.height.toString()
                    )
                }.startWith(
                    i18n.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE,
                        "width" to "0",
                        "height" to "0"
                    ) + ": " + i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)
                )
            ),
            JasperDebugInfoTextViewModelImpl(
                info = bannerAdRequestedText
            ),
            JasperDebugInfoButtonViewModelImpl(
                i18N = i18n,
                label = bannerAdErrorText,
                infoText = bannerAdErrorText,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            )
        )
    }

    /**
     * Chooses the configuration rows by platform. It returns ListItemViewModel because the
     * branches mix button and text view models.
     */
    private fun buildConfigurationItems(): List<ListItemViewModel> {
        // ANDROID, WEB and IOS get copyable brand and override JSON plus an explorer button. Any
        // other platform gets two plain text rows: the brand configuration row shows only its
        // label, and the override JSON is written inline after its label.
        return when (platform) {
            JasperPlatform.ANDROID,
            JasperPlatform.WEB,
            JasperPlatform.IOS -> listOf(
                JasperDebugInfoButtonViewModelImpl(
                    i18N = i18n,
                    label = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL) + ": "),
                    infoText = just(brandConfigurationJson),
                    clipboardUseCase = clipboardUseCase,
                    toastUseCase = toastUseCase
                ),
                JasperDebugInfoButtonViewModelImpl(
                    i18N = i18n,
                    label = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL) + ": "),
                    infoText = just(configurationOverrideJson),
                    clipboardUseCase = clipboardUseCase,
                    toastUseCase = toastUseCase
                ),
                JasperOpenConfigurationExplorerButtonViewModelImpl(
                    i18N = i18n,
                    label = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_EXPLORER_LABEL) + ": "),
                    configurationExplorerUseCase = configurationExplorerUseCase,
                    toastUseCase = toastUseCase,
                    playerConfiguration = playerConfiguration
                ),
            )
            else -> listOf(
                JasperDebugInfoTextViewModelImpl(info = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL) + ": ")),
                JasperDebugInfoTextViewModelImpl(info = just(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL) + ": " + configurationOverrideJson))
            )
        }
    }
}
