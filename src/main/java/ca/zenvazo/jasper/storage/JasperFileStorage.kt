package ca.zenvazo.jasper.storage

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

/**
 * Every method may throw NotConfiguredException when it is called, before any publisher exists.
 * Callers must guard the call itself, not only the returned stream.
 */
@JasperInternalAPI
interface JasperFileStorage {
    /**
     * Save a file on the platform.
     *
     * @param relativePath A relative path under which the content is to be saved. Example: dir/music/sounds/original/file.mp3
     * @param content The content of the file.
     * @return A publisher for the saved file.
     */
    @Throws(NoJasperFileStorage.NotConfiguredException::class)
    fun saveFile(relativePath: String, content: ByteArray): Publisher<Boolean>
    /**
     * Read a file content.
     *
     * @param relativePath A relative path of the file to read. Example: dir/music/sounds/original/file.mp3
     * @return A publisher for the read file content.
     */
    @Throws(NoJasperFileStorage.NotConfiguredException::class)
    fun readFile(relativePath: String): Publisher<ByteArray?>
    /**
     * Delete a file content.
     *
     * @param relativePath A relative path of the file to delete. Example: dir/music/sounds/original/file.mp3
     * @return A publisher for a true/false result.
     */
    @Throws(NoJasperFileStorage.NotConfiguredException::class)
    fun deleteFile(relativePath: String): Publisher<Boolean>
    @JasperInternalAPI
    companion object {
        // This is the default when no storage is set. Each call on it throws instead of returning
        // a publisher.
        @JasperInternalAPI
        internal val none: JasperFileStorage = NoJasperFileStorage()
    }
}
