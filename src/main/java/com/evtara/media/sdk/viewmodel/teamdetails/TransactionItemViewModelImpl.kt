/*
 * Builds one row of a team's transaction list from raw values fixed at construction: a player
 * image with a placeholder resource, a name label and a description label. The tap action exists
 * only when a player identifier is given, and tapping forwards that identifier to the team-details
 * listener. Without an identifier, a null action is passed to the base view model.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

open class TransactionItemViewModelImpl(
    id: String,
    playerImageUrl: String?,
    playerName: String,
    description: String,
    playerIdentifier: PlayerIdentifier?,
    teamDetailsListener: TeamDetailsListener,
) : MutableRawValueViewModel(
    // Only players with a known identifier can be opened
    playerIdentifier?.let { identifier ->
        ViewModelAction {
            teamDetailsListener.navigateToPlayerDetails(identifier)
        }
    }
), TeamPlayerItemViewModel {
    // Declared var, so the id used to compare list items can be reassigned after creation.
    override var comparableId: String = id
    // The URL may be null, because the factory only looks one up for players with an SEO id. The
    // placeholder resource is passed alongside it.
    override val playerImage: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = playerImageUrl,
        rawPlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )
    override val playerName: LabelViewModel = MutableRawValueLabelViewModel(playerName)
    override val description: LabelViewModel = MutableRawValueLabelViewModel(description)
}
