/*
 * Defines the one shared source of a single video item. It has the same setup as the collection
 * source, but uses an item serializer and a separate "capi/video" path so the two never share a
 * location.
 */
package com.evtara.media.capi.datasources

import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single(binds = [CapiVideoDataSource::class])
class CapiVideoDataSource(
    @Named("CAPI_JSON") json: Json
) : ExpiringExecutableFlowDataSource<CapiVideoItem>(
    FileSystemDataSource(
        json,
        CapiVideoItem.serializer(),
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("capi/video").toString()
    ),
    CommonDispatchers.IO
)
