/*
 * Keeps the latest AnimationData for each team ID in an in-memory map. Setting data for a known
 * team replaces the earlier entry, and reading an unknown team returns null.
 */
package ca.talveno.mobile.android.widgets

import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelper.AnimationData

/**
 * This delegate encapsulates handled animation data, keyed by team ID.
 */
class SeasonStatsPerPeriodAnimationHelperDelegate : SeasonStatsPerPeriodAnimationHelper {

    private val animationsByTeamId = mutableMapOf<String, AnimationData>()

    override fun getAnimationData(teamId: String): AnimationData? {
        return animationsByTeamId[teamId]
    }

    override fun setAnimationData(teamId: String, animationData: AnimationData) {
        animationsByTeamId[teamId] = animationData
    }

}
