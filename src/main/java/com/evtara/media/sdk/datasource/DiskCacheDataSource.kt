/*
 * Keeps data-source values as JSON files named by each request's cacheable id, optionally layered
 * over another DataSource handed to BaseDataSource. save encodes with the given serializer and
 * writes through FileManager, internalRead reads the file asynchronously and decodes it, and
 * delete removes it. A missing or non-String id, a missing file or bad JSON all end the read with
 * an error, and bad JSON also deletes the file so later reads miss rather than fail again.
 */
package com.evtara.media.sdk.datasource

import co.touchlab.kermit.Logger
import com.evtara.media.sdk.storage.FileManager
import com.evtara.media.sdk.storage.ReadFileResult
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Store the data from a [DataSource] to disk
 */
internal class DiskCacheDataSource<R : DataSourceRequest, T>(
    private val json: Json,
    private val dataSerializer: KSerializer<T>,
    private val fileManager: FileManager,
    cachedDataSource: DataSource<R, T>? = null
) : BaseDataSource<R, T>(cachedDataSource) {

    private val logger = Logger.withClass(DiskCacheDataSource::class)

    /**
     * A non-String id is silently ignored; a String id is used directly as the file name.
     */
    override fun delete(cacheableId: Any) {
        (cacheableId as? String)?.run {
            logger.d { "Delete $this" }
            this.apply { fileManager.deleteFile(this) }
        }
    }

    override fun internalRead(request: R): ExecutablePublisher<T> {
        return object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                // A request without a String id fails at once with NoSuchElementException and
                // never touches the disk.
                val fileName = (request.cacheableId as? String) ?: run {
                    logger.d { "Cache hit for no cache id" }
                    this.dispatchError(NoSuchElementException())
                    return
                }

                // The file read is bound to cancellableManager; any result other than
                // ReadFileResult.Value counts as a miss.
                Promise.from(fileManager.getFileAsString(fileName), cancellableManager).onSuccess {
                    if (it is ReadFileResult.Value) {
                        logger.d { "Cache hit for $fileName" }
                        try {
                            this.dispatchSuccess(json.decodeFromString(dataSerializer, it.value))
                        } catch (e: Throwable) {
                            // The corrupt file is deleted before the error is dispatched, so a
                            // retry misses instead of failing to decode the same bytes again.
                            logger.d(e) { "json decode error for $fileName, discarding" }
                            delete(fileName)
                            dispatchError(e)
                        }
                    } else {
                        logger.d { "Cache miss for $fileName" }
                        this.dispatchError(NoSuchElementException())
                    }
                } ?: run {
                    logger.d { "Cache hit for no cache id" }
                    this.dispatchError(NoSuchElementException())
                    return
                }
            }
        }
    }

    override fun save(request: R, data: T?) {
        val fileName = (request.cacheableId as? String) ?: return
        // Null data writes nothing and leaves any earlier file for that id in place.
        if (data != null) {
            logger.d { "Save $fileName" }
            fileManager.saveStringValueToFile(fileName, json.encodeToString(dataSerializer, data))
        }
    }
}
