/*
 * Holds a rating code and its warnings, returned as-is through Rating.
 */
package ca.zenvazo.lib.vidi.player.metadata

data class ContentRating(val ratingCode: String, val warnings: List<String>) : Rating {

    override fun getCode(): String = ratingCode

    override fun getRatingsWarnings(): List<String> = warnings
}
