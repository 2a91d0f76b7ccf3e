/*
 * Declares how a JasperPlayerViewModelController is built from a player, its view model properties
 * and a user interaction monitor.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerViewModelControllerFactory {
    fun build(
        player: JasperKorePlayer,
        viewModelProperties: KorePlayerViewModelProperties,
        userInteractionMonitor: UserInteractionMonitor
    ): JasperPlayerViewModelController
}
