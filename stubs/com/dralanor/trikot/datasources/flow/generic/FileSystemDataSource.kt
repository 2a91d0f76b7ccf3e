// Stand-in for the maker's trikot datasources library (a cache of JSON files), written from the
// project's calls.
package com.dralanor.trikot.datasources.flow.generic

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.io.File

/**
 * Keeps each value, with its expiry, as a JSON file named after the request key in
 * [systemTemporaryDirectory]. A missing file (or a request [shouldSkipRequest] refuses) is read
 * from [underlyingDataSource] when there is one, else gives an error state.
 */
open class FileSystemDataSource<R : FlowDataSourceRequest, T>(
    private val json: Json,
    private val serializer: KSerializer<T>,
    systemTemporaryDirectory: String,
    private val underlyingDataSource: FlowDataSource<R, FlowDataSourceExpiringValue<T>>? = null,
) : FlowDataSource<R, FlowDataSourceExpiringValue<T>> {
    private val directory = File(systemTemporaryDirectory)

    open fun shouldSkipRequest(request: R): Boolean = false

    private fun fileOf(cacheableId: String) = File(directory, cacheableId.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".json")

    override fun read(request: R): Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>> = flow {
        val stored = if (shouldSkipRequest(request)) null else withContext(Dispatchers.IO) { load(request.cacheableId) }
        when {
            stored != null -> emit(DataState.Data(stored))
            underlyingDataSource != null -> emitAll(underlyingDataSource.read(request))
            else -> emit(DataState.Error(NoSuchElementException("Nothing stored for ${request.cacheableId}")))
        }
    }

    private fun load(cacheableId: String): FlowDataSourceExpiringValue<T>? = try {
        val file = fileOf(cacheableId)
        if (!file.exists()) null else {
            val entry = json.parseToJsonElement(file.readText()).jsonObject
            FlowDataSourceExpiringValue(json.decodeFromJsonElement(serializer, entry.getValue("value")), entry.getValue("expiredEpoch").jsonPrimitive.long)
        }
    } catch (e: Exception) {
        null
    }

    override suspend fun save(request: R, data: FlowDataSourceExpiringValue<T>?) {
        if (!shouldSkipRequest(request)) {
            withContext(Dispatchers.IO) {
                val file = fileOf(request.cacheableId)
                if (data == null) {
                    file.delete()
                } else {
                    directory.mkdirs()
                    val entry = JsonObject(mapOf("value" to json.encodeToJsonElement(serializer, data.value), "expiredEpoch" to JsonPrimitive(data.expiredEpoch)))
                    file.writeText(json.encodeToString(JsonObject.serializer(), entry))
                }
            }
        }
        underlyingDataSource?.save(request, data)
    }

    override suspend fun delete(cacheableId: String) {
        withContext(Dispatchers.IO) { fileOf(cacheableId).delete() }
        underlyingDataSource?.delete(cacheableId)
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) { directory.listFiles()?.forEach { it.delete() } }
        underlyingDataSource?.clear()
    }
}
