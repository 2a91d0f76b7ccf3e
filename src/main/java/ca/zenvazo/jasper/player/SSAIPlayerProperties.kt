/*
 * Declares the reactive streams through which a player reports SSAI ad state; each property is a
 * Publisher, and all but ssaiInTransitionBetweenSectionType may emit null.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface SSAIPlayerProperties {
    val ssaiAdEvent: Publisher<JasperAdEvent?>
    val ssaiInTransitionBetweenSectionType: Publisher<Boolean>
    val ssaiAdBreaks: Publisher<MutableList<JasperAdBreak>?>
    val ssaiAdBreakErrors: Publisher<MutableList<JasperSSAIError>?>
}
