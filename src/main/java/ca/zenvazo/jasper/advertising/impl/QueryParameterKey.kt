/*
 * Builds the raw "key=value" strings for ad request query parameters. Each subclass of the sealed
 * class fixes one query key, and most add a helper that turns typed input into the value string
 * before delegating to the two base functions at the end. toKeyValue always yields a pair and
 * falls back to a default, empty unless one is given. toKeyValueOrNull yields null when the value
 * is null, so callers can leave the parameter out. Several helpers return null on every platform
 * other than Android or Android TV, or on web.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.api.config.models.JasperVideoPlayAutomatic
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import io.ktor.http.formUrlEncode

/**
 * Maps true to 1 and false to 0. The flag helpers below choose their own value for null.
 */
internal fun Boolean.booleanToInt(): Int {
    return if (this) 1 else 0
}

/**
 * DFP Ads configuration
 */
internal sealed class QueryParameterKey(val key: String) {
    // region Mandatory parameters managed by us
    data class CUST_PARAMS(
        private val adsHierarchyCustomParams: List<Pair<String, String>>?
    ) : QueryParameterKey("cust_params") {
        /**
         * A null list is treated as empty. Ktor joins the pairs as "k=v" separated by "&", and
         * those separators are then escaped so the whole set nests as a single value. For example,
         * [("a","b"),("c","d")] becomes "a=b&c=d" and then "a%3Db%26c%3Dd". An empty result
         * becomes null.
         */
        private fun encodeCustomParams(): String? {
            val encoded: String? = (adsHierarchyCustomParams ?: emptyList()).formUrlEncode() // spaces as "+"
            // Support nullable type so operator chaining with ?. operator is possible.
            return encoded?.takeIf { it.isNotEmpty() }?.let { escapeReservedChars(it) }
        }

        /**
         * Ensure reserved characters like "&" and "=" are escaped.
         */
        private fun escapeReservedChars(value: String): String = value
            .replace("=", "%3D")
            .replace("&", "%26")
            .replace(",", "%2C")

        /**
         * With no custom params, the null encoding falls back to the empty default, which gives
         * "cust_params=".
         */
        fun toKeyValue(): String = toKeyValue(encodeCustomParams())
    }

    /**
     * Keys without their own helper rely on the base functions with a value supplied by the
     * caller.
     */
    data object IU : QueryParameterKey("iu")

    data object AN : QueryParameterKey("an")

    data object HL : QueryParameterKey("hl")

    data object MSID : QueryParameterKey("msid")

    data object DEVICE_ID : QueryParameterKey("rdid")

    data object DESCRIPTION_URL : QueryParameterKey("description_url")
    // endregion Mandatory parameters managed by us

    // region Optional parameters added by DFP SDK
    data object CORRELATOR : QueryParameterKey("correlator")

    data object TYPE : QueryParameterKey("idtype")

    data object CIU_SZS : QueryParameterKey("ciu_szs")

    data object VID : QueryParameterKey("vid")

    /**
     * On Android and Android TV, a forced configuration value wins if it parses to CLICK or AUTO.
     * Otherwise the player's autoplay flag decides. All other platforms return null, so "vpa" is
     * omitted.
     */
    data object VIDEO_PLAY_AUTOMATIC : QueryParameterKey("vpa") {
        /**
         * Resolves the "vpa" value for this [platform].
         */
        private fun resolveAutoplayValue(
            forceVideoPlayAutomatic: String?,
            platform: JasperPlatform,
            playerShouldAutoplay: Boolean?,
        ): String? {
            return when (platform) {
                JasperPlatform.ANDROID,
                JasperPlatform.ANDROID_TV,
                -> when (JasperVideoPlayAutomatic.fromConfigValue(forceVideoPlayAutomatic)) {
                    JasperVideoPlayAutomatic.CLICK -> JasperVideoPlayAutomatic.CLICK.type
                    JasperVideoPlayAutomatic.AUTO -> JasperVideoPlayAutomatic.AUTO.type
                    else -> autoplayFallbackValue(playerShouldAutoplay)
                }

                else -> null
            }
        }

        /**
         * Only an explicit false gives "click". Both null and true give "auto", so an unknown
         * autoplay state is sent as "vpa=auto".
         */
        private fun autoplayFallbackValue(playerShouldAutoplay: Boolean?): String =
            if (playerShouldAutoplay == false) {
                "click"
            } else {
                "auto"
            }

        fun toKeyValueOrNull(
            forceVideoPlayAutomatic: String?,
            platform: JasperPlatform,
            playerShouldAutoplay: Boolean?,
        ): String? = toKeyValueOrNull(resolveAutoplayValue(forceVideoPlayAutomatic, platform, playerShouldAutoplay))
    }

