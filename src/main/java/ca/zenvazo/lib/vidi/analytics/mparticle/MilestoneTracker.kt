package ca.zenvazo.lib.vidi.analytics.mparticle

/**
 * The share of the content watched that mParticle's "Playhead Milestone" event reports (the
 * percentages the player library's mParticle listener reports too).
 */
enum class Milestone(val percentage: Int) {
    FIVE_PERCENT(5),
    FIFTEEN_PERCENT(15),
    TWENTY_FIVE_PERCENT(25),
    FIFTY_PERCENT(50),
    SEVENTY_FIVE_PERCENT(75),
    EIGHTY_FIVE_PERCENT(85),
    NINETY_FIVE_PERCENT(95)
}

interface MilestoneTrackerListener {
    fun onMilestoneReached(milestone: Milestone, playheadPosition: Long)
}

/**
 * Tells [listener] once about each [Milestone] the playhead reaches; a position past several
 * milestones reports each of them, lowest first. Content with no duration reaches none.
 */
class MilestoneTracker(
    private val durationInMillis: Long,
    private val listener: MilestoneTrackerListener
) {

    private val reached = mutableSetOf<Milestone>()

    fun updatePosition(playheadPosition: Long) {
        if (durationInMillis <= 0) return
        Milestone.values()
            .filter { it !in reached && playheadPosition >= durationInMillis * it.percentage / 100 }
            .forEach {
                reached += it
                listener.onMilestoneReached(it, playheadPosition)
            }
    }
}
