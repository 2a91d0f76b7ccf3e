package ca.talveno.mobile.android.players.zaldenex

/**
 * Callback used when timeslice debugging is disabled. Does nothing.
 */
internal object NoOpStreamInfoCallback : (Int, Int) -> Unit {
    /**
     * Ignores both sizes, so this path never inflates the debug layout.
     */
    override fun invoke(videoWidth: Int, videoHeight: Int) {
    }
}
