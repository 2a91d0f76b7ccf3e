package ca.zenvazo.lib.vidi.player.upnext

/**
 * equals and hashCode are overridden here, so only copy, toString and the component functions come
 * from the data class.
 */
data class CastUpNextInfo(
        val isVisible: Boolean,
        val contentId: Int,
        val showName: String,
        val episodeInfo: String,
        val image: String?,
        val duration: Double,
        val currentOffset: Double,
        val currentDuration: Double,
        val upNextJump: UpNextJump?,
        val upnextWindow: UpNextWindow?
) {
    // Two infos are considered equal when visibility and content id match
    override fun equals(other: Any?): Boolean =
            other is CastUpNextInfo && isVisible == other.isVisible && contentId == other.contentId

    // Jump and window settings are left out of the hash
    override fun hashCode(): Int {
        var result = isVisible.hashCode()
        // contentId is already an Int, so it is added without calling hashCode.
        result = result * 31 + contentId
        return result
    }
}
