/*
 * Adapts one stream of up-next cast items into separate per-field streams for title, subtitle,
 * visibility and image, and passes the play and stop callbacks straight through. Each exposed
 * stream maps every emission of the shared upNextItem publisher on its own.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastUpNextUseCase
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem

import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CastUpNextUseCaseImpl(
    upNextItem: Publisher<JasperCastUpNextItem>,
    override val playNextContent: () -> Unit,
    override val stopNextContent: () -> Unit
) : JasperCastUpNextUseCase {

    override val contentTitle = upNextItem.map(::mapContentName)
    override val contentSubtitle = upNextItem.map(::mapEpisodeInfo)
    override val hidden = upNextItem.map(::mapHidden)
    override val imageUrl = upNextItem.map(::mapImageUrl)

    private fun mapContentName(it: JasperCastUpNextItem) = it.contentName
    private fun mapEpisodeInfo(it: JasperCastUpNextItem) = it.episodeInfo
    /**
     * Hidden is the inverse of isActive, so an active item maps to false and stays visible.
     */
    private fun mapHidden(it: JasperCastUpNextItem) = !it.isActive
    private fun mapImageUrl(it: JasperCastUpNextItem) = it.imageUrl

}
