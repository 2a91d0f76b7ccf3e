/*
 * Implements the storage interface with no backing store: each of the three operations throws
 * NotConfiguredException as soon as it is called, before any Publisher exists, so callers get a
 * thrown exception rather than a stream error.
 */
package ca.zenvazo.jasper.storage

import org.reactivestreams.Publisher

internal class NoJasperFileStorage : JasperFileStorage {
    @Throws(NotConfiguredException::class)
    override fun saveFile(relativePath: String, content: ByteArray): Publisher<Boolean> {
        throw NotConfiguredException()
    }

    @Throws(NotConfiguredException::class)
    override fun readFile(relativePath: String): Publisher<ByteArray?> {
        throw NotConfiguredException()
    }

    @Throws(NotConfiguredException::class)
    override fun deleteFile(relativePath: String): Publisher<Boolean> {
        throw NotConfiguredException()
    }

    class NotConfiguredException : Exception("SimpleStorage service is not configured.")
}
