/*
 * Builds the view model for the player's settings panel: a close button, tab buttons, tooltips and
 * four child panels. Values from the dependencies provider feed these bindings as publishers. The
 * caller owns the tab state: activeTab and isSubMenuOpen arrive as streams, and clicks go back out
 * through the setActiveTab and closeSubMenu callbacks. The advanced-settings and playback-speed
 * panels are shown only when a submenu is open and their own tab is active. Every close path
 * closes the settings first and then reports a CLOSE_SETTINGS interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * activeTab and isSubMenuOpen are only read here, and tab changes leave only through setActiveTab,
 * so the new tab reaches the UI only when the caller's activeTab publisher emits it.
 */
internal class JasperSettingsViewModelImpl(
    i18n: I18N,
    internal val settingsDependencies: JasperSettingsViewModelDependenciesProvider,
    override val activeTab: Publisher<JasperSettingsTab>,
    override val isSubMenuOpen: Publisher<Boolean>,
    setActiveTab: (JasperSettingsTab) -> Unit,
    closeSubMenu: () -> Unit,
) : MutableViewModel(), JasperSettingsViewModel {

    // The settings are hidden while the player is floating or casting
    override var hidden: Publisher<Boolean> =
        settingsDependencies.isFloating.safeCombine(settingsDependencies.isCasting).map { (isFloating, isCasting) ->
            isFloating || isCasting
        }

    override val closeButton =
        button {
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_CLOSE_BUTTON).just()
            imageResource = StateSelector(
                JasperImageResource.CLOSE_SETTINGS_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            ).just()
            // The settings are closed before the interaction is reported, the same order the
            // panel-level action below uses.
            action = ViewModelAction {
                settingsDependencies.closeSettings.invoke()
                settingsDependencies.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
            }.just()
        }

    override val qualityLevelsTabButton =
        button {
            imageResource = StateSelector(JasperImageResource.SETTING_TAB_QUALITY_LEVELS_BUTTON).just()
            // The tab buttons only forward their tab to setActiveTab; whether a child panel then
            // shows also depends on the caller's isSubMenuOpen stream.
            action = ViewModelAction { setActiveTab(JasperSettingsTab.QUALITY_LEVELS) }.just()
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_QUALITY_BUTTON).just()
        }

    override val shareTabButton =
        button {
            imageResource = StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON).just()
            action = ViewModelAction { setActiveTab(JasperSettingsTab.SHARE) }.just()
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_SHARE_BUTTON).just()
        }

    override val advancedSettingsTabButton =
        button {
            imageResource = StateSelector(JasperImageResource.ADVANCED_SETTINGS_BUTTON).just()
            text = i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL).just()
            action = ViewModelAction { setActiveTab(JasperSettingsTab.ADVANCED_SETTINGS) }.just()
            tintColor = StateSelector(JasperColors.gray).just()
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON).just()
            // The button is hidden when advanced settings are unavailable: an emitted true becomes
            // hidden = false, and false becomes hidden = true.
            hidden = settingsDependencies.isAdvancedSettingsAvailable.reverse()
        }

    override val playbackSpeedsTabButton =
        button {
            // The text is rebuilt on each playbackSpeedFactor emission. Both branches pass the
            // same formatted speed under the "speed" placeholder, and only the translation key
            // differs. On the web the option label is used, elsewhere the tab button label.
            text = settingsDependencies.playbackSpeedFactor.map {
                if (settingsDependencies.platform.isWeb(false)) {
                    i18n.t(
                        JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL,
                        "speed" to it.toFormattedPlaybackSpeed()
                    )
                } else {
                    i18n.t(
                        JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL,
                        "speed" to it.toFormattedPlaybackSpeed()
                    )
                }
            }
            imageResource = StateSelector(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON).just()
            tintColor = StateSelector(JasperColors.gray).just()
            action = ViewModelAction {
                setActiveTab(JasperSettingsTab.PLAYBACK_SPEED)
            }.just()
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON).just()
        }

    override val title = label {
        text = i18n.get(JasperKWordTranslation.SETTINGS_TITLE).just()
    }

    override val qualityLevelsTooltip = label {
        text = i18n.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE).just()
    }

    override val playbackSpeedsTooltip = label {
        text = i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE).just()
    }

    override val shareTabTooltip = label {
        text = i18n.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE).just()
    }

    override val advancedSettingsTabTooltip = label {
        // The tooltip reuses the translation key that the advanced tab button uses for its visible
        // text.
        text = i18n.get(JasperKWordTranslation.SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL).just()
    }

    override val titleIcon = image(JasperImageResource.SETTINGS_BUTTON)

    /**
     * No hidden binding is set on this panel here, unlike the advanced-settings and playback-speed
     * panels below.
     */
    override val qualityLevels = JasperQualityLevelsViewModelImpl(
        settingsDependencies.isCasting,
        settingsDependencies.qualityLevels,
        settingsDependencies.selectedQualityLevel,
        settingsDependencies.setQualityLevel,
        settingsDependencies.closeSettings,
        settingsDependencies.onUserInteraction,
        i18n,
    )

    /**
     * onShare is passed as a function reference, so share choices made in the child panel are
     * reported through this class's onUserInteraction.
     */
    override val share = JasperShareViewModelImpl(
        settingsDependencies.shareUrl,
        settingsDependencies.embedUrl,
        settingsDependencies.shareSocialMediaConfiguration,
        settingsDependencies.pause,
        ::onShare,
        i18n,
        settingsDependencies.clipboardUseCase
    )

    override val advancedSettings = JasperAdvancedSettingsViewModelImpl(
        i18n,
        settingsDependencies.isAdvancedSettingsAvailable,
        settingsDependencies.isDebugOverlayVisible,
        settingsDependencies.setDebugOverlayVisible,
        settingsDependencies.onUserInteraction
    ).also {
        // A panel is shown only when both conditions hold. With isSubMenuOpen = true and tab =
        // ADVANCED_SETTINGS, hidden is false. With tab = SHARE, or with the submenu closed, hidden
        // is true.
        it.hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, tab) ->
            !isSubMenuOpen || tab != JasperSettingsTab.ADVANCED_SETTINGS
        }
    }

    /**
     * closeSubMenu is handed to this child so it can leave the submenu without closing the whole
     * settings panel, which it closes through closeSettings.
     */
    override val playbackSpeeds = JasperPlaybackSpeedsViewModelImpl(
        settingsDependencies.speeds,
        settingsDependencies.isCasting,
        settingsDependencies.playbackSpeedFactor,
        settingsDependencies.setPlaybackSpeed,
        closeSubMenu,
        settingsDependencies.closeSettings,
        i18n
    ).also {
        // This uses the same rule as the advanced-settings panel, keyed on PLAYBACK_SPEED: hidden
        // unless the submenu is open and that tab is active.
        it.hidden = isSubMenuOpen.safeCombine(activeTab).map { (isSubMenuOpen, tab) ->
            !isSubMenuOpen || tab != JasperSettingsTab.PLAYBACK_SPEED
        }
    }

    /**
     * This panel-level action repeats the close button's two steps in the same order. Both paths
     * therefore close the settings and report CLOSE_SETTINGS identically.
     */
    override var action: Publisher<ViewModelAction> =
        ViewModelAction {
            settingsDependencies.closeSettings.invoke()
            settingsDependencies.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
        }.just()

    /**
     * This packs the chosen option and its text into one interaction through
     * UserInteractionFactory.shareOption and forwards it to the same callback the other panels
     * use.
     */
    private fun onShare(shareOption: ShareOption, shareText: String) {
        settingsDependencies.onUserInteraction.invoke(
            UserInteractionFactory.shareOption(shareOption, shareText)
        )
    }
}
