/*
 * Sealed hierarchy that tags an overlay content item as up-next or watch-next. Each case carries
 * its own metadata type alongside the shared JasperMinimizedPlayerOverlayContentItem, so an
 * exhaustive when can branch on the case.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.WatchNextMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class MinimizedPlayerOverlayContentItem {
    data class UpNext(val metadata: JasperUpNextMetadata, val item: JasperMinimizedPlayerOverlayContentItem) : MinimizedPlayerOverlayContentItem()
    data class WatchNext(val metadata: WatchNextMetadata, val item: JasperMinimizedPlayerOverlayContentItem) : MinimizedPlayerOverlayContentItem()
}
