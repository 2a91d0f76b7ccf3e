/*
 * Declares how content, images, raw paths, promo items, layout overrides and video configs are
 * each turned into a resizable image descriptor, or null when nothing usable is found.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpImageResolver {
    /**
     * Overloads take different input models, so callers can resolve whichever level of the model
     * they hold.
     */
    fun resolveImage(content: ArcxpContent): ArcxpResizableImage?
    fun resolveImage(image: ArcxpImage): ArcxpResizableImage?
    fun resolveImage(path: String): ArcxpResizableImage?
    fun resolvePromoItemImage(promoItem: ArcxpPromoItem): ArcxpResizableImage?
    fun resolvePromoItemImage(promoItems: ArcxpPromoItems): ArcxpResizableImage?
    fun resolveOverrideImage(values: ArcxpPageLayoutComponent.Values.WithImageOverride): ArcxpResizableImage?
    fun resolveThumbnailImage(videoConfig: ArcxpEmbedVideoConfig): ArcxpResizableImage?
}
