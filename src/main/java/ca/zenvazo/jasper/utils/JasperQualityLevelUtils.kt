package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
object JasperQualityLevelUtils {
    /**
     * Groups the list of given qualities by video quality, prepends JasperQualityLevel.AUTO and returns it.
     *
     * In case that there are several qualityLevels in the same bucket, it returns the one with
     * highest resolution, or highest bandwidth among those with the same resolution.
     */
    fun groupQualityLevels(qualityLevels: List<JasperQualityLevel>): List<JasperQualityLevel> {
        // Sorting first makes each range lookup return the highest resolution, then the highest
        // bandwidth, within that range.
        val sortedQualityLevel = qualityLevels.sortedWith(
            compareByDescending(JasperQualityLevel::resolution).thenByDescending(JasperQualityLevel::bandwidth)
        )
        // Each range runs from above the lower bound up to and including the upper bound. A level
        // exactly at GOOD's resolution lands in GOOD, not BEST. Each range gives at most one
        // level, and empty ranges are dropped.
        val qualityLevelSelectionList = listOfNotNull(
            findQualityLevelInRange(sortedQualityLevel, JasperVideoQuality.ULTIMATE, JasperVideoQuality.BEST.resolution),
            findQualityLevelInRange(sortedQualityLevel, JasperVideoQuality.BEST, JasperVideoQuality.GOOD.resolution),
            findQualityLevelInRange(sortedQualityLevel, JasperVideoQuality.GOOD, JasperVideoQuality.DATASAVER.resolution),
            findQualityLevelInRange(sortedQualityLevel, JasperVideoQuality.DATASAVER, JasperVideoQuality.LOWEST.resolution),
            findQualityLevelInRange(sortedQualityLevel, JasperVideoQuality.LOWEST, 0)
        )

        // Here the levels are neither sorted nor normalized.
        val qualities = qualityLevelSelectionList.ifEmpty {
            // If no quality falls in any range, just return them unsorted
            qualityLevels
        }

        // AUTO is always first, even for an empty input.
        return listOf(JasperQualityLevel.AUTO) + qualities
    }

    /**
     * Returns the best level not above the requested resolution. Returns null if every level is
     * higher or has no resolution.
     */
    fun getBestQualityLevelFromVideoQuality(
        qualityLevels: List<JasperQualityLevel>,
        requestedQuality: JasperVideoQuality
    ): JasperQualityLevel? =
        qualityLevels
            .sortedWith(
                compareByDescending(JasperQualityLevel::resolution).thenByDescending(
                    JasperQualityLevel::bandwidth
                )
            )
            .find { level ->
                level.resolution?.let { resolution ->
                    resolution <= requestedQuality.resolution
                } ?: false
            }

    private fun findQualityLevelInRange(
        qualityLevels: List<JasperQualityLevel>,
        upperBoundQuality: JasperVideoQuality,
        lowerBoundResolution: Int
    ): JasperQualityLevel? =
        qualityLevels.find { qualityLevel ->
            qualityLevel.resolution?.let { resolution ->
                resolution <= upperBoundQuality.resolution && resolution > lowerBoundResolution
            } ?: return null
        }?.run {
            // Normalizing resolution and quality to the upper bound of the range
            JasperQualityLevel(trackId, bandwidth, upperBoundQuality.resolution, upperBoundQuality)
        }
}
