/*
 * Records where a playback session was started from; default marks an initial playback.
 */
package ca.zenvazo.jasper.player

data class JasperPlaybackSessionContext(
    val comingFrom: JasperPlaybackSessionContextComingFrom
) {
    companion object {
        val default = JasperPlaybackSessionContext(
            comingFrom = JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK
        )
    }
}
