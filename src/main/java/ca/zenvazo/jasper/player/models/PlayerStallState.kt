/*
 * Records a playback stall, when it started, and whether it may be retried.
 */
package ca.zenvazo.jasper.player.models

data class PlayerStallState(
    val isPlayerStalled: Boolean,
    val stallStartTimeEpoch: Long? = null,
    val canBeRetried: Boolean = false
) {
    /**
     * Fixed at construction; true only when both flags are true.
     */
    internal val isPlayerStalledAndCanBeRetried = isPlayerStalled && canBeRetried

    companion object {
        internal val none = PlayerStallState(
            isPlayerStalled = false,
            stallStartTimeEpoch = null,
            canBeRetried = false
        )
    }
}
