package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipOddType
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * One bet of the bet slip as the stats service describes it: the bet and its market, its odds, and
 * the team ([competitor]), the two teams of the game ([topCompetitor], [bottomCompetitor]) or the
 * player it is on. A bet the service no longer knows comes without a [title].
 */
@Serializable
data class BetSlipInfoResponse(
    val betId: String,
    val marketId: String,
    val title: String? = null,
    val betName: String? = null,
    val betType: String? = null,
    val oddType: BetSlipOddType? = null,
    val odds: String? = null,
    val decimalOdds: String? = null,
    val favoritePointsOrTotal: String? = null,
    val competitor: Competitor? = null,
    val topCompetitor: Competitor? = null,
    val bottomCompetitor: Competitor? = null,
    val broadcast: String? = null,
    val isEventLive: Boolean = false,
    val isExpired: Boolean? = null,
    val isPlayer: Boolean? = null,
    val playerSeoIdentifier: String? = null,
    @Serializable(DateTimeTzDeserializer::class) val dateGMT: DateTimeTz? = null,
)
