/*
 * Supplies lists of ArcxpSection through an ExpiringExecutableFlowDataSource on
 * CommonDispatchers.IO. It is backed by a FileSystemDataSource that uses the ARCXP_JSON instance
 * and a list serializer to persist the list under arcxp/section in the system temporary directory.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin singleton bound to its own type, so one instance and one cache folder serve the whole app.
 */
@Single(binds = [ArcxpSectionsDataSource::class])
class ArcxpSectionsDataSource(
        @Named("ARCXP_JSON") json: Json
) : ExpiringExecutableFlowDataSource<List<ArcxpSection>>(
        underlyingDataSource = FileSystemDataSource(
            json,
            ListSerializer(ArcxpSection.serializer()),
            systemTemporaryDirectory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("arcxp/section").toString()
        ),
        dispatcher = CommonDispatchers.IO
)
