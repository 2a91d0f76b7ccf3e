/*
 * Stores ArcxpViewItem files under a caller-given permanent directory, in arcxp/view/item.
 * ArcxpViewItemDataSource places it beneath its temporary cache. Its override restricts it to
 * bookmarked articles, mirroring the ArcxpItemResponse permanent store.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.cacheableIdToArcXpItemId
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath

class ArcxpViewPermanentFileSystemDataSource(
    json: Json,
    private val arcXpDataBookmarkService: ArcXpDataBookmarkService,
    systemPermanentDirectory: String
) : FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>, ArcxpViewItem>(
    json,
    ArcxpViewItem.serializer(),
    systemTemporaryDirectory = systemPermanentDirectory.toPath().resolve("arcxp/view/item").toString(),
) {
    /**
     * Converts cacheableId with cacheableIdToArcXpItemId and checks the bookmark service. The
     * result is true, meaning skip, exactly when that article is not bookmarked.
     */
    override fun shouldSkipRequest(request: ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>): Boolean {
        return arcXpDataBookmarkService.isArticleBookmarked(request.cacheableId.cacheableIdToArcXpItemId())
            .not()
    }
}
