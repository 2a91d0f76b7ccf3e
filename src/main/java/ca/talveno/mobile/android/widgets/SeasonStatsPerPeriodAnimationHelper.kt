/*
 * Declares per-team storage of the last shown bar ratio and parsed value, which serve as animation
 * start points.
 */
package ca.talveno.mobile.android.widgets

interface SeasonStatsPerPeriodAnimationHelper {

    data class AnimationData(
        val ratio: Float,
        val value: Float?,
    )

    fun getAnimationData(teamId: String): AnimationData?
    fun setAnimationData(teamId: String, animationData: AnimationData)
}
