/*
 * Contract for a monitor that is started with a stream of user interactions and a stream of
 * content metadata.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import org.reactivestreams.Publisher

interface UserWatchPreferencesMonitor {

    fun start(
        userInteraction: Publisher<JasperUserInteraction>,
        contentMetadata: Publisher<JasperContentMetadata>
    )
}
