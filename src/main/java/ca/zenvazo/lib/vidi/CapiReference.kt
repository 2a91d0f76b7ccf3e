/*
 * Mutable handle that reads and writes the player's capi property.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.capi.Capi

private class CapiReference(private val player: VidiPlayer) {

    var value: Capi?
        get() = player.capi
        set(value) { player.capi = value }
}
