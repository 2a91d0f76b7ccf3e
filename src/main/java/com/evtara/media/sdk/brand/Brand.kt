/*
 * Describes each broadcast brand as a data value: its product SKUs, lower-case station call
 * letters, locale and flags, plus conversions to the player, article, user-management and
 * date-formatting libraries. The conversion and language methods choose by comparing the brand
 * with the two shared instances in Brands, so data-class equality decides the result. The nested
 * Broadcaster enum ties each station code to its parent brand code and a media title. The
 * companion finds a Broadcaster from a code in any letter case and maps it to a logo.
 */
package com.evtara.media.sdk.brand

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.evtara.media.um.brand.UmBrand
import korlibs.time.KlockLocale
import korlibs.time.locale.french

data class Brand(
    val code: String,
    val productSkus: List<ProductSKU>,
    val broadcastCallLetters: List<String>,
    val locale: LocaleIdentifier,
    val capiDestination: String,
    val oneTrustEnabled: Boolean,
    val branchAttributionLevel: BranchAttributionLevel,
) {
    enum class ProductSKU(override val customKey: String) : EnumWithCustomKey<String> {
        TSN("tsn"),
        TSN2("tsn2"),
        TSN_PLUS(BROADCAST_TSN_PLUS),
        RDS("rds"),
        RDS2("rds2"),
        RDS_INFO("rdsin"),
        UNKNOWN("Unknown");

        /**
         * TSN and TSN2 share one navigation-bar logo, as do RDS and RDS2; RDS_INFO and UNKNOWN
         * have no logo and return null.
         */
        val logoImage: ZenvaZoImageResources?
            get() = when (this) {
                TSN2, TSN -> ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
                RDS2, RDS -> ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
                TSN_PLUS -> ZenvaZoImageResources.TSN_PLUS_LOGO
                else -> null
            }
    }

    /**
     * Computed once at construction, e.g. the TSN brand gives ["tsn", "tsn2", "tsnp"].
     */
    val productSkuValues: List<String> = productSkus.map { it.customKey }

    /**
     * Only the requested letters are lower-cased, so matches depend on broadcastCallLetters
     * already being lower case. Duplicates collapse in the set, and an empty list gives false.
     * Example: ["TSN3", "RDS"] against TSN becomes {"tsn3", "rds"} and returns true through
     * "tsn3".
     */
    fun isBroadcasterOfAtLeastOneOf(stationsCallLetters: List<String>): Boolean {
        val requestedLC = stationsCallLetters.map { it.lowercase() }.toSet()
        return broadcastCallLetters.intersect(requestedLC).isNotEmpty()
    }

    fun isBroadcasterOfAtLeastOneOf(stationCallLetters: String): Boolean =
        broadcastCallLetters.contains(stationCallLetters.lowercase())

    /**
     * Comparison uses data-class equals, so any Brand with the same fields as Brands.RDS plays in
     * French, and every other brand plays in English.
     */
    fun playbackLanguage(): String =
        when (this) {
            Brands.RDS -> JasperUILanguage.FR.code
            else -> JasperUILanguage.EN.code
        }

    /**
     * True for Brands.TSN, whose call letters include "tsnp", and false for Brands.RDS.
     */
    fun supportsTsnPlus(): Boolean =
        isBroadcasterOfAtLeastOneOf(BROADCAST_TSN_PLUS)

    /**
     * Any brand other than the two shared instances throws IllegalStateException from error(), as
     * do toJasperBrand and toUmBrand.
     */
    fun toAcBrand(): AcBrand =
        when (this) {
            Brands.RDS -> AcBrand.RDS
            Brands.TSN -> AcBrand.TSN
            else -> error("Brand not mapped")
        }

    fun toJasperBrand(): JasperBrand =
        when (this) {
            Brands.RDS -> JasperBrand.RDS
            Brands.TSN -> JasperBrand.TSN
            else -> error("Brand not mapped")
        }

    fun toKlockLocale(): KlockLocale =
        when (this) {
            Brands.RDS -> KlockLocale.french
            else -> KlockLocale.english
        }

    fun toUmBrand(): UmBrand =
        when (this) {
            Brands.RDS -> UmBrand.RDS
            Brands.TSN -> UmBrand.TSN
            else -> error("Brand not mapped")
        }

    enum class BranchAttributionLevel(
        override val customKey: String,
    ) : EnumWithCustomKey<String> {
        FULL("full"),
        NONE("none"),
    }

    /**
     * code is the lookup key for codeToBroadcaster, and brandCode groups each station under
     * TSN_CODE or RDS_CODE. mediaTitle equals code except for TSN_PLUS and RDS_INFO, which use
     * their own title constants.
     */
    @Suppress("EnumNaming")
    enum class Broadcaster(
        val code: String,
        val brandCode: String,
        val mediaTitle: String,
    ) {
        TSN(TSN_CODE, TSN_CODE, TSN_CODE),
        TSN1(BROADCAST_TSN1, TSN_CODE, BROADCAST_TSN1),
        TSN2(BROADCAST_TSN2, TSN_CODE, BROADCAST_TSN2),
        TSN3(BROADCAST_TSN3, TSN_CODE, BROADCAST_TSN3),
        TSN4(BROADCAST_TSN4, TSN_CODE, BROADCAST_TSN4),
        TSN5(BROADCAST_TSN5, TSN_CODE, BROADCAST_TSN5),
        TSN_PLUS(BROADCAST_TSN_PLUS, TSN_CODE, TSN_PLUS_MEDIA_TITLE),
        RDS(RDS_CODE, RDS_CODE, RDS_CODE),
        RDS1(BROADCAST_RDS1, RDS_CODE, BROADCAST_RDS1),
        RDS2(BROADCAST_RDS2, RDS_CODE, BROADCAST_RDS2),
        RDS_INFO(BROADCAST_RDS_INFO, RDS_CODE, RDS_INFO_MEDIA_TITLE),
    }

    companion object {
        const val TSN_CODE = "tsn"
        const val RDS_CODE = "rds"

        const val BROADCAST_TSN = "tsn"
        const val BROADCAST_TSN1 = "tsn1"
        const val BROADCAST_TSN2 = "tsn2"
        const val BROADCAST_TSN3 = "tsn3"
        const val BROADCAST_TSN4 = "tsn4"
        const val BROADCAST_TSN5 = "tsn5"
        const val BROADCAST_TSN_PLUS = "tsnp"
        const val BROADCAST_RDS = "rds"
        const val BROADCAST_RDS1 = "rds1"
        const val BROADCAST_RDS2 = "rds2"
        const val BROADCAST_RDS_INFO = "rdsinfo"

        const val TSN_PLUS_MEDIA_TITLE = "tsnplus"
        const val RDS_INFO_MEDIA_TITLE = "rds3"

        /**
         * Lower-cases the input before lookup, so "TSN2" finds TSN2; an unknown code returns null.
         */
        fun codeToBroadcaster(code: String): Broadcaster? = broadcasterByCode[code.lowercase()]

        /**
         * The when has no else branch, so adding a Broadcaster entry fails compilation until it
         * gets a logo here. RDS and RDS1 share one logo.
         */
        fun broadcasterToImageResources(broadcaster: Broadcaster): ZenvaZoImageResources =
            when (broadcaster) {
                Broadcaster.TSN -> ZenvaZoImageResources.BRAND_LOGO
                Broadcaster.TSN1 -> ZenvaZoImageResources.TSN_1_CHANNEL_LOGO
                Broadcaster.TSN2 -> ZenvaZoImageResources.TSN_2_CHANNEL_LOGO
                Broadcaster.TSN3 -> ZenvaZoImageResources.TSN_3_CHANNEL_LOGO
                Broadcaster.TSN4 -> ZenvaZoImageResources.TSN_4_CHANNEL_LOGO
                Broadcaster.TSN5 -> ZenvaZoImageResources.TSN_5_CHANNEL_LOGO
                Broadcaster.TSN_PLUS -> ZenvaZoImageResources.TSN_PLUS_LOGO
                Broadcaster.RDS, Broadcaster.RDS1 -> ZenvaZoImageResources.RDS_1_CHANNEL_LOGO
                Broadcaster.RDS2 -> ZenvaZoImageResources.RDS_2_CHANNEL_LOGO
                Broadcaster.RDS_INFO -> ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO_HORIZONTAL
            }

        /**
         * associateBy keeps the last entry for a repeated key, so every code must stay unique for
         * each entry to be reachable.
         */
        private val broadcasterByCode = Broadcaster.entries.associateBy { it.code }
    }
}
