/*
 * Builds the state for the player's settings panel: a close button, four tab buttons with
 * tooltips, a title and icon, and four child panels for quality levels, sharing, advanced settings
 * and playback speeds. Every value comes from the injected dependency provider or the translator,
 * and is exposed as a publisher that the view layer observes. The tab buttons only report a choice
 * through setActiveTab. The caller owns the activeTab and isSubMenuOpen streams passed back in,
 * and those two streams decide whether the advanced settings and playback speeds panels are shown.
 * Closing, from either the close button or the panel's own action, calls closeSettings and then
 * reports a CloseSettings user interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The class keeps no tab state of its own; setActiveTab and closeSubMenu are plain callbacks that
 * are handed on to the buttons and the playback speeds panel, never stored as fields.
 */
@Instrumented
internal class SettingsViewModelImpl(
    i18n: I18N,
    private val settingsDependencies: SettingsViewModelDependenciesProvider,
    override val activeTab: Publisher<JasperSettingsTab>,
    override val isSubMenuOpen: Publisher<Boolean>,
    setActiveTab: (JasperSettingsTab) -> Unit,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsViewModel {
    /**
     * The whole panel is hidden while the player floats or casts: for example, isFloating false
     * and isCasting true gives hidden true, and only false with false shows it.
     */
    override var hidden: Publisher<Boolean> = settingsDependencies.isFloating
        .safeCombine(settingsDependencies.isCasting)
        .map { (isFloating, isCasting) -> isFloating || isCasting }
    /**
     * Each button and label builder runs its configure function on the new model. The functions
     * take this view model explicitly so they can read settingsDependencies, which is a
     * constructor property and is already set when these initializers run.
     */
    override val closeButton = button { configureCloseButton(i18n, this@SettingsViewModelImpl, this) }
    override val qualityLevelsTabButton = button { configureQualityLevelsButton(this@SettingsViewModelImpl, i18n, setActiveTab, this) }
    override val shareTabButton = button { configureShareButton(this@SettingsViewModelImpl, i18n, setActiveTab, this) }
    override val advancedSettingsTabButton = button { configureAdvancedSettingsButton(i18n, this@SettingsViewModelImpl, setActiveTab, this) }
    override val playbackSpeedsTabButton = button { configurePlaybackSpeedsButton(this@SettingsViewModelImpl, i18n, setActiveTab, this) }
    override val title: MutableLabelViewModel = label { configureTitle(i18n, this) }
    override val qualityLevelsTooltip: MutableLabelViewModel = label { configureQualityLevelsTooltip(i18n, this) }
    override val playbackSpeedsTooltip: MutableLabelViewModel = label { configurePlaybackSpeedsTooltip(i18n, this) }
    override val shareTabTooltip: MutableLabelViewModel = label { configureShareTooltip(i18n, this) }
    override val advancedSettingsTabTooltip: MutableLabelViewModel = label { configureAdvancedSettingsTooltip(i18n, this) }
    override val titleIcon: MutableImageViewModel = image(JasperImageResource.SETTINGS_BUTTON)
    /**
     * The quality levels panel is given closeSettings, so choosing a level can close the whole
     * settings panel, whereas the playback speeds panel below only gets closeSubMenu.
     */
    override val qualityLevels = QualityLevelsViewModelImpl(
        isCasting = settingsDependencies.isCasting,
        qualityLevels = settingsDependencies.qualityLevels,
        selectedQualityLevel = settingsDependencies.selectedQualityLevel,
        platform = settingsDependencies.platform,
        setQualityLevel = settingsDependencies.setQualityLevel,
        closeSettings = settingsDependencies.closeSettings,
        i18N = i18n
    )
    /**
     * onShare routes every share choice through shareOption, so each share is turned into a user
     * interaction report here.
     */
    override val share = JasperShareViewModelImpl(
        shareUrl = settingsDependencies.shareUrl,
        embedUrl = settingsDependencies.embedUrl,
        shareSocialMediaConfiguration = settingsDependencies.shareSocialMediaConfiguration,
        pause = settingsDependencies.pause,
        onShare = this::shareOption,
        i18N = i18n,
        clipboardUseCase = settingsDependencies.clipboardUseCase
    )
    override val advancedSettings = AdvancedSettingsViewModelImpl(
        i18N = i18n,
        isAdvancedSettingsAvailable = settingsDependencies.isAdvancedSettingsAvailable,
        isDebugOverlayVisible = settingsDependencies.isDebugOverlayVisible,
        setDebugOverlayVisible = settingsDependencies.setDebugOverlayVisible,
        setPerformanceOverlayVisible = settingsDependencies.setPerformanceOverlayVisible,
        isPerformanceOverlayVisible = settingsDependencies.isPerformanceOverlayVisible,
        onUserInteraction = settingsDependencies.onUserInteraction
    ).apply {
        // Visibility is replaced after construction: the panel shows only when a sub-menu is open
        // and the active tab is ADVANCED_SETTINGS. For example, (true, SHARE) gives hidden true,
        // and (false, ADVANCED_SETTINGS) also gives hidden true.
        hidden = isSubMenuOpen.safeCombine(activeTab).map(::isAdvancedSettingsHidden)
    }

    override val playbackSpeeds = PlaybackSpeedsViewModelImpl(
        i18N = i18n,
        speeds = settingsDependencies.speeds,
        isCasting = settingsDependencies.isCasting,
        playbackSpeedFactor = settingsDependencies.playbackSpeedFactor,
        platform = settingsDependencies.platform,
        setPlaybackSpeed = settingsDependencies.setPlaybackSpeed,
        closeSubMenu = closeSubMenu
    ).apply {
        // Same rule as the advanced settings panel, keyed on PLAYBACK_SPEED instead.
        hidden = isSubMenuOpen.safeCombine(activeTab).map(::isPlaybackSpeedsHidden)
    }

    /**
     * The panel-level action performs the same close steps as the close button, through
     * onCloseSettingsAction.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction(::onCloseSettingsAction))

    /**
     * Builds the interaction with UserInteractionFactory from the chosen option and its URL and
     * passes it to onUserInteraction; nothing else happens on share here.
     */
    private fun shareOption(
        shareOption: ShareOption,
        url: String
    ) {
        settingsDependencies.onUserInteraction(UserInteractionFactory.shareOption(shareOption, url))
    }

    /**
     * Takes the pair emitted by combining isSubMenuOpen with activeTab and returns true, meaning
     * hidden, unless the sub-menu is open on the playback speed tab.
     */
    private fun isPlaybackSpeedsHidden(pair: Pair<Boolean, JasperSettingsTab>): Boolean {
        val isSubMenuOpen = pair.first
        val activeTab = pair.second
        return if (isSubMenuOpen) {
            activeTab != JasperSettingsTab.PLAYBACK_SPEED
        } else {
            true
        }
    }

    private fun configurePlaybackSpeedsButton(viewModel: SettingsViewModelImpl, translator: I18N, selectTab: (JasperSettingsTab) -> Unit, model: MutableButtonViewModel) {
        // The label is rebuilt on every playbackSpeedFactor emission, so it shows the current
        // speed, formatted by toFormattedPlaybackSpeed, inside the translated string.
        model.text = viewModel.settingsDependencies.playbackSpeedFactor
            .map { playbackSpeedFactor ->
                if (viewModel.settingsDependencies.platform.isWeb(false)) {
                    translator.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL, "speed" to playbackSpeedFactor.toFormattedPlaybackSpeed())
                } else {
                    translator.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL, "speed" to playbackSpeedFactor.toFormattedPlaybackSpeed())
                }
            }
        // Icon and gray tint are constant single-value streams, set once.
        model.imageResource = just(StateSelector(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON))
        model.tintColor = just(StateSelector(JasperColors.gray))
        // The button only selects the tab through the callback; opening the sub-menu and updating
        // activeTab are left to whoever owns those streams.
        model.action = just(
            ViewModelAction {
                selectTab(JasperSettingsTab.PLAYBACK_SPEED)
            }
        )
        // Visibility follows the provider's isPlaybackSpeedTabHidden stream directly.
        model.hidden = settingsDependencies.isPlaybackSpeedTabHidden
        model.accessibilityLabel = just(translator.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
    }

    /**
     * Tooltips and the title are translated once when the model is built and wrapped in just, so
     * each emits a single fixed string.
     */
    private fun configurePlaybackSpeedsTooltip(translator: I18N, model: MutableLabelViewModel) {
        model.text = just(translator[JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE])
    }

    /**
     * Unlike the playback speed button, this one sets no text or tint, only an icon, an action,
     * visibility and an accessibility label.
     */
    private fun configureQualityLevelsButton(viewModel: SettingsViewModelImpl, translator: I18N, selectTab: (JasperSettingsTab) -> Unit, model: MutableButtonViewModel) {
        model.imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_QUALITY_LEVELS_BUTTON))
        model.action = just(
            ViewModelAction {
                selectTab(JasperSettingsTab.QUALITY_LEVELS)
            }
        )
        // Hidden by the provider's isQualityLevelTabHidden stream.
        model.hidden = viewModel.settingsDependencies.isQualityLevelTabHidden
        model.accessibilityLabel = just(translator.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_QUALITY_BUTTON))
    }

    private fun configureQualityLevelsTooltip(translator: I18N, model: MutableLabelViewModel) {
        model.text = just(translator[JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE])
    }

    /**
     * Same shape as the quality levels button, but it selects SHARE and is hidden by
     * isShareTabHidden.
     */
    private fun configureShareButton(viewModel: SettingsViewModelImpl, translator: I18N, selectTab: (JasperSettingsTab) -> Unit, model: MutableButtonViewModel) {
        model.imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON))
        model.action = just(
            ViewModelAction {
                selectTab(JasperSettingsTab.SHARE)
            }
        )
        model.hidden = viewModel.settingsDependencies.isShareTabHidden
        model.accessibilityLabel = just(translator.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_SHARE_BUTTON))
    }

    private fun configureShareTooltip(translator: I18N, model: MutableLabelViewModel) {
        model.text = just(translator.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE))
    }

    private fun configureTitle(translator: I18N, model: MutableLabelViewModel) {
        model.text = just(translator.get(JasperKWordTranslation.SETTINGS_TITLE))
    }

    /**
     * Used as the ViewModelAction handler, so it receives the action's argument and ignores it;
     * closeSettings runs before the CloseSettings interaction is reported.
     */
    private fun onCloseSettingsAction(v: Any?) {
        settingsDependencies.closeSettings()
        settingsDependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
    }

    /**
     * Mirrors isPlaybackSpeedsHidden: the panel is hidden unless the sub-menu is open and the
     * active tab is ADVANCED_SETTINGS.
     */
    private fun isAdvancedSettingsHidden(pair: Pair<Boolean, JasperSettingsTab>): Boolean {
        val isSubMenuOpen = pair.first
        val activeTab = pair.second
        return if (isSubMenuOpen) {
            activeTab != JasperSettingsTab.ADVANCED_SETTINGS
        } else {
            true
        }
    }

    private fun configureAdvancedSettingsButton(translator: I18N, viewModel: SettingsViewModelImpl, selectTab: (JasperSettingsTab) -> Unit, model: MutableButtonViewModel) {
        model.imageResource = just(StateSelector(JasperImageResource.ADVANCED_SETTINGS_BUTTON))
        model.text = just(translator[JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL])
        model.action = just(
            ViewModelAction {
                selectTab(JasperSettingsTab.ADVANCED_SETTINGS)
            }
        )
        model.tintColor = just(StateSelector(JasperColors.gray))
        model.accessibilityLabel = just(translator.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON))
        // reverse() inverts the availability stream, so the button is hidden exactly when advanced
        // settings are unavailable.
        model.hidden = viewModel.settingsDependencies.isAdvancedSettingsAvailable.reverse()
    }

    /**
     * The tooltip reuses the tab button label key, so the button and its tooltip show the same
     * text.
     */
    private fun configureAdvancedSettingsTooltip(translator: I18N, model: MutableLabelViewModel) {
        model.text = just(translator[JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL])
    }

    private fun configureCloseButton(translator: I18N, viewModel: SettingsViewModelImpl, model: MutableButtonViewModel) {
        model.accessibilityLabel = just(translator[JasperKWordTranslation.ACCESSIBILITY_SETTINGS_CLOSE_BUTTON])
        // The selector is given two image resources, the plain close icon and a highlighted one,
        // so the view can swap images by button state.
        model.imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_SETTINGS_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        // Repeats onCloseSettingsAction's steps in the same order, closing first and then
        // reporting CloseSettings.
        model.action = just(ViewModelAction {
            viewModel.settingsDependencies.closeSettings()
            viewModel.settingsDependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
        })
    }
}
