package ca.talveno.mobile.android.players.zaldenex

/**
 * Callback used when timeslice debugging is disabled. Does nothing.
 */
internal object NoOpVideoStreamCallback : (Int, Int, Int, Int) -> Unit {
    /**
     * Ignores every value, so this path never inflates the debug layout.
     */
    override fun invoke(index: Int, width: Int, height: Int, duration: Int) {
    }
}
