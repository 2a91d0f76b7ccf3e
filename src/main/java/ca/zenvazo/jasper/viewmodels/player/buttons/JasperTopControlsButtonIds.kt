/*
 * Constant string ids for the restart and next episode top control buttons, kept apart from the
 * panel button ids.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
object JasperTopControlsButtonIds {
  const val RESTART_BUTTON_ID = "restartButtonId"
  const val NEXT_EPISODE_BUTTON_ID = "nextEpisodeButtonId"
}
