/*
 * Read-write view that delegates its value directly to the player's brandConfigData property.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.brand.bean.BrandConfigData

private class BrandConfigDataReference(private val player: VidiPlayer) {

    var value: BrandConfigData?
        get() = player.brandConfigData
        set(value) { player.brandConfigData = value }
}
