/*
 * Declares lookups that turn content, items, collection items, show images and author paths into
 * URL strings, each of which can be null.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpShowImage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpUrlResolver {
    fun resolveItemWebsiteUrl(content: ArcxpContent): String?
    fun resolveItemWebsiteUrl(item: ArcxpItem): String?
    fun resolveItemWebsiteUrl(collectionItem: ArcxpCollectionItem): String?
    fun resolveShowImageCanonicalUrl(image: ArcxpShowImage): String?
    fun resolveAuthorUrl(authorPath: String): String?
}
