package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.configuration.BrandValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One trade of the trade tracker: the two teams and what each acquired. Brand-specific extras
 * (major trade, informations, url) are read as NextGenSigning reads its own.
 */
@Serializable
data class NextGenTrade(
    val id: String,
    val tradeId: Int,
    @Serializable(with = DateTimeTzDeserializer::class)
    val tradeDate: DateTimeTz,
    val competitorOne: Competitor,
    val competitorTwo: Competitor,
    val tradeAcquisitions: TradeAcquisitions,
    val isCanadianTrade: Boolean = false,
    private val brandsExtraInfo: BrandsExtraInfo? = null,
) {
    @Transient
    val isMajorTrade: BrandValue<Boolean> = BrandValue(
        tsn = brandsExtraInfo?.tsn?.isMajorTrade ?: false,
        rds = brandsExtraInfo?.rds?.isMajorTrade ?: false
    )

    @Transient
    val informations: LocalizeText = LocalizeText(
        en = brandsExtraInfo?.tsn?.informations ?: "",
        fr = brandsExtraInfo?.rds?.informations ?: "",
    )

    @Transient
    val url: LocalizeText = LocalizeText(
        en = brandsExtraInfo?.tsn?.url ?: "",
        fr = brandsExtraInfo?.rds?.url ?: ""
    )

    @Serializable
    data class Competitor(
        val seoIdentifier: String? = null,
    )

    /**
     * What each team acquired in the trade.
     */
    @Serializable
    data class TradeAcquisitions(
        val competitorOne: List<Acquisition> = emptyList(),
        val competitorTwo: List<Acquisition> = emptyList(),
    )

    /**
     * A player, a draft pick (year and round) or future considerations.
     */
    @Serializable
    data class Acquisition(
        val playerId: Int? = null,
        val playerName: String? = null,
        private val positionEn: String? = null,
        private val positionFr: String? = null,
        val draftPickRound: Int? = null,
        val draftPickYear: Int? = null,
        val isFutureConsideration: Boolean? = null,
        val isConditional: Boolean? = null,
    ) {
        @Transient
        val position: LocalizeText = LocalizeText(en = positionEn ?: "", fr = positionFr ?: positionEn ?: "")
    }

    @Serializable
    data class BrandsExtraInfo(
        @SerialName("RDS")
        val rds: ExtraInfo? = null,
        @SerialName("TSN")
        val tsn: ExtraInfo? = null,
    ) {
        @Serializable
        data class ExtraInfo(
            val informations: String? = "",
            val isMajorTrade: Boolean? = false,
            val url: String? = "",
        )
    }
}
