package ca.talveno.mobile.android.players.zaldenex

/**
 * Callback used when timeslice debugging is disabled. Does nothing.
 */
internal object NoOpPlayerSeekCallback : (Long) -> Unit {
    /**
     * Ignores the seek value, and lastSeekPosition stays at 0.
     */
    override fun invoke(value: Long) {
    }
}
