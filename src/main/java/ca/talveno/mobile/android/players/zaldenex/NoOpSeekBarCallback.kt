package ca.talveno.mobile.android.players.zaldenex

/**
 * Callback used when timeslice debugging is disabled. Does nothing.
 */
internal object NoOpSeekBarCallback : (Int, Int) -> Unit {
    /**
     * Ignores both values, so this path never inflates the debug layout.
     */
    override fun invoke(value: Int, maxValue: Int) {
    }
}
