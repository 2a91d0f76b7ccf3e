/*
 * Turns an AtBatPlayerData into a player panel by building one label or image child per field,
 * each hiding itself when its source field is missing. The panel as a whole hides when the data is
 * flagged invalid or the caller asks it to hide.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AtBatPlayerViewModelImpl(
    atBatPlayerData: AtBatPlayerData,
    hidden: Boolean = false
) : MutableRawValueViewModel(hidden = atBatPlayerData.isInvalid || hidden),
    AtBatPlayerViewModel {
    /**
     * The logo hides on a null or empty URL; the team action is attached to the logo image.
     */
    override val teamLogo: ImageViewModel =
        MutableRawValueImageViewModel(
            rawUrl = atBatPlayerData.teamLogoUrl,
            rawAction = atBatPlayerData.teamAction,
            rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
            rawHidden = atBatPlayerData.teamLogoUrl.isNullOrEmpty()
        )
    override val title: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = atBatPlayerData.title,
            rawHidden = atBatPlayerData.title.isNullOrEmpty()
        )
    /**
     * Unlike title, name and stats use rich text and hide only on null, so an empty value is not
     * hidden here.
     */
    override val name: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawRichText = atBatPlayerData.name,
            rawHidden = atBatPlayerData.name == null
        )
    override val stats: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawRichText = atBatPlayerData.stats,
            rawHidden = atBatPlayerData.stats == null
        )
    /**
     * Hidden only when the URL is null; an empty string does not hide it.
     */
    override val playerImage: ImageViewModel =
        MutableRawValueImageViewModel(
            rawUrl = atBatPlayerData.playerImageUrl,
            rawPlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
            rawHidden = atBatPlayerData.playerImageUrl == null
        )
}
