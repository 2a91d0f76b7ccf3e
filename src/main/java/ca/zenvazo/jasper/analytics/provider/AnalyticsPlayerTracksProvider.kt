/*
 * Declares what analytics reads from the player: streams for described video, caption language and
 * playback language, plus a one-time initial language.
 */
package ca.zenvazo.jasper.analytics.provider

import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface AnalyticsPlayerTracksProvider {
    val descriptiveVideoActive: Publisher<Boolean>
    val closedCaptionLanguageCode: Publisher<JasperOptional<String>>
    val playbackLanguage: Publisher<String>
    val initialPlaybackLanguage: Promise<String>
}
