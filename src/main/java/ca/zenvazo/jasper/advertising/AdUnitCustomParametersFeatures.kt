/*
 * Ad unit custom parameter switches; TV-PG content rating defaults off.
 */
package ca.zenvazo.jasper.advertising

data class AdUnitCustomParametersFeatures(
    val includeContentRatingTVPG: Boolean = false
)
