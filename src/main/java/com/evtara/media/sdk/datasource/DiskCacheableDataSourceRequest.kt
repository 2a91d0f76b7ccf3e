package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.DataSourceRequest

/**
 * Cacheable DataSourceRequest to store using the [DiskCacheDataSource]
 */
public data class DiskCacheableDataSourceRequest(
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
) :
    DataSourceRequest
