/*
 * Builds the custom key-value pairs attached to an ad tag from content metadata and the ad unit
 * configuration. Both getCustomParameters entry points feed buildCustomParameters. The hierarchy
 * variant works out the ad rule with getAdRule and passes its additional key-values. The default
 * variant uses the metadata's videoAdRule and adds no extras. Every parameter whose value is null
 * is dropped, and empty metadata values become null first so their keys are left out. getRevShare
 * and getFormattedTitle are exposed separately.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.advertising.getAdRule
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitDefaultConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.foundation.strings.normalize

internal object AdTagCustomParametersHelper {

    /**
     * The codes use the form built by buildContentRatingCodes, with an agvot or qfr prefix and "+"
     * written as "plus", so they can be compared directly with its output.
     */
    private enum class RatingLabel(val label: String, val codes: List<String>) {
        TV_Y("TV-Y,TV-G,TV-PG", gRatingCodes),
        TV_Y7("TV-Y7,TV-G,TV-PG", pgRatingCodes),
        TV_14("TV-14", teen14RatingCodes),
        TV_MA("TV-MA", mature18RatingCodes),
    }

    private val gRatingCodes = listOf("agvotG", "qfrG")
    private val pgRatingCodes = listOf("agvotPG", "qfr8plus")
    private val teen14RatingCodes = listOf("agvot14plus", "qfr13plus")
    private val mature18RatingCodes = listOf("qfr16plus", "agvot18plus", "qfr18plus")

    internal fun getCustomParameters(
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        customParametersFeatures: AdUnitCustomParametersFeatures
    ): List<Pair<String, String>> {
        return buildCustomParameters(
            adTargetOverride = hierarchyConfiguration.adTarget,
            playerTypeOverride = hierarchyConfiguration.attributes?.playerType,
            adRule = getAdRule(contentMetadata, hierarchyConfiguration),
            contentMetadata = contentMetadata,
            revShare = revShare,
            includeContentRatingTVPG = customParametersFeatures.includeContentRatingTVPG,
            additionalKeyValues = hierarchyConfiguration.attributes?.additionalKeyValues
        )
    }

    internal fun getCustomParameters(
        defaultConfiguration: JasperBrandAdvertisingAdUnitDefaultConfiguration,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        customParametersFeatures: AdUnitCustomParametersFeatures
    ): List<Pair<String, String>> {
        return buildCustomParameters(
            adTargetOverride = defaultConfiguration.adTarget,
            playerTypeOverride = defaultConfiguration.attributes?.playerType,
            adRule = contentMetadata.videoAdRule,
            contentMetadata = contentMetadata,
            revShare = revShare,
            includeContentRatingTVPG = customParametersFeatures.includeContentRatingTVPG
        )
    }

    private fun buildCustomParameters(
        adTargetOverride: String?,
        playerTypeOverride: String?,
        adRule: JasperVideoAdRule?,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        includeContentRatingTVPG: Boolean,
        additionalKeyValues: Map<String, String>? = null
    ): List<Pair<String, String>> {
        val genres = contentMetadata.genres
            ?.normalize()
            ?.replace(" ", "")
            ?.takeIf { it.isNotEmpty() }

        // The configured override wins over the metadata value. An empty override is not replaced
        // by the metadata value: it becomes null and the key is omitted.
        val adTarget = (adTargetOverride ?: contentMetadata.adTarget)?.takeIf { it.isNotEmpty() }

        val pageTitle = contentMetadata.mainTitle
            ?.let(::getFormattedTitle)
            ?.takeIf { it.isNotEmpty() }

        val contentType = contentMetadata.contentType
            ?.value
            ?.takeIf { it.isNotEmpty() }

        val mediaType = contentMetadata.mediaType
            ?.value
            ?.takeIf { it.isNotEmpty() }

        /** FORMAT: agvot(catvalue) or/and qfr(catvalue), comma separated */
        val contentRating = buildContentRatingCodes(contentMetadata)

        // Reuses the agvot/qfr codes and keeps them only when the feature is on. The label below
        // is null when no RatingLabel matches, which drops the key.
        val contentRatingTVPG = contentRating
            .takeIf { includeContentRatingTVPG }

        val contentRatingTVPGLabel = contentRatingTVPG?.let(::findRatingLabel)

        val contentWarning = contentMetadata.buildContentWarnings()

        val params = mapOf(
            "genre" to genres,
            "adTarget" to adTarget,
            "pageTitle" to pageTitle,
            "contentType" to contentType,
            "mediaType" to mediaType,
            "playerType" to playerTypeOverride,
            "adRule" to adRule?.type,
            "contentrating" to contentRating,
            "contentratingtvpg" to contentRatingTVPGLabel,
            "contentwarning" to contentWarning,
            "revShare" to revShare,
        ).filterValues { it != null }.mapValues { it.value!! }

        // Adding the extra map replaces built-in entries that share a key, while the key keeps its
        // original position in the list. Extras with an empty key or value are skipped.
        return params
            .plus(additionalKeyValues?.filterKeys { it.isNotEmpty() }?.filterValues { it.isNotEmpty() }.orEmpty())
            .toList()
    }

    private fun buildContentRatingCodes(contentMetadata: JasperContentMetadata): String? {
        // Example: an agvotCode of "14+" and an empty qfrCode give "agvot14plus". When both codes
        // are empty the function returns null.
        val agvotCode = contentMetadata.agvotCode
            .replace("+", "plus")
            .takeIf { it.isNotEmpty() }

        val qfrCode = contentMetadata.qfrCode
            .replace("+", "plus")
            .takeIf { it.isNotEmpty() }

        val ratingCodes = buildList {
            agvotCode?.let { add("agvot$it") }
            qfrCode?.let { add("qfr$it") }
        }

        return ratingCodes
            .joinToString(",")
            .takeIf { it.isNotEmpty() }
    }

    private fun findRatingLabel(contentRating: String): String? {
        val ratingCodes = contentRating.split(",")

        // Searching from the last entry makes the most restrictive label win. For
        // "agvotPG,qfr13plus", TV_MA matches nothing, then TV_14 matches qfr13plus, so the result
        // is "TV-14" and not "TV-Y7,TV-G,TV-PG".
        return RatingLabel.entries.reversed().find { ratingLabel ->
            ratingLabel.codes.any { ratingCode -> ratingCode in ratingCodes }
        }?.label
    }

    /**
     * A null or empty warning list gives null, so the contentwarning key is omitted.
     */
    private fun JasperContentMetadata.buildContentWarnings(): String? =
        contentItemRatingWarnings?.joinToString(separator = ",") { it.getWarningCode() }?.takeIf { it.isNotEmpty() }

    private fun JasperRatingWarning.getWarningCode(): String = code

    private fun JasperRevShare.buildRevShareValue(): String? {
        // When isExclusive is true the code gets the suffix "exclusive", when false
        // "nonexclusive", and when null the code is used alone. For example, "rs1" with true gives
        // "rs1exclusive".
        return revShareCode?.let {
            when (isExclusive) {
                true -> "${it}exclusive"
                false -> "${it}nonexclusive"
                else -> it
            }
        }
    }

    /**
     * A title that reads "the big show: part 2" after normalizing and lowercasing loses the colon
     * and becomes "the-big-show-part-2". A run of whitespace, even one left behind by removed
     * symbols, becomes a single hyphen. A null title gives an empty string.
     */
    internal fun getFormattedTitle(title: String?): String {
        return title
            ?.normalize()
            ?.lowercase()
            ?.replace("[^a-z0-9\\s]+".toRegex(), "")
            ?.replace("[\\s]+".toRegex(), "-")
            .orEmpty()
    }

    /**
     * An explicit revShare is used as given. An empty one is not replaced by the metadata value:
     * it falls through to "na", as does a missing value from both sources.
     */
    internal fun getRevShare(revShare: String?, contentMetadata: JasperContentMetadata): String {
        return (revShare ?: contentMetadata.revShare?.buildRevShareValue())
            ?.takeIf { it.isNotEmpty() } ?: "na"
    }
}
