/*
 * Passes selected up-next content on to onSelected, tagging the playback context as coming from
 * UP_NEXT.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import com.dralanor.trikot.datasources.DataState

internal class UpNextSuccessHandler(private val onSelected: (String, JasperPlaybackSessionContext) -> Unit) : (DataState.Data<*>) -> Unit {
    override fun invoke(dataState: DataState.Data<*>) {
        val upNextMetadata = dataState.value as JasperUpNextMetadata
        // Only contentId is taken from the metadata. The context records where playback came from,
        // so the receiver can tell up-next starts apart from other starts.
        onSelected(upNextMetadata.contentId, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT))
    }
}
