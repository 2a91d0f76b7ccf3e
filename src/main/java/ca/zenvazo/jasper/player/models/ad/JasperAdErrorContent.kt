/*
 * Holds one ad failure and turns it into a string map for ad event context.
 */
package ca.zenvazo.jasper.player.models.ad

data class JasperAdErrorContent(
    val tag: String,
    val code: String,
    val insertionType: JasperAdInsertionType,
    val message: String
) {
    fun toContext(): Map<String, String> {
        // The map has three entries; insertionType is not included.
        return mapOf(
            JasperAdEventContextKeys.AD_TAG to tag,
            JasperAdEventContextKeys.CODE to code,
            JasperAdEventContextKeys.MESSAGE to message
        )
    }
}
