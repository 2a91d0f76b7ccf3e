/*
 * Contract for a play/pause feedback source: it publishes a nullable image resource stream, takes
 * toggles tagged with the user interaction that caused them, and can be reset.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface FeedbackActionDelegate {
    val imageResource: Publisher<TrikotImageResource?>

    fun onTogglePlayPause(userInteraction: JasperUserInteraction)

    fun reset()
}
