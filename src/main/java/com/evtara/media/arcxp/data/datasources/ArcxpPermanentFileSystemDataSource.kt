/*
 * Stores ArcxpItemResponse files under a caller-given permanent directory instead of the system
 * temporary one. ArcxpItemDataSource layers it beneath its temporary arcxp/item cache. Its
 * override limits this store to bookmarked articles.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.cacheableIdToArcXpItemId
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath

/**
 * The permanent root goes into the base's systemTemporaryDirectory parameter, with the same
 * arcxp/item suffix as the temporary cache under a different root.
 */
class ArcxpPermanentFileSystemDataSource(
    json: Json,
    private val arcXpDataBookmarkService: ArcXpDataBookmarkService,
    systemPermanentDirectory: String
) : FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>, ArcxpItemResponse>(
    json,
    ArcxpItemResponse.serializer(),
    systemTemporaryDirectory = systemPermanentDirectory.toPath().resolve("arcxp/item").toString(),
) {
    /**
     * Maps the request's cacheableId to an item id with cacheableIdToArcXpItemId and asks the
     * bookmark service about it. The result is true exactly when the article is not bookmarked, so
     * those requests are skipped here.
     */
    override fun shouldSkipRequest(request: ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>): Boolean {
        return arcXpDataBookmarkService.isArticleBookmarked(request.cacheableId.cacheableIdToArcXpItemId())
                .not()
    }
}
