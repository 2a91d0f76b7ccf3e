/*
 * Callbacks for cast screens: navigating to a content item's subscription and toggling fullscreen,
 * with fullscreen state exposed as a Boolean stream.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperCastProperties {
    fun handleNavigationToSubscription(contentId: String)
    fun handleFullscreen()
    fun isFullscreen(): Publisher<Boolean>
}