    /**
     * Video mute state.
     *
     * This only applies on Android. This should not be sent on other platforms.
     */
    data object VIDEO_PLAY_MUTED : QueryParameterKey("vpmute") {
        /**
         * On Android, true gives "vpmute=1", while false or null gives "vpmute=0". On other
         * platforms the parameter is omitted.
         */
        fun toKeyValueOrNull(platform: JasperPlatform, isMuted: Boolean?): String? =
            toKeyValueOrNull(resolveMuted(platform, isMuted)?.toString())

        private fun resolveMuted(platform: JasperPlatform, isMuted: Boolean?): Int? =
            when (platform) {
                JasperPlatform.ANDROID,
                JasperPlatform.ANDROID_TV,
                -> isMuted.mutedToInt()
                else -> null
            }

        private fun Boolean?.mutedToInt() = this?.booleanToInt() ?: 0
    }

    data object URL : QueryParameterKey("url")
    // endregion Optional parameters added by DFP SDK

    // region Optional parameters from Jasper
    data object AD_RULE : QueryParameterKey("ad_rule") {
        /**
         * The value is fixed, so the output is always "ad_rule=1".
         */
        fun toKeyValue(): String = toKeyValue("1") // always include ad_rule = 1
    }

    data class SZ(private val defaultLanguageSpecificConfiguration: JasperLanguageSpecificConfiguration) :
        QueryParameterKey("sz") {
        /**
         * A null value falls back to the English entry of the default language configuration, then
         * to an empty string if that entry is missing.
         */
        fun toKeyValue(value: String?): String = toKeyValue(
            value, defaultLanguageSpecificConfiguration[JasperUILanguage.EN] ?: ""
        )
    }

    data object OUTPUT : QueryParameterKey("output") {
        /**
         * A null value becomes "output=xml_vast3".
         */
        fun toKeyValue(value: String?): String = toKeyValue(value, "xml_vast3")
    }

    data object ENV : QueryParameterKey("env") {
        /**
         * Always produces "env=vp".
         */
        fun toKeyValue(): String = toKeyValue("vp")
    }

    data object PP : QueryParameterKey("pp") {
        private const val APP_PROFILE = "app_profile"

        /**
         * Web platforms get no profile, so "pp" is omitted, while every other platform gets
         * "pp=app_profile".
         */
        private fun profileValue(platform: JasperPlatform): String? = when {
            platform.isWeb(false) -> null
            else -> APP_PROFILE
        }

        fun toKeyValueOrNull(platform: JasperPlatform): String? = toKeyValueOrNull(profileValue(platform))
    }

    data object CMS_ID : QueryParameterKey("cmsid") {
        /**
         * A null value falls back to the fixed default "2119".
         */
        fun toKeyValue(value: String?): String = toKeyValue(value, "2119")
    }
    // endregion Optional parameters from Jasper

    // region Newly mandatory parameters managed by us
    data object GDFP_REQ : QueryParameterKey("gdfp_req") {
        /**
         * Unlike vpmute, a null flag here counts as 1, so a missing value sends "gdfp_req=1".
         */
        private fun Boolean?.toIntFlag(): Int = this?.booleanToInt() ?: 1

        fun toKeyValue(value: Boolean?): String = toKeyValue(value.toIntFlag().toString())
    }

    data object UNVIEWED_POSITION_START : QueryParameterKey("unviewed_position_start") {
        /**
         * A null flag counts as 1, as in gdfp_req.
         */
        private fun Boolean?.toIntFlag(): Int = this?.booleanToInt() ?: 1

        fun toKeyValue(value: Boolean?): String = toKeyValue(value.toIntFlag().toString())
    }

    data object NO_PERSONAL_ADS : QueryParameterKey("npa") {
        /**
         * The value is the string form of the non-personalized-ads setting, the same form placed
         * in display ad privacy settings.
         */
        fun toKeyValue(value: JasperDataPrivacyConfiguration): String =
            toKeyValue(JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(value))
    }

    data object LIMIT_AD_TRACKING : QueryParameterKey("is_lat") {
        /**
         * A null value omits "is_lat". true gives "is_lat=1" and false gives "is_lat=0".
         */
        fun toKeyValueOrNull(value: Boolean?): String? =
            toKeyValueOrNull(value?.let { isLimitAdTrackingEnabled -> if (isLimitAdTrackingEnabled) "1" else "0" })
    }

    data object PLACEMENT : QueryParameterKey("plcmt")

    data object WHY_THIS_AD : QueryParameterKey("wta") {
        /**
         * A null flag counts as 1, so a missing value sends "wta=1".
         */
        private fun Boolean?.toIntFlag(): Int = this?.booleanToInt() ?: 1

        fun toKeyValue(value: Boolean?): String = toKeyValue(value.toIntFlag().toString())
    }
    // endregion Newly mandatory parameters managed by us

    /**
     * Provide the **raw key value pair** for this parameter.
     */
    fun toKeyValue(value: String?, default: String = ""): String = "$key=${value ?: default}"

    /**
     * Unlike toKeyValue, this returns null instead of "key=" when the value is null, so callers
     * can drop the parameter.
     */
    fun toKeyValueOrNull(value: String?): String? = value?.let { "$key=$value" }
}
