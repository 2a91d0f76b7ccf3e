/*
 * Adapts one TeamLeadersStatData.Player into the player view model, building every property once
 * at construction from the player's fields, so changed data needs a new instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.TeamLeadersStatData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.Color

/**
 * The player's action is passed to the base view model constructor.
 */
internal class TeamLeadersStatPlayerViewModelImpl(player: TeamLeadersStatData.Player) :
    MutableRawValueViewModel(player.action),
    TeamLeadersStatPlayerViewModel {
    /**
     * Pairs the player's image URL with the sport player placeholder drawable resource.
     */
    override val image: ImageViewModel = remoteImage(
        player.imageUrl,
        localDrawableResource = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )
    override val color: Color = player.color
    override val value: LabelViewModel = MutableRawValueLabelViewModel(rawText = player.value)
    override val name: LabelViewModel = MutableRawValueLabelViewModel(rawText = player.name)
}
