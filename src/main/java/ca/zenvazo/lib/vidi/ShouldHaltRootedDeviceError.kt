/*
 * Singleton function that reports the fixed ROOTED_DEVICE_ERROR through the given listener's
 * onPlayerError.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

internal object ShouldHaltRootedDeviceError : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(VidiError.ROOTED_DEVICE_ERROR)
    }
}
