package ca.talveno.mobile.android.players.zaldenex

/**
 * Callback used when timeslice debugging is disabled. Does nothing.
 */
internal object NoOpPlayInfoCallback : (Int, Int, Int, Long) -> Unit {
    /**
     * Ignores every value, so this path never inflates the debug layout.
     */
    override fun invoke(channel: Int, frame: Int, frameCycle: Int, time: Long) {
    }
}
