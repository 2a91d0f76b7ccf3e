/*
 * Reads, writes and deletes text files in the system temporary directory through Okio without
 * blocking the caller. Each operation first dispatches to the UI thread to resolve the path, then
 * hands the actual file work to the injected background queue. Any IOException is logged as a
 * warning and never reaches the caller. Writes and deletes return nothing, so callers cannot tell
 * when they finish or whether they worked.
 */
package com.evtara.media.sdk.storage

import co.touchlab.kermit.Logger

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.Publishers

import java.io.IOException

import okio.FileSystem
import okio.buffer
import okio.use

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class MultiPlatformFileManager(
    private val fileSystem: FileSystem,
    private val backgroundDispatchQueue: TrikotDispatchQueue
) : FileManager {

    /**
     * Resolves the name against the temporary directory, so "cache.json" becomes
     * "<tmp>/cache.json".
     */
    private fun resolvePath(filename: String) = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve(filename)

    override fun deleteFile(filename: String) {
        UIThreadDispatchQueue().dispatch {
            val path = resolvePath(filename)
            backgroundDispatchQueue.dispatch {
                try {
                    fileSystem.deleteRecursively(path)
                } catch (ex: IOException) {
                    Logger.w(ex) { "MultiPlatformFileManager" }
                }
            }
        }
    }

    /**
     * The subject is returned at once, and its value is set later by the background read.
     * Subscribers get Value with the full UTF-8 text, or NotFound when the file is missing or the
     * read throws an IOException.
     */
    override fun getFileAsString(filename: String): Publisher<ReadFileResult> = Publishers.behaviorSubject<ReadFileResult>().apply {
        UIThreadDispatchQueue().dispatch {
            val path = resolvePath(filename)
            backgroundDispatchQueue.dispatch {
                try {
                    if (fileSystem.exists(path)) {
                        val fileContent = fileSystem.source(path).buffer().use { it.readUtf8() }
                        value = ReadFileResult.Value(fileContent)
                    } else {
                        value = ReadFileResult.NotFound
                    }
                } catch (ex: IOException) {
                    Logger.w(ex) { "MultiPlatformFileManager" }
                    value = ReadFileResult.NotFound
                }
            }
        }
    }

    override fun saveStringValueToFile(filename: String, value: String) {
        UIThreadDispatchQueue().dispatch {
            val path = resolvePath(filename)
            backgroundDispatchQueue.dispatch {
                try {
                    // With mustCreate false an existing file is accepted and its contents are
                    // replaced rather than appended to.
                    fileSystem.sink(path, mustCreate = false).buffer().use { bufferedSink ->
                        bufferedSink.writeUtf8(value)
                    }
                } catch (ex: IOException) {
                    Logger.w(ex) { "MultiPlatformFileManager" }
                }
            }
        }
    }

    companion object
}
