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
    override val teamLogo: ImageViewModel =
        MutableRawValueImageViewModel(
            value = atBatPlayerData.teamLogoUrl,
            action = atBatPlayerData.teamAction,
            placeholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
            isHidden = atBatPlayerData.teamLogoUrl.isNullOrEmpty()
        )
    override val title: LabelViewModel =
        MutableRawValueLabelViewModel(
            value = atBatPlayerData.title,
            isHidden = atBatPlayerData.title.isNullOrEmpty()
        )
    override val name: LabelViewModel =
        MutableRawValueLabelViewModel(
            richResult = atBatPlayerData.name,
            isHidden = atBatPlayerData.name == null
        )
    override val stats: LabelViewModel =
        MutableRawValueLabelViewModel(
            richResult = atBatPlayerData.stats,
            isHidden = atBatPlayerData.stats == null
        )
    override val playerImage: ImageViewModel =
        MutableRawValueImageViewModel(
            value = atBatPlayerData.playerImageUrl,
            placeholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
            isHidden = atBatPlayerData.playerImageUrl == null
        )
}
