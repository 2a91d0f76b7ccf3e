/*
 * Lists analytics SDKs by display name and version, with a helper that decides whether one dotted
 * numeric version is at least another.
 */
package ca.zenvazo.jasper.analytics.versions

internal enum class AnalyticsVersions(
    val platformName: String,
    val version: String
) {
    BRAZE_WEB("Braze", "6.3.1"),
    NEW_RELIC_WEB("New Relic", "1.303.0"),
    COMSCORE_WEB("comScore", "7.11.1+2410250530"),
    MPARTICLE_WEB("mParticle", "2.50.1"),
    ;

    companion object {
        // Compares dot-separated numeric versions; missing components count as 0
        fun isMinimumNewRelicVersion(version: String, minimum: String): Boolean {
            // Non-numeric components are dropped, not zeroed, so later components shift left:
            // "1.x.5" compares as [1, 5].
            val current = version.split(".").mapNotNull(String::toIntOrNull)
            val minimumVersion = minimum.split(".").mapNotNull(String::toIntOrNull)

            (0 until maxOf(current.size, minimumVersion.size)).forEach { i ->
                val currentComponent = current.getOrElse(i) { 0 }
                val minimumVersionComponent = minimumVersion.getOrElse(i) { 0 }

                if (currentComponent != minimumVersionComponent) {
                    // The first differing component decides: "1.2" against "1.10" compares 2 with
                    // 10 and returns false.
                    return currentComponent > minimumVersionComponent
                }
            }
            // Every component is equal once missing ones are padded with 0, so "1.303" meets
            // "1.303.0".
            return true
        }
    }
}
