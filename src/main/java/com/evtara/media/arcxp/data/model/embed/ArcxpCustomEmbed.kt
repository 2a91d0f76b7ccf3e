/*
 * Models custom embeds as a closed set of variants, most wrapping a config object; kotlinx
 * serialization reads the JSON "id" field to pick the variant to decode.
 */
package com.evtara.media.arcxp.data.model.embed

import com.evtara.media.arcxp.data.model.embed.custom.ArcxpEmbedCustomWidgetConfig
import com.evtara.media.arcxp.data.model.embed.powerup.ArcxpCustomPowerupConfig
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("id")
sealed interface ArcxpCustomEmbed {
    @Serializable
    @SerialName("bmw-video-embed")
    data class Video(val config: ArcxpEmbedVideoConfig) : ArcxpCustomEmbed

    @Serializable
    @SerialName("bmw-betting-info")
    data class BettingInfo(val config: ArcxpEmbedCustomWidgetConfig) : ArcxpCustomEmbed

    @Serializable
    data class Powerup(val config: ArcxpCustomPowerupConfig) : ArcxpCustomEmbed

    @Serializable
    @SerialName(MARKET_CHART_EMBED)
    data class MarketChart(val config: ArcxpEmbedCustomWidgetConfig) : ArcxpCustomEmbed

    @Serializable
    data object Unknown : ArcxpCustomEmbed

    companion object {
        const val MARKET_CHART_EMBED = "bmw-market-chart-embed"
        const val PLAYLIST_EMBED = "bmw-playlist-embed"
    }
}
