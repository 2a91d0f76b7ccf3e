/*
 * Describes a settings panel as reactive view models: a publisher of whether a sub-menu is open, a
 * close button, a titled header with icon, and four tabs (quality levels, share, playback speeds,
 * advanced settings), each made of a tab button, a tooltip label and a nested content view model.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperSettingsViewModel : ViewModel {
    public val isSubMenuOpen: Publisher<Boolean>
    public val closeButton: ButtonViewModel

    public val title: LabelViewModel
    public val titleIcon: ImageViewModel

    public val qualityLevelsTabButton: ButtonViewModel
    public val qualityLevelsTooltip: LabelViewModel
    public val qualityLevels: JasperQualityLevelsViewModel

    public val shareTabButton: ButtonViewModel
    public val shareTabTooltip: LabelViewModel
    public val share: JasperShareViewModel

    public val playbackSpeedsTabButton: ButtonViewModel
    public val playbackSpeedsTooltip: LabelViewModel
    public val playbackSpeeds: JasperPlaybackSpeedsViewModel

    public val advancedSettingsTabButton: ButtonViewModel
    public val advancedSettingsTabTooltip: LabelViewModel
    public val advancedSettings: JasperAdvancedSettingsViewModel

    /**
     * Emits the current JasperSettingsTab, while all four content view models stay exposed
     * together no matter which tab is active.
     */
    public val activeTab: Publisher<JasperSettingsTab>
}
