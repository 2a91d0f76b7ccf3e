/*
 * Builds the player's control overlay model by exposing one view model per overlay control, as
 * JasperControlOverlayViewModel requires. Buttons, the seek bar, the volume control and the
 * remote-control list are created through the injected factory only when first read. Every tooltip
 * label except the play/pause one is created during construction, and a private bind helper sets
 * its text. Most tooltip texts are fixed strings looked up once from I18N, while the fullscreen
 * tooltip follows the player's fullscreen state. Whether the custom brand zone is shown is decided
 * once, from the player configuration captured at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isCustomBrandOverlayZoneEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * The factory and isSettingsMenuEmpty are not stored as fields; they are reached only through the
 * lazy blocks that capture them. i18n is only read by initializers that run during construction.
 */
@Instrumented
open class ControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    i18n: I18N,
    private val player: KorePlayerEngine,
    isSettingsMenuEmpty: Publisher<Boolean>,
) : MutableViewModel(),
    JasperControlOverlayViewModel {
    /**
     * The text is looked up once and wrapped with just(), so this publisher carries that one
     * string. Because the property is a var, assigning a new publisher is the way to change it.
     */
    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER).just()
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        ViewModelAccessibilityHint(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER_HINT),
        ).just()

    /**
     * Read once from the player's configuration at construction and never refreshed; it may be
     * null. It must stay declared above customBrandZoneVisible, because Kotlin runs property
     * initializers in declaration order and that initializer reads this value.
     */
    internal val playerConfiguration: JasperBrandPlayerConfiguration? =
        player.configuration.playerConfiguration

    /**
     * Each by-lazy property calls its factory method on first read and returns the same instance
     * afterwards. Kotlin's default lazy is synchronized, so concurrent first reads still yield a
     * single instance.
     */
    override val seekBar: JasperSeekBarViewModel by lazy {
        overlayViewModelFactory.createSeekBar()
    }

    override val playPauseButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createPlayPauseButton()
    }
    /**
     * This is the only tooltip obtained from the factory and created lazily; all other tooltips
     * are built by this class's own bind helpers.
     */
    override val playPauseButtonTooltip: LabelViewModel by lazy {
        overlayViewModelFactory.createPlayPauseButtonTooltip()
    }

    override val liveIndicator: ButtonViewModel by lazy {
        overlayViewModelFactory.createLiveIndicator()
    }

    override val tvGoToLiveButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createTvGoToLiveButton()
    }

    override val infoButton: JasperPanelButtonViewModel by lazy {
        overlayViewModelFactory.createInfoPanelButton()
    }

    override val contentTitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentTitle()
    }

    override val contentMainTitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentMainTitle()
    }

    override val contentSeriesSubtitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentSeriesSubtitle()
    }

    override val fullscreenButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createFullscreenButton()
    }

    override val skipForwardButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createSkipForwardButton()
    }
    override val skipBackwardButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createSkipBackwardButton()
    }

    override val describedVideoButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createDescribedVideoButton()
    }

    override val multiplexButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createMultiplexButton()
    }

    override val castButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createCastButton()
    }

    override val airplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createAirplayButton()
    }

    override val fakeAirplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createFakeAirplayButton()
    }

    override val airplayMessage: LabelViewModel by lazy {
        overlayViewModelFactory.createAirplayMessageLabel()
    }

    override val closeFloatPlayerButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createCloseFloatPlayerButton()
    }

    override val contentSwitcherButton: JasperPanelButtonViewModel by lazy {
        overlayViewModelFactory.createContentSwitcherPanelButton()
    }

    /**
     * Tooltips use plain initializers rather than lazy, so label(...) is called while the object
     * is constructed. The block receives the new MutableLabelViewModel as this and hands it to a
     * bind helper, which sets its text.
     */
    override val contentSwitcherButtonTooltip: LabelViewModel = label {
        bindEpisodeListTooltip(i18n, this)
    }

    override val textTrackButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createTextTrackButton()
    }

    override val nextContentButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createNextContentButton()
    }

    override val restartButton: JasperButtonListItemViewModel by lazy {
        overlayViewModelFactory.createRestartButton()
    }

    override val volumeControl: JasperVolumeControlViewModel by lazy {
        overlayViewModelFactory.createVolumeControl()
    }

    override val skipForwardButtonTooltip: LabelViewModel = label {
        bindSkipForwardTooltip(i18n, this)
    }

    override val skipBackwardButtonTooltip: LabelViewModel = label {
        bindSkipBackwardTooltip(i18n, this)
    }

    override val describedVideoButtonTooltip: LabelViewModel = label {
        bindDescribedVideoTooltip(i18n, this)
    }

    override val infoButtonTooltip: LabelViewModel = label {
        bindInfoTooltip(i18n, this)
    }

    override val fullScreenButtonTooltip: LabelViewModel = label {
        bindFullscreenTooltip(i18n, this)
    }

    override val textTrackButtonTooltip: LabelViewModel = label {
        bindTextTrackTooltip(i18n, this)
    }

    override val restartButtonTooltip: LabelViewModel = label {
        bindRestartTooltip(i18n, this)
    }

    override val nextContentButtonTooltip: LabelViewModel = label {
        bindNextContentTooltip(i18n, this)
    }

    override val languageButtonTooltip: LabelViewModel = label {
        bindLanguagesTooltip(i18n, this)
    }

    override val castButtonTooltip: LabelViewModel = label {
        bindCastTooltip(i18n, this)
    }

    override val pictureInPictureButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createPictureInPictureButton()
    }

    override val pictureInPictureButtonTooltip: LabelViewModel = label {
        bindPictureInPictureTooltip(i18n, this)
    }

    /**
     * isSettingsMenuEmpty is used only here. It is handed to the factory as-is, on the first read
     * of settingsButton.
     */
    override val settingsButton: JasperPanelButtonViewModel by lazy {
        overlayViewModelFactory.createSettingsPanelButton(isSettingsMenuEmpty)
    }

    override val settingsButtonTooltip: LabelViewModel = label {
        bindSettingsTooltip(i18n, this)
    }

    override val shareButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createShareButton()
    }

    override val shareButtonTooltip: LabelViewModel = label {
        bindShareTooltip(i18n, this)
    }

    override val displayModeButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createDisplayModeButton()
    }

    override val backButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createBackButton()
    }

    /**
     * Reading this forces creation of both skip buttons through their own lazy delegates. Their
     * hidden publishers are passed in, so the factory's control list can depend on those buttons'
     * visibility.
     */
    override val remoteControls: Publisher<List<JasperPlayerControl>> by lazy {
        overlayViewModelFactory.createRemoteControls(
            this.skipForwardButton.hidden,
            this.skipBackwardButton.hidden,
        )
    }

    override val languageButton: JasperPanelButtonViewModel by lazy {
        overlayViewModelFactory.createLanguagePanelButton()
    }

    /**
     * Computed once from the captured configuration and wrapped with just(). The zone's visibility
     * therefore stays fixed for this instance, even if the player's configuration changes later.
     */
    private val customBrandZoneVisible: Publisher<Boolean> =
        playerConfiguration.isCustomBrandOverlayZoneEnabled().just()

    /**
     * The getter returns the same stored publisher on every read instead of rebuilding it.
     */
    override val isCustomBrandZoneVisible: Publisher<Boolean>
        get() = customBrandZoneVisible

    /**
     * Delegates to the seek bar, creating it on this call if seekBar has not been read yet. The
     * caller's CancellableManager is passed through unchanged.
     */
    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        seekBar.startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager)
    }

    /**
     * Like most bind helpers below, this assigns a single-value publisher built from one I18N
     * lookup, so the tooltip text stays fixed for the life of the label.
     */
    private fun bindSettingsTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_SETTINGS).just()
    }

    private fun bindShareTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_SHARE).just()
    }

    private fun bindSkipForwardTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_FORWARD_10)
                .just()
    }

    private fun bindSkipBackwardTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_REWIND_10)
                .just()
    }

    private fun bindTextTrackTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS)
                .just()
    }

    private fun bindDescribedVideoTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_DESCRIBED_VIDEO)
                .just()
    }

    /**
     * Unlike the other tooltips, this one follows player.isFullscreen. Each emitted value is
     * mapped to a text: for example, true yields the TOOLTIP_EXIT_FULLSCREEN string and false
     * yields the TOOLTIP_FULLSCREEN string.
     */
    private fun bindFullscreenTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        val flow =
            player.isFullscreen.map {
                if (it) {
                    i18n.get(
                        JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN,
                    )
                } else {
                    i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
                }
            }
        // The label's text publisher is the mapped stream itself, so the I18N lookup is repeated
        // for each emitted fullscreen state rather than done once.
        model.text = flow
    }

    private fun bindInfoTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_INFO).just()
    }

    private fun bindRestartTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_RESTART).just()
    }

    private fun bindNextContentTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT)
                .just()
    }

    /**
     * Sets the text of contentSwitcherButtonTooltip. The helper's name and its key refer to the
     * episode list, while the button it serves is the content switcher.
     */
    private fun bindEpisodeListTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_EPISODE_LIST)
                .just()
    }

    private fun bindPictureInPictureTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_PICTURE_IN_PICTURE)
                .just()
    }

    private fun bindLanguagesTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_LANGUAGES)
                .just()
    }

    /**
     * Bound to castButtonTooltip. This class defines no tooltip property for airplayButton,
     * fakeAirplayButton or airplayMessage.
     */
    private fun bindCastTooltip(
        i18n: I18N,
        model: MutableLabelViewModel,
    ) {
        model.text =
            i18n.get(JasperKWordTranslation.TOOLTIP_CAST_BUTTON)
                .just()
    }
}
