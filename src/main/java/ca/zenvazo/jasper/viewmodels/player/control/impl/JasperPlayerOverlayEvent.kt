/*
 * Kinds of overlay interaction, including the end of a control interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperPlayerOverlayEvent {
    OVERLAY_INTERACTION,
    PLAYER_INTERACTION,
    CONTROL_INTERACTION,
    CONTROL_INTERACTION_FINISHED,
    CLOSED_CAPTIONS_INTERACTION
}
