/*
 * Builds the HDR settings submenu from a title, an icon and two fixed options, On and Off. Both
 * options read the same isHDREnabled publisher, and the Off item reads it through a negating map,
 * so for each emitted value exactly one option shows as selected. Choosing an option passes its
 * value to setHDREnabled, closes the whole settings screen and reports a CloseSettings user
 * interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperHDRSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

/**
 * Only closeSubMenu is handed to the base class, while the options use closeSettings instead.
 */
internal class HDRSettingsViewModelImpl(
    i18N: I18N,
    isHDREnabled: Publisher<Boolean>,
    private val setHDREnabled: (Boolean) -> Unit,
    closeSettings: () -> Unit,
    closeSubMenu: () -> Unit,
    platform: JasperPlatform,
    onUserInteraction: (JasperUserInteraction) -> Unit,
) : SettingsSubMenuViewModelImpl(i18N, closeSubMenu),
    JasperHDRSettingsViewModel {
    /**
     * The publisher that is passed in is exposed unchanged, and the options below read it through
     * this property.
     */
    override val isHDREnabled: Publisher<Boolean> = isHDREnabled

    override val titleIcon = image(JasperImageResource.HDR_ICON)

    /**
     * The translation is read once, at construction, and wrapped as a single-value publisher.
     */
    override val title = label { text = i18N[JasperKWordTranslation.SETTINGS_HDR_TITLE].just() }

    /**
     * Inside apply, a plain this refers to the list view model, so the enabled flag needs the
     * labelled this@HDRSettingsViewModelImpl.
     */
    override val options = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // just wraps the two-element list in a publisher with a single value, so the options never
        // change after construction.
        elements = listOf(
            OptionListItemViewModelImpl(
                JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                true,
                i18N,
                i18N[JasperKWordTranslation.SETTINGS_HDR_ON],
                isSelected = this@HDRSettingsViewModelImpl.isHDREnabled,
                accessibilityTag = "hdr_on",
                platform = platform,
                onSelectionAction = {
                    setHDREnabled(true)
                    closeSettings()
                    onUserInteraction(JasperUserInteraction.CloseSettings)
                },
            ),
            OptionListItemViewModelImpl(
                JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                true,
                i18N,
                i18N[JasperKWordTranslation.SETTINGS_HDR_OFF],
                isSelected = this@HDRSettingsViewModelImpl.isHDREnabled.map { !it },
                accessibilityTag = "hdr_off",
                platform = platform,
                onSelectionAction = {
                    setHDREnabled(false)
                    closeSettings()
                    onUserInteraction(JasperUserInteraction.CloseSettings)
                },
            ),
        ).just()
    }
}
