package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperUILanguage

import org.reactivestreams.Publisher

/**
 * Makes the platform's video player for a kore player (common/AndroidPlayerWrapperFactory on
 * Android), in the UI language the player resolves.
 */
interface JasperPlatformPlayerFactory {
    fun createPlayer(uiLanguage: Publisher<JasperUILanguage>): JasperPlatformPlayer
}
