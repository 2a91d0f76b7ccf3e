/*
 * Holds the segment length read from a manifest; notSet marks it as unknown.
 */
package ca.zenvazo.jasper.player.models

data class ManifestContentMetadata(val segmentLengthInSecond: Float?) {
    companion object {
        val notSet = ManifestContentMetadata(null)
    }
}
