/*
 * Holds golf course details, with each field nullable and null by default.
 */
package ca.talveno.mobile.android.data.scores.entity.golf

data class GolfCourseData(
    val clubName: String? = null,
    val par: Int? = null,
    val yards: Int? = null
)
