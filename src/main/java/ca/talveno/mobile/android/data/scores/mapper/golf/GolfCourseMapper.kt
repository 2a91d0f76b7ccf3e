/*
 * Converts golf course data into the domain GolfCourse model, field for field.
 */
package ca.talveno.mobile.android.data.scores.mapper.golf

import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.data.scores.entity.golf.GolfCourseData

import sports.mobile.app.core.domain.scores.model.golf.GolfCourse

class GolfCourseMapper : Mapper<GolfCourseData, GolfCourse> {
    /**
     * A null input gives null; otherwise club name, par and yards pass through unchanged,
     * including any nulls.
     */
    override fun mapFrom(data: GolfCourseData?): GolfCourse? = data?.run {
        GolfCourse(clubName, par, yards)
    }
}
