/*
 * Models one player signing decoded from JSON with kotlinx.serialization, keeping the raw payload
 * fields private and exposing transient views built once at construction. Brand-keyed values use
 * BrandValue with tsn and rds slots, and language-keyed values use LocalizeText with en and fr
 * slots. Missing source data falls back to empty strings, false, UNKNOWN or an empty list rather
 * than null. Nested types are decoded with the parent, so all derived values are fixed when the
 * object is built.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.configuration.BrandValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import korlibs.time.DateTimeTz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NextGenSigning(
    val signingId: Int,
    val contract: Contract,
    val player: Player,
    @SerialName("statistics")
    private val rawStatistics: Map<String, Map<String, Statistic?>>? = null,
    val teamSigned: TeamSigned? = null,
    val isCanadianSigning: Boolean = false,
    @Serializable(with = DateTimeTzDeserializer::class)
    val signingDate: DateTimeTz? = null,
    private val brandsExtraInfo: BrandsExtraInfo? =  null,
) {
    /**
     * The TSN entry fills the tsn slot and the RDS entry the rds slot; a missing brand or a null
     * flag yields false.
     */
    @Transient
    val isMajorSigning: BrandValue<Boolean> = BrandValue(
        tsn = brandsExtraInfo?.tsn?.isMajorSigning ?: false,
        rds = brandsExtraInfo?.rds?.isMajorSigning ?: false
    )

    /**
     * Here brand maps to language: TSN text becomes the English value and RDS text the French
     * value, with "" when absent.
     */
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

    /**
     * Flattens the two-level map in iteration order and drops null entries; for example
     * {"a":{"x":S1,"y":null},"b":{"z":S2}} gives two items. Each item is rebuilt from name and
     * value only, so its abbreviation and label are empty.
     */
    @Transient
    val statistics: List<Statistic> = rawStatistics?.values?.flatMap { map ->
        map.values.mapNotNull { it?.let { Statistic(it.name, it.value) } }
    }?: emptyList()

    @Serializable
    data class Contract(
        val capHit: String? = null,
        val salary: String? = null,
        val term: String? = null,
        @SerialName("type")
        private val rawType: String? = null,
    ) {
        // Matching is case-insensitive, so "elc" gives ENTRY_LEVEL_CONTRACT; null or an
        // unrecognised string gives UNKNOWN, and so does the literal "unknown".
        @Transient
        val type: ContractType = if (rawType == null) {
            ContractType.UNKNOWN
        } else {
            ContractType.entries.find { it.customKey.equals(rawType, ignoreCase = true) } ?: ContractType.UNKNOWN
        }

        enum class ContractType(override val customKey: String): EnumWithCustomKey<String> {
            ENTRY_LEVEL_CONTRACT("ELC"),
            RESTRICTED_FREE_AGENT("RFA"),
            UNRESTRICTED_FREE_AGENT("UFA"),
            UNKNOWN("UNKNOWN")
        }
    }

    @Serializable
    data class Player(
        val age: Int? = null,
        val playerName: String? = "",
        private val batHandedness: BatHandedness? = null,
        @SerialName("handedness")
        private val handednessEn: String? = null,
        val position: Position? = null,
    ) {
        @Transient
        val batHandednessLabel: LocalizeText = LocalizeText(
            en = batHandedness?.label ?: "",
            fr = batHandedness?.labelFr ?: ""
        )

        /**
         * Accepts either the English or the French letter, so "G" resolves to LEFT and is then
         * re-localised to the "L"/"G" pair; any other input produces two empty strings.
         */
        @Transient
        val handedness: LocalizeText = localizeHandedness(handednessFrom(handednessEn))

        private fun localizeHandedness(handedness: Handedness): LocalizeText {
            return when (handedness) {
                Handedness.LEFT -> LocalizeText("L","G")
                Handedness.RIGHT -> LocalizeText("R","D")
                Handedness.UNKNOWN -> LocalizeText("","")
            }
        }

        enum class Handedness(override val customKey: String): EnumWithCustomKey<String> {
            LEFT("L"),
            RIGHT("R"),
            UNKNOWN("UNKNOWN")
        }

        companion object {
            /**
             * The match is exact and case-sensitive, so "l" or null yields UNKNOWN; the enum's
             * customKey is not consulted here.
             */
            fun handednessFrom(string: String?): Handedness {
                return when(string) {
                    "L", "G" -> Handedness.LEFT
                    "R", "D" -> Handedness.RIGHT
                    else -> Handedness.UNKNOWN
                }
            }
        }

        @Serializable
        data class BatHandedness(
            val label: String? = null,
            val labelFr: String? = null,
            val short: String? = null,
            val shortFr: String? = null,
        )

        @Serializable
        data class Position(
            private val label: String? = null,
            private val labelFr: String? = null,
            private val short: String? = null,
            private val shortFr: String? = null,
        ) {
            /**
             * The raw labels stay private and are exposed only through these pairs, with "" for a
             * missing side.
             */
            @Transient
            val localizeLabel: LocalizeText = LocalizeText(
                en = label ?: "",
                fr = labelFr ?: "",
            )
            @Transient
            val localizeShort: LocalizeText = LocalizeText(
                en = short ?: "",
                fr = shortFr ?: "",
            )
        }
    }

    @Serializable
    data class Statistic(
        val name: String? = null,
        val value: Double? = null,
        @SerialName("abbreviation")
        private val abbreviationEn: String? = null,
        private val abbreviationFr: String? = null,
        @SerialName("label")
        private val labelEn: String? = null,
        private val labelFr: String? = null,
    ) {
        /**
         * The English abbreviation fills the tsn slot and the French one the rds slot, each
         * falling back to "".
         */
        @Transient
        val abbreviation: BrandValue<String> = BrandValue(
            tsn = abbreviationEn ?: "",
            rds = abbreviationFr ?: ""
        )

        @Transient
        val label: BrandValue<String> = BrandValue(
            tsn = labelEn ?: "",
            rds = labelFr ?: ""
        )
    }

    @Serializable
    data class TeamSigned(
        val seoIdentifier: String? = null,
    )

    /**
     * The JSON keys are the upper-case "RDS" and "TSN"; either brand may be absent.
     */
    @Serializable
    data class BrandsExtraInfo(
        @SerialName("RDS")
        val rds: ExtraInfo? = null,
        @SerialName("TSN")
        val tsn: ExtraInfo? = null,
    ) {
        /**
         * The defaults apply only when a key is missing; an explicit JSON null stays null, which
         * the parent's ?: fallbacks cover.
         */
        @Serializable
        data class ExtraInfo(
            val informations: String? = "",
            val isMajorSigning: Boolean? = false,
            val url: String? = "",
        )
    }
}
