/*
 * Declares what a player-details widget exposes: big and small team-logo images, a player image, a
 * team color, the player's name, a highlighted stat, a list of stat labels and a label for when
 * data is missing.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color

interface WidgetPlayerDetailsViewModel : ViewModel {

    val bigTeamLogo: ImageViewModel
    val smallTeamLogo: ImageViewModel
    val playerImage: ImageViewModel
    val teamColor: Color
    val playerName: LabelViewModel
    val highlightedStat: LabelViewModel
    val playerStats: ListViewModel<LabelListItemViewModel>
    val emptyLabel: LabelViewModel
}
