/*
 * Keeps the icon for the latest play, pause or stop interaction in a behavior subject that starts
 * at none. onTogglePlayPause picks the matching button image, and reset clears it again.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class FeedbackActionDelegateImpl : FeedbackActionDelegate {

    override val imageResource: BehaviorSubject<TrikotImageResource> =
        Publishers.behaviorSubject(TrikotImageResource.none)

    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        // Any interaction other than Pause, Play or Stop takes the else branch and clears the icon
        // rather than keeping the previous one.
        imageResource.value = when (userInteraction) {
            JasperUserInteraction.Pause -> JasperImageResource.PAUSE_BUTTON
            JasperUserInteraction.Play -> JasperImageResource.PLAY_BUTTON
            JasperUserInteraction.Stop -> JasperImageResource.STOP_BUTTON
            else -> TrikotImageResource.none
        }
    }

    override fun reset() {
        imageResource.value = TrikotImageResource.none
    }
}
