/*
 * Constant string ids for the audio languages, playback languages and closed caption panel
 * buttons. Each value equals its constant's name.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
object JasperPanelButtonIds {
    const val audioLanguagesButtonId = "audioLanguagesButtonId"
    const val playbackLanguagesButtonId = "playbackLanguagesButtonId"
    const val closedCaptionButtonId = "closedCaptionButtonId"
}
