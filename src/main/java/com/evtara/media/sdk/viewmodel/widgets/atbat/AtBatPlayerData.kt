/*
 * Holds what a player panel shows: title, rich-text name and stats, image URLs and a team action
 * that defaults to none.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText

data class AtBatPlayerData(
    val title: String? = null,
    val name: RichText? = null,
    val stats: RichText? = null,
    val teamLogoUrl: String? = null,
    val playerImageUrl: String? = null,
    val teamAction: ViewModelAction = ViewModelAction.none
) {
    /**
     * Only title and name decide validity; stats and URLs may stay null.
     */
    val isInvalid: Boolean = title == null || name == null
}
