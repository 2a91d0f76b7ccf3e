/*
 * Builds a player-details widget from PlayerDetailsData, setting each child's visibility from
 * which fields are null. A null player name hides name, stat and stats and shows only the empty
 * label. A team logo without a player image shows the big logo instead of the small logo and
 * player image.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.components.listLabel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.text.RichText

/**
 * The whole widget hides if either flag is true.
 */
class WidgetPlayerDetailsViewModelImpl(playerDetailsData: PlayerDetailsData, isInvalid: Boolean, hidden: Boolean) : MutableRawValueViewModel(
    hidden = isInvalid || hidden
), WidgetPlayerDetailsViewModel {
    private val playerNameMissing = playerDetailsData.playerName == null
    /**
     * Logo set and image null gives true; both set, or logo null, gives false.
     */
    private val teamLogoOnly = playerDetailsData.teamLogoUrl != null && playerDetailsData.playerImageUrl == null

    /**
     * Shown only in logo-only mode; the small logo takes the opposite flag, so exactly one logo is
     * visible.
     */
    override val bigTeamLogo =
        MutableRawValueImageViewModel(
            rawUrl = playerDetailsData.teamLogoUrl,
            rawHidden = !teamLogoOnly,
            rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
        )
    override val smallTeamLogo =
        MutableRawValueImageViewModel(
            rawUrl = playerDetailsData.teamLogoUrl,
            rawHidden = teamLogoOnly,
            rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
        )
    /**
     * If both URLs are null, teamLogoOnly is false, so this and the small logo stay visible with
     * null URLs.
     */
    override val playerImage =
        MutableRawValueImageViewModel(
            rawUrl = playerDetailsData.playerImageUrl,
            rawHidden = teamLogoOnly,
            rawPlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
        )
    override val teamColor = playerDetailsData.teamColor
    override val playerName =
        MutableRawValueLabelViewModel(
            rawText = playerDetailsData.playerName,
            rawHidden = playerNameMissing
        )
    /**
     * A stat without a player name stays hidden.
     */
    override val highlightedStat =
        MutableRawValueLabelViewModel(
            rawText = playerDetailsData.playerHighlightedStat,
            rawHidden = playerDetailsData.playerHighlightedStat == null || playerNameMissing
        )
    /**
     * Each stat becomes a label from its plain text, then the rich text itself is set on the item;
     * hidden when empty or the name is missing.
     */
    override val playerStats =
        MutableRawValueListViewModel<LabelListItemViewModel>(
            rawElements = playerDetailsData.playerStats.map { richText ->
                listLabel(richText.text) { richText.applyTo(this) }
            },
            rawHidden = playerDetailsData.playerStats.isEmpty() || playerNameMissing
        )
    /**
     * The inverse of the name rule: visible only when the player name is null.
     */
    override val emptyLabel =
        MutableRawValueLabelViewModel(
            rawText = playerDetailsData.emptyLabel,
            rawHidden = !playerNameMissing
        )

    /**
     * The list item takes rich text as a stream, so the value is wrapped as a single-value stream.
     */
    private fun RichText.applyTo(labelListItemViewModel: MutableLabelListItemViewModel) {
        labelListItemViewModel.richText = just(this)
    }
}
