/*
 * Reads, writes and deletes files under a base directory, reporting each result through a behavior
 * subject. Paths are built by plain string concatenation, so base "/data" plus "a.bin" gives
 * "/dataa.bin"; a separator must come from one side. Reads and writes run on the streams dispatch
 * queue and push either the value or the caught exception. Deletion runs synchronously on the
 * caller's thread.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.storage.JasperFileStorage

import com.dralanor.trikot.streams.StreamsConfiguration
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.io.FileInputStream

import org.reactivestreams.Publisher

@Instrumented
class AndroidFileStorage(private val baseDirectory: String): JasperFileStorage {
    override fun readFile(relativePath: String): Publisher<ByteArray?> {
        val subject: BehaviorSubject<ByteArray?> = Publishers.behaviorSubject<ByteArray?>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            try {
                val fileInputStream = FileInputStream(File(baseDirectory + relativePath))
                val byteArray = fileInputStream.use { it.readBytes() }
                subject.value = byteArray
            } catch (e: Exception) {
                subject.error = e
            }
        }
        return subject
    }

    override fun saveFile(relativePath: String, content: ByteArray): Publisher<Boolean> {
        val subject: BehaviorSubject<Boolean> = Publishers.behaviorSubject<Boolean>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            try {
                val file = File(baseDirectory + relativePath)
                // Creates any missing parent directories, so writing into a new subfolder does not
                // fail.
                file.parentFile?.mkdirs()
                file.writeBytes(content)
                subject.value = true
            } catch (e: Exception) {
                subject.error = e
            }
        }
        return subject
    }

    override fun deleteFile(relativePath: String): Publisher<Boolean> {
        val subject: BehaviorSubject<Boolean> = Publishers.behaviorSubject<Boolean>()
        val file = File(baseDirectory + relativePath)
        // A missing file counts as deleted; otherwise the result is whatever File.delete returns.
        subject.value = if (file.exists()) {
            file.delete()
        } else {
            true
        }
        return subject
    }
}
