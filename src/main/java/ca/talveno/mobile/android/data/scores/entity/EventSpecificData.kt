/*
 * Holds optional data for a single event; golf course details are the only kind carried here.
 */
package ca.talveno.mobile.android.data.scores.entity

import ca.talveno.mobile.android.data.scores.entity.golf.GolfCourseData

data class EventSpecificData(
    val golfCourse: GolfCourseData? = null
)
