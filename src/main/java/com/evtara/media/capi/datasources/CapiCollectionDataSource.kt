/*
 * Defines the one shared source of video item lists. It passes the CAPI_JSON parser, a list
 * serializer and a path under the system temporary directory to a FileSystemDataSource, and the
 * expiring flow base runs its work on the IO dispatcher.
 */
package com.evtara.media.capi.datasources

import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Single keeps one Koin instance, and binds exposes it under this class type.
 */
@Single(binds = [CapiCollectionDataSource::class])
class CapiCollectionDataSource(
    @Named("CAPI_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<CapiVideoItem>>(
    FileSystemDataSource(
        json,
        ListSerializer(CapiVideoItem.serializer()),
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("capi/collection").toString()
    ),
    CommonDispatchers.IO
)
