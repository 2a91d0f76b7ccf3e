/*
 * Splits one up-next item stream into a publisher per field, each a map over the same source, and
 * passes the play and stop callbacks through unchanged.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.cast.usecase.JasperWebCastUpNextUseCase
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem

import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

class JasperWebCastUpNextUseCaseImpl(
    upNextItem: Publisher<JasperCastUpNextItem>,
    override val playNextContent: () -> Unit,
    override val stopNextContent: () -> Unit
) : JasperWebCastUpNextUseCase {
    override val contentTitle: Publisher<String> = upNextItem.map { it.contentName }
    override val contentSubtitle: Publisher<String> = upNextItem.map { it.episodeInfo }
    /**
     * Inverts isActive, so an active item is shown and an inactive one hidden.
     */
    override val hidden: Publisher<Boolean> = upNextItem.map { !it.isActive }
    override val imageUrl: Publisher<String> = upNextItem.map { it.imageUrl }
}
