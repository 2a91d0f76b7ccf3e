/*
 * Builds the player's debug overlay: a list of rows showing version and device, playback URLs, the
 * player error, ad state, watch preferences, user interactions, configuration, the instance
 * snapshot, a debug-mode toggle, logs and a token invalidation action. The rows are built once by
 * buildAllItems, the first time `hidden` emits false, and each private helper adds one group,
 * often chosen by whether the platform is a TV. Most rows go through createDebugInfoButton, which
 * pairs a label publisher with a text publisher for the clipboard. On TV, long text goes through
 * createOpenInfoModalButton, which asks navigationDelegate to show a modal that closeModal later
 * dismisses. The close button, the BACK remote action and the Android TV close row all call
 * onClose.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.utils.withInitialValue
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.ImageResource
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import kotlin.time.Instant

/**
 * View model for the debug overlay. Most constructor values are only read when the rows are built,
 * or later by row callbacks. onShow goes only to the tvOS tab handler, and onClose is called by
 * every close path.
 */
internal class DebugOverlayViewModelImpl(
    private val korePlayerProperties: KorePlayerProperties,
    private val jasperVersionName: String,
    private val instanceSnapshotVersion: String,
    private val i18N: I18N,
    private val clipboardUseCase: JasperClipboardUseCase,
    private val toastUseCase: ToastUseCase,
    private val authTokenHandler: AuthTokenHandler,
    val encodedInstanceSnapshot: Publisher<String>,
    private val displayAdsUseCase: DisplayAdsUseCase,
    private val gamAdsUseCase: GAMAdsUseCase,
    private val configurationExplorerUseCase: ConfigurationExplorerUseCase,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val backendConfiguration: JasperBackendConfiguration,
    private val userInteractionLog: Publisher<List<Pair<Instant, JasperUserInteraction>>>,
    private val adEventLog: Publisher<List<Pair<Instant, JasperAdEvent>>>,
    override var hidden: Publisher<Boolean>,
    private val onShow: () -> Unit,
    private val onClose: () -> Unit,
) : MutableViewModel(), JasperDebugOverlayViewModel {

    /**
     * Read each time a modal opens or closes. While it is null, the `?.` calls make the modal view
     * and close actions do nothing, so the owner must set it before those rows can work.
     */
    override var navigationDelegate: JasperDebugOverlayNavigationDelegate? by weakAtomicReference()

    /**
     * filterValue drops empty metadata values, so this stream only emits once manifest metadata is
     * present. Until then, rows built on it show their withInitialValue text.
     */
    private val manifestUrl: Publisher<String> = korePlayerProperties.manifestMetadata
        .filterValue()
        .map { it.manifestUrl }

    /**
     * A missing playback metadata URL becomes a fixed English sentence. That sentence is both
     * displayed and copied, because the same stream feeds the label and infoText.
     */
    private val playbackMetadataUrl: Publisher<String> = korePlayerProperties.manifestMetadata
        .filterValue()
        .map { it.manifestUrlData.playbackMetadataUrl ?: "No playback metadata url provided" }

    /**
     * Read once at construction. Every platform branch below uses this captured value, so all rows
     * are built for one platform.
     */
    private val platform = korePlayerProperties.platformInformation.platform
    /**
     * Lazy, so the device description is only read when the version row or the tvOS handler first
     * needs it.
     */
    private val deviceModel: String by lazy { korePlayerProperties.platformInformation.deviceDescription }
    /**
     * Both configurations are taken from the same korePlayerProperties.configuration, one as the
     * brand configuration and one as its overrides. Each is computed only on first use.
     */
    private val brandConfiguration: JasperBrandConfiguration by lazy { ConfigurationHelper.getBrandConfiguration(korePlayerProperties.configuration) }
    private val overridesBrandConfiguration: JasperBrandConfiguration by lazy { ConfigurationHelper.getConfigurationOverrides(korePlayerProperties.configuration) }
    private val currentImaParameters: Publisher<JasperIMAParameters?> = korePlayerProperties.currentIMAParameters
    /**
     * prettyPrint makes the JSON that is shown and copied indented and multi-line, not a single
     * line.
     */
    private val json = Json { prettyPrint = true }
    /**
     * Serialized lazily, so the cost is paid when configurationItems first runs, which is when the
     * overlay first becomes visible.
     */
    private val brandConfigurationJson: String by lazy { json.encodeToString(JasperBrandConfiguration.serializer(), brandConfiguration) }
    private val overridesJson: String by lazy { json.encodeToString(JasperBrandConfiguration.serializer(), overridesBrandConfiguration) }
    /**
     * Created on first access to either tvOS button below. It gets onShow, which this class never
     * calls directly.
     */
    private val tvOsDebugTabHandler: TvOsDebugTabHandler by lazy {
        TvOsDebugTabHandler(i18N, jasperVersionName, deviceModel, onShow)
    }

    // Items are built once, the first time the overlay becomes visible
    override val elements: Publisher<List<ListItemViewModel>> =
        hidden
            .filter { !it }
            .first()
            .map { buildAllItems() }

    /**
     * Header close button. StateSelector supplies the normal and highlighted images, and pressing
     * it calls onClose, the same as the BACK key.
     */
    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON).just()
        imageResource = StateSelector<ImageResource>(
            JasperImageResource.CLOSE_SETTINGS_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        action =
            ViewModelAction { onClose() }.just()
    }

    /**
     * Both tvOS buttons come from one shared lazy handler, so reading either one creates it for
     * both.
     */
    override val tvOSDeviceModelButton by lazy {
        tvOsDebugTabHandler.tvOSDeviceModelButton
    }

    override val tvOSJasperVersionButton by lazy {
        tvOsDebugTabHandler.tvOSJasperVersionButton
    }

    /**
     * Used as the onClose of each modal built in createOpenInfoModalButton, so closing a modal
     * goes back through the delegate rather than onClose. onClose would close the whole overlay.
     */
    private fun closeModal() {
        navigationDelegate?.closeModal()
    }

    /**
     * Returning true reports the key as handled. BACK closes the overlay, and every other remote
     * action returns false.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { remoteAction ->
            if (remoteAction == JasperTvGenericRemoteAction.BACK) {
                onClose()
                true
            } else {
                false
            }
        }

    /**
     * The order of the addAll calls is the order of the rows on screen. Each helper returns an
     * empty list when its group does not apply to the platform, so the list only needs
     * concatenation.
     */
    private fun buildAllItems(): List<ListItemViewModel> {
        val items = buildList<ListItemViewModel> {
            addAll(closeButtonItems())
            addAll(versionAndDeviceItems())
            addAll(playbackUrlItems())
            addAll(errorItems())
            addAll(adItems())
            addAll(watchPreferencesItems())
            addAll(userInteractionItems())
            addAll(configurationItems())
            addAll(instanceSnapshotItems())
            addAll(debugActionItems())
            addAll(invalidateTokenItems())
        }

        return items
    }

    /**
     * On any platform other than ANDROID_TV the conditional yields null, and listOfNotNull turns
     * that into an empty list, so no close row is added.
     */
    private fun closeButtonItems(): List<ListItemViewModel> {
        val closeButton = DebugTvCloseButtonViewModelImpl { onClose() }
        return listOfNotNull(if (platform != JasperPlatform.ANDROID_TV) null else closeButton)
    }

    /**
     * Plain text rows with values that never change, so `.just()` emits each line once.
     */
    private fun versionAndDeviceItems(): List<ListItemViewModel> {
        return listOf(
            DebugInfoTextViewModelImpl(
                info = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_VERSION_LABEL)}: $jasperVersionName".just()
            ),
            DebugInfoTextViewModelImpl(
                info = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEVICE_MODEL)}: $deviceModel".just()
            )
        )
    }

    /**
     * The label shows the localized no-value text until metadata arrives. infoText is the raw URL
     * without the label prefix, so copying gives only the URL.
     */
    private fun playbackUrlItems(): List<ListItemViewModel> {
        return listOf(
            createDebugInfoButton(
                label = playbackMetadataUrl.map { i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_PLAYBACK_METADATA_URL_LABEL) + ": $it" }
                    .withInitialValue(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = playbackMetadataUrl,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
            createDebugInfoButton(
                label = manifestUrl.map { i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_MANIFEST_URL_LABEL) + ": $it" }
                    .withInitialValue(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)),
                infoText = manifestUrl,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            )
        )
    }

    /**
     * Returns the ad rows. listOfNotNull is needed because the first row is replaced by null on TV
     * platforms by takeIf. Every label starts with a localized no-value fallback, so the rows have
     * text before any ad data arrives.
     */
    private fun adItems(): List<ListItemViewModel> {
        // Pause and banner ad data both come from the current content metadata and configuration.
        // Several rows below map each result, one row per field.
        val pauseAdData = displayAdsUseCase.pauseAdData(
            korePlayerProperties.contentMetadata,
            korePlayerProperties.configuration
        )

        val bannerAdData = displayAdsUseCase.bannerAdData(
            korePlayerProperties.contentMetadata,
            korePlayerProperties.configuration
        )

        // The first entry is the CSAI ad event row. Its copy text is the whole ad event log, one
        // "instant - event" line per entry, and only the latest event type shows in the label.
        return listOfNotNull(
            createDebugInfoButton(
                label = korePlayerProperties.csaiAdEvent
                    .map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL)}: ${it.type}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL)}: None"),
                infoText = adEventLog.map { logs -> logs.joinToString("\n") { "${it.first} - ${it.second}" } },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL
            ).takeIf { !platform.isTv },

            createDebugInfoButton(
                label = currentImaParameters
                    .map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT)}: ${it?.adTag ?: i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT)}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}"),
                infoText = currentImaParameters.map { it?.adTag ?: "" },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),

            createDebugInfoButton(
                label = gamAdsUseCase.videoAdError.map { event ->
                    event.value?.let { error ->
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR,
                            "message" to "${error.properties.errorMessage} ${error.properties.code?.let { "($it)" } ?: ""}"
                        )
                    } ?: i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                }.withInitialValue(i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))),
                infoText = null,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),

            createDebugInfoButton(
                label = pauseAdData.map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT)}: ${it.adParameters.adUnit}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT)}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}"),
                infoText = pauseAdData.map { it.adParameters.adUnit },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
            createDebugInfoButton(
                label = pauseAdData.map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS)}: ${it.adParameters.customParams}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS)}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}"),
                infoText = pauseAdData.map { it.adParameters.customParams.toString() },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
            DebugInfoTextViewModelImpl(
                info = pauseAdData.map { i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE, "width" to it.adSize.width.toString(), "height" to it.adSize.height.toString()) }
                    .withInitialValue("${i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE, "width" to "0", "height" to "0")}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}")
            ),
            DebugInfoTextViewModelImpl(
                info = displayAdsUseCase.isPauseAdRequested
                    .map { optionalRequested ->
                        optionalRequested.value?.let {
                            // When the optional holds a value, its isRequested flag is shown as
                            // "true" or "false". An empty optional falls back to the no-value
                            // text, as the initial value does.
                            i18N.t(
                                JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED,
                                "message" to it.properties.isRequested.toString()
                            )
                        } ?: i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                    }.withInitialValue(i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))),
            ),
            createDebugInfoButton(
                label = displayAdsUseCase.pauseAdError.map { optionalError ->
                    optionalError.value?.let { error ->
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR,
                            "message" to "${error.properties.message} ${error.properties.code?.let { "($it)" } ?: ""}"
                        )
                    } ?: i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                }.withInitialValue(i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))),
                infoText = null,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),

            createDebugInfoButton(
                label = bannerAdData.map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT)}: ${it.adParameters.adUnit}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT)}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}"),
                infoText = bannerAdData.map { it.adParameters.adUnit },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
            createDebugInfoButton(
                label = bannerAdData.map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS)}: ${it.adParameters.customParams}" }
                    .withInitialValue("${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS)}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}"),
                infoText = bannerAdData.map { it.adParameters.customParams.toString() },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
            DebugInfoTextViewModelImpl(
                info = bannerAdData.map { i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE, "width" to it.adSize.width.toString(), "height" to it.adSize.height.toString()) }
                    .withInitialValue("${i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE, "width" to "0", "height" to "0")}: ${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}")
            ),
            DebugInfoTextViewModelImpl(
                info = displayAdsUseCase.isBannerAdRequested
                    .map { optionalRequested ->
                        optionalRequested.value?.let {
                            // Same shape as the pause-ad requested row, using the banner key and
                            // the banner request stream.
                            i18N.t(
                                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED,
                                "message" to it.properties.isRequested.toString()
                            )
                        } ?: i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                    }.withInitialValue(i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))),
            ),
            createDebugInfoButton(
                label = displayAdsUseCase.bannerAdError.map { optionalError ->
                    optionalError.value?.let { error ->
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR,
                            "message" to "${error.properties.message} ${error.properties.code?.let { "($it)" } ?: ""}"
                        )
                    } ?: i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))
                }.withInitialValue(i18N.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR, "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE))),
                infoText = null,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),

            createDebugInfoButton(
                label = korePlayerProperties.ssaiAdBreakErrors
                    .map { errors ->
                        val description = if (!errors.isNullOrEmpty()) {
                            // joinToString uses its default ", " separator. For example, an error
                            // with id a1, type T, code 402, message timeout, at 12.5 renders as
                            // `a1 T: [402] "timeout" @12.5s`. Without a code or a message it
                            // renders as `a1 T: @12.5s`.
                            errors.joinToString { error ->
                                val code = error.code?.let { " [$it]" } ?: ""
                                // Code and message carry their own leading space, so missing parts
                                // leave no double spaces.
                                val message = error.message?.let { " \"$it\"" } ?: ""
                                "${error.id} ${error.type}:$code$message @${error.timestampInSeconds}s"
                            }
                        } else {
                            // Both a null list and an empty list show the no-value text.
                            i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)
                        }

                        // The formatted description fills the "message" placeholder. With infoText
                        // null, createDebugInfoButton copies this same localized line.
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR,
                            "message" to description
                        )
                    }
                    .withInitialValue(
                        i18N.t(
                            JasperKWordTranslation.DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR,
                            "message" to i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)
                        )
                    ),
                infoText = null,
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
            ),
        )
    }

    /**
     * switchMap switches to the preferences stream of the newest content and drops the previous
     * one, so the row always reflects the content now loaded. No initial value is given, so
     * nothing shows until content metadata emits.
     */
    private fun watchPreferencesItems(): List<ListItemViewModel> = listOf(
            DebugInfoTextViewModelImpl(
                info = korePlayerProperties.contentMetadata
                    .filterValue()
                    .switchMap { contentMetadata ->
                        contentMetadata.spokenLanguage?.let {
                            // Preferences are only looked up when the content has a spoken
                            // language, which is passed as the original language. Otherwise the
                            // row reports NotSet at once.
                            watchPreferencesUseCase.getWatchPreferences(
                                contentId = contentMetadata.contentId,
                                originalLanguage = it
                            )
                        } ?: WatchPreferences.NotSet.just<WatchPreferences>()
                    }
                    .map {
                        // The when covers the Value and NotSet cases handled here. A different
                        // label key marks described video.
                        when (it) {
                            is WatchPreferences.Value -> {
                                val translation = if (it.isDescribedVideo) {
                                    JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_SET_DV
                                } else JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_SET

                                // Language codes are uppercased for display. A missing text track
                                // shows as "-", so "en" with no subtitles renders EN and -.
                                i18N.t(
                                    translation,
                                    "audioTrack" to it.audioTrackLanguageCode.uppercase(),
                                    "textTrack" to (it.textTrackLanguageCode ?: "-").uppercase()
                                )
                            }
                            WatchPreferences.NotSet -> {
                                i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_NOT_SET)
                            }
                        }
                    }
            ),
        )

    /**
     * The stack trace falls back to the no-value text when the error has none. On TV it is shown
     * in a modal behind a view button. Elsewhere it appears inline in the label and can be copied.
     */
    private fun errorItems(): List<ListItemViewModel> {
        return listOf(
            if (platform.isTv) {
                // The TV label is a fixed string, and the trace itself is only visible once the
                // modal opens.
                createOpenInfoModalButton(
                    label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_ERROR_STACK_TRACE).just(),
                    infoText = korePlayerProperties.jasperPlayerError
                        .map { it.stackTrace ?: i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE) },
                    openButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
                    copyButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
                    closeButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL
                )
            } else {
                // The non-TV label and copy text both come from jasperPlayerError and have no
                // initial value, so this row shows nothing until an error is emitted.
                createDebugInfoButton(
                    label = korePlayerProperties.jasperPlayerError
                        .map { "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_ERROR_STACK_TRACE)}: ${it.stackTrace ?: i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE)}" },
                    infoText = korePlayerProperties.jasperPlayerError
                        .map { it.stackTrace ?: i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE) },
                    buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
                )
            }
        )
    }

    /**
     * The interaction log is only offered on non-TV platforms. On TV this group contributes no
     * rows.
     */
    private fun userInteractionItems(): List<ListItemViewModel> {
        if (platform.isTv) {
            return emptyList()
        } else {
            return listOf(
                createDebugInfoButton(
                    label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_USER_INTERACTIONS_LABEL).just(),
                    infoText = userInteractionLog
                        .map {
                            // One line per logged interaction, as "instant - interaction", with
                            // lines joined by newlines for the clipboard.
                            it.joinToString("\n") { pair -> "${pair.first} - ${pair.second}" }
                        },
                    buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL
                )
            )
        }
    }

    /**
     * On TV, each configuration is behind a modal view button. Other platforms get inline copy
     * rows plus a button that opens the configuration explorer. Both branches read the lazy JSON
     * strings, so serialization happens here.
     */
    private fun configurationItems(): List<ListItemViewModel> {
        if (platform.isTv) {
            return listOf(
            createOpenInfoModalButton(
                label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL).just(),
                infoText = brandConfigurationJson.just(),
                openButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
                copyButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
                closeButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL
            ),
            createOpenInfoModalButton(
                label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL).just(),
                infoText = overridesJson.just(),
                openButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
                copyButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
                closeButtonLabel = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL
            ),
        )
        } else {
            // On non-TV platforms the labels end in ": " with no value, because the JSON is only
            // reachable through the copy action.
            return listOf(
            createDebugInfoButton(
                label = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL)}: ".just(),
                infoText = brandConfigurationJson.just(),
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
            ),
            createDebugInfoButton(
                label = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL)}: ".just(),
                infoText = overridesJson.just(),
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
            ),
            OpenConfigurationExplorerButtonViewModelImpl(
                i18N,
                "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_EXPLORER_LABEL)}: ".just(),
                configurationExplorerUseCase,
                toastUseCase,
                backendConfiguration
            )
        )
        }
    }

    /**
     * The return type is the mutable list item type because both row kinds here are built
     * directly. The caller adds them into the read-only list type.
     */
    private fun instanceSnapshotItems(): List<MutableListItemViewModel> {
        // Built once and shared by both branches, so the TV and non-TV version rows read the same.
        val versionLabel = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL)}: $instanceSnapshotVersion".just()

        // On TV only the version line is shown. Copying the encoded snapshot is offered only on
        // other platforms.
        if (platform.isTv) {
            return listOf(DebugInfoTextViewModelImpl(info = versionLabel))
        }
        return listOf(
            DebugInfoTextViewModelImpl(
                info = versionLabel,
            ),
            CopyInstanceSnapshotButtonViewModelImpl(
                i18N = i18N,
                label = "${i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL)}: ",
                encodedInstanceSnapshot = encodedInstanceSnapshot,
                clipboardUseCase = clipboardUseCase,
                toastUseCase = toastUseCase
            ),
        )
    }

    /**
     * Debug mode toggle and debug log row. Both read the global JasperConfiguration and
     * JasperLogger, not this instance's state.
     */
    private fun debugActionItems(): List<ListItemViewModel> = listOf(
        DebugActionButtonViewModelImpl(
            label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_LABEL).just(),
            actionBlock = JasperConfiguration.debugModeEnabled
                .map { debugModeEnabled ->
                    ViewModelAction {
                        // The action captures the value it was built from. Because map builds a
                        // new action on every emission, pressing always inverts the latest state,
                        // turning true into false.
                        JasperConfiguration.debugModeEnabled.value = !debugModeEnabled
                    }
                },
            buttonLabel = JasperConfiguration.debugModeEnabled.map {
                // The button text follows the same stream, so it updates right after each toggle.
                if (it) {
                    i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_ENABLED)
                } else {
                    i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_DISABLED)
                }
            },
            platform = platform
        ),

        createDebugInfoButton(
            label = JasperLogger.instance.debugLogStack.map {
                // An empty log stack is shown as logs disabled, not as an empty log.
                if (it.isEmpty()) {
                    i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_LOGS_DISABLED_LABEL) + ":"
                } else {
                    i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_LOGS_LABEL) + ":"
                }
            },
            infoText = JasperLogger.instance.debugLogStack.map {
                if (it.isEmpty()) {
                    i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_LOGS_DISABLED_MESSAGE)
                } else {
                    // Copies the stack before joining, and the copied text has one entry per line.
                    it.toList().joinToString(separator = "\n")
                }
            },
            buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
        ),
    )

    /**
     * Test action that replaces the current auth token's access token with a placeholder string.
     * It never calls the token handler for any other token kind.
     */
    private fun invalidateTokenItems(): List<ListItemViewModel> = listOf(
            DebugActionButtonViewModelImpl(
                label = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INVALIDATE_TOKEN_LABEL).just(),
                actionBlock = ViewModelAction {
                    // Reads the current state synchronously when pressed. A null state, a null
                    // inner value, or a token that is not JasperAuthToken.Value all result in
                    // null.
                    val token: JasperAuthToken.Value? = authTokenHandler.authTokenDataState
                        .value
                        ?.value()
                        ?.let { it as? JasperAuthToken.Value }

                    // Only a JasperAuthToken.Value gets past this check. Otherwise the action has
                    // no effect.
                    if (token is JasperAuthToken.Value) {
                        // copy keeps every other token field and replaces only accessToken. The
                        // handler then stores the result as the current token.
                        authTokenHandler.setAuthToken(
                            token.copy(accessToken = "EXPIRED_ACCESS_TOKEN")
                        )
                    }
                }.just(),
                buttonLabel = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INVALIDATE_TOKEN_BUTTON).just(),
                platform = platform
            ),
        )

    /**
     * Shared factory for copyable rows. A null infoText makes the label stream the copy text too,
     * which is how the ad error rows copy exactly what they display.
     */
    private fun createDebugInfoButton(
        label: Publisher<String>,
        infoText: Publisher<String>?,
        buttonLabel: JasperKWordTranslation,
    ): DebugInfoButtonViewModelImpl {
        // Every row gets the same i18N, clipboard, toast and platform, so only label, copy text
        // and button key vary between rows.
        return DebugInfoButtonViewModelImpl(
            label = label,
            buttonLabel = buttonLabel,
            infoText = infoText ?: label,
            i18N = i18N,
            clipboardUseCase = clipboardUseCase,
            toastUseCase = toastUseCase,
            platform = platform
        )
    }

    /**
     * Builds a button that opens a modal with the full text. A new modal view model is created on
     * each click, subscribing to the same label and infoText streams.
     */
    private fun createOpenInfoModalButton(
        label: Publisher<String>,
        infoText: Publisher<String>,
        openButtonLabel: JasperKWordTranslation,
        copyButtonLabel: JasperKWordTranslation,
        closeButtonLabel: JasperKWordTranslation,
    ): OpenInfoModalButtonViewModelImpl {
        // The click goes through navigationDelegate at click time, so nothing opens while it is
        // null. The modal's own close calls closeModal instead of closing the overlay.
        return OpenInfoModalButtonViewModelImpl(
            i18N = i18N,
            label = label,
            openButtonLabel = openButtonLabel,
            onClick = {
                navigationDelegate?.showModal(
                    DebugInfoModalViewModalImpl(
                        i18N = i18N,
                        label = label,
                        infoText = infoText,
                        clipboardUseCase = clipboardUseCase,
                        toastUseCase = toastUseCase,
                        copyButtonLabel = copyButtonLabel,
                        closeButtonLabel = closeButtonLabel,
                        platform = platform,
                        onClose = { closeModal() },
                    )
                )
            }
        )
    }
}
