package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.brand.bean.BrandConfigData

// Property reference to the player's brand configuration.
internal class ShouldHaltBrandConfigProperty(
    private val player: VidiPlayer
) {

    fun get() = player.brandConfigData

    /**
     * Writes go straight to the player; nothing is cached here.
     */
    fun set(value: BrandConfigData) {
        player.brandConfigData = value
    }
}
