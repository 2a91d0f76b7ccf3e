package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

/**
 * tvOS-specific extra language option.
 *
 * This is a simple data structure to represent an option in the extra languages menu on tvOS.
 *
 * @property label The text of the option.
 * @property isSelected Whether or not the option is currently selected.
 * @property track The extra audio track of the option. This can be `null` when an option is used
 * to denote that the content should not have any extra audios.
 * @property action The action to set the option as the current selected option.
 *
 */
@JasperInternalAPI
data class JasperExtraLanguageOptionTvOS(
    val label: String,
    val isSelected: Boolean,
    val track: JasperPlayerTrack.ExtraAudio?,
    val action: () -> Unit
)
