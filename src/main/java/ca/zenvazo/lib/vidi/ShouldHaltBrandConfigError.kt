/*
 * Singleton function that reports the fixed BRAND_CONFIG_LOAD_FAILURE error through the given
 * listener's onPlayerError.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

internal object ShouldHaltBrandConfigError : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(VidiError.BRAND_CONFIG_LOAD_FAILURE)
    }
}
