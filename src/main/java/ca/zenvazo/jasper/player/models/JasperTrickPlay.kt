/*
 * Models trick-play state as a sealed type: Disabled and SeekOnScrub pass an empty cue list, while
 * Enabled may carry cues.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
sealed class JasperTrickPlay(open val cues: List<JasperTrickPlayCue> = emptyList()) {

    @JasperInternalAPI
    companion object {

        fun enabledWithCues(trickPlayCues: List<JasperTrickPlayCue>): JasperTrickPlay = Enabled(trickPlayCues)

        fun enabledWithoutCues(): JasperTrickPlay = Enabled()

    }

    @JasperInternalAPI
    data object Disabled : JasperTrickPlay(emptyList())

    @JasperInternalAPI
    data object SeekOnScrub : JasperTrickPlay(emptyList())

    /**
     * The constructor is internal, so outside this module Enabled is built through the companion's
     * two factory methods.
     */
    @JasperInternalAPI
    data class Enabled internal constructor(override val cues: List<JasperTrickPlayCue> = emptyList()) :
        JasperTrickPlay(cues) {
    }
}
